package com.bea.bpel.utils.log;

import java.util.Arrays;

/**
 * Creates log filters based on a comma-separated list of fully qualified
 * class names, or simple wildcards:
 * <ul>
 * <li><code>*</code> accepts all log messages.</li>
 * <li><code></code> accepts no log messages.</li>
 * </ul>
 * <p><strong>Example:</strong></p>
 * <blockquote><pre>
 * com.bea.bpel.debugHiddenException,com.bea.bpel.adapters.ws60.entityInvoke
 * </pre></blockquote>
 */
class LogFilterFactory {
	static final String ALL_FILTERS = "*";
	static final String NO_FILTERS = "";

	
	private LogFilterFactory() {
	}

	
	/**
	 * Creates a new filter.
	 * 
	 * @param filters The comma-separated list of fully qualified class names.
	 * @return The filter instance.
	 */
	static LogFilter newInstance(String filters) {
		if ((filters == null) || (filters.equals(ALL_FILTERS))) {
			return LogFilter.ALL;
		}
		
		// Only a blank string disables all output. Entries are split on commas without trimming,
		// so the list must not contain spaces around separators.
		if (filters.trim().equals(NO_FILTERS)) {
			return LogFilter.NONE;
		}
		
		return new ClassNameLogFilter(Arrays.asList(filters.split(",")));
	}
}
