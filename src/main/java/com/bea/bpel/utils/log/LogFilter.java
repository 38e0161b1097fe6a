package com.bea.bpel.utils.log;

/**
 * Defines a filter for debug log messages.
 * 
 * 
 */
interface LogFilter {
	/**
	 * Filter that accepts all debug messages.
	 */
	static final LogFilter ALL = new LogFilter() {
		// Returned for a null or "*" filter string, and it is the default when no filters property
		// is set.
		public boolean isDebugEnabled(String className) {
			return true;
		}
	};

	
	/**
	 * Filter that blocks all debug messages.
	 */
	static final LogFilter NONE = new LogFilter() {
		public boolean isDebugEnabled(String className) {
			return false;
		}
	};

	
	/**
	 * Checks if the given class will producing debug messages.
	 * 
	 * @param className The class issued the message.
	 * @return A boolean that indicates if debug statements should be
	 *   forwarded to the actual logger.
	 */
	boolean isDebugEnabled(String className);
}
