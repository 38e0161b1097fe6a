package com.bea.bpel.utils.log;

/**
 * Defines the format of the log message written to the log file.
 * 
 * 
 */
interface LogFormatter {
	/**
	 * Translates the given context information into a log message.
	 * 
	 * <p>The implementation is free to ignore the class name, if only the 
	 * message is needed.</p>
	 * 
	 * @param className The class that issued this call.
	 * @param msg The debug message.
	 * @return The string that will be written to the log file.
	 */
	String format(String className, Object msg);
}
