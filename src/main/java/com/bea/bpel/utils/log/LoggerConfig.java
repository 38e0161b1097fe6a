package com.bea.bpel.utils.log;

/**
 * Defines the configuration of the debug logger
 * 
 * 
 */
interface LoggerConfig {
	/**
	 * Returns the log formatter
	 * 
	 * @return The formatter. Never <code>null</code>.
	 */
	LogFormatter getFormatter();

	
	/**
	 * Returns the log filter
	 * 
	 * @return The filter. Never <code>null</code>.
	 */
	LogFilter getFilter();
}
