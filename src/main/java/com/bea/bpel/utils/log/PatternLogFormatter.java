package com.bea.bpel.utils.log;

import java.text.MessageFormat;

/**
 * Creates log messages guided by a pattern.
 * 
 * <p>The following pattern tokens are supported:</p>
 * <ul>
 * <li><code>%c</code>: The classname of the component that created the 
 *     message.</li>
 * <li><code>%m</code>: The debug message.</li>
 * <li><code>%t</code>: The id of the current thread.</li>
 * </ul>
 * 
 * <p>The default pattern is <code>%c: %m</code></p>
 */
class PatternLogFormatter implements LogFormatter {
	private static final String DEFAULT_PATTERN = "%c: %m";
	
	private final MessageFormat formatter;
	
	
	PatternLogFormatter() {
		this(DEFAULT_PATTERN); 
	}

	PatternLogFormatter(String pattern) {
		this.formatter = convertPattern(pattern);
	}
	

	public String format(String className, Object msg) {
		// The thread id is passed as a number, so MessageFormat applies locale grouping; 1234
		// prints as "1,234" in an English locale.
		return this.formatter.format(new Object[] { className, msg, Long.valueOf(Thread.currentThread().getId()) });
	}

	
	private static MessageFormat convertPattern(String pattern) {
		// %c, %m and %t map to arguments 0, 1 and 2 passed by format. The result is a
		// MessageFormat pattern, so single quotes and braces in the configured text follow
		// MessageFormat quoting rules instead of appearing as written.
		String convertedPattern = pattern.replace("%c", "{0}");
		convertedPattern = convertedPattern.replace("%m", "{1}");
		convertedPattern = convertedPattern.replace("%t", "{2}");
		
		return new MessageFormat(convertedPattern);
	}
}
