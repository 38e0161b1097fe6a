package com.bea.bpel.utils.log;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

/**
 * Configures the logger from a property file in the working directory.
 * 
 * <p>The following configuration properties can be set in the file 
 * <code>bpel-debug.properties</code>:</p>
 * <ul>
 * <li><code>pattern</code>: The pattern used to format each message. For
 *     a definition of the pattern syntax, see {@link PatternLogFormatter}.</li>
 * <li><code>filters</code>: The filter used to limit the debug messages to a
 *     certain number of classes. For more information about the filter syntax,
 *     see {@link LogFilterFactory}.</li>
 * </ul>
 * 
 */
class PropertyFileLoggerConfig implements LoggerConfig {
	private static final String DEBUG_FILE_NAME = "bpel-debug.properties";
	private static final String PATTERN_PROPERTY = "pattern";
	private static final String FILTERS_PROPERTY = "filters";
	
	private LogFormatter formatter = new PatternLogFormatter();
	private LogFilter filter = LogFilter.ALL;
	
	
	PropertyFileLoggerConfig() {
		loadConfig();
	}
	
	
	public LogFormatter getFormatter() {
		return this.formatter;
	}

	
	public LogFilter getFilter() {
		return this.filter;
	}
	
	
	private void loadConfig() {
		// A relative name, resolved against the JVM working directory. Without the file the
		// defaults stay: pattern "%c: %m" and all classes enabled.
		File debugFile = new File(DEBUG_FILE_NAME);
			
		if (debugFile.exists()) {
			Properties props = loadProperties(debugFile);
			
			// Each property overrides its default independently. An absent key keeps the default,
			// but a present blank filters value disables all debug output.
			String pattern = props.getProperty(PATTERN_PROPERTY);
			if (pattern != null) {
				this.formatter = new PatternLogFormatter(pattern);
			}
			
			String filters = props.getProperty(FILTERS_PROPERTY);
			if (filters != null) {
				this.filter = LogFilterFactory.newInstance(filters);
			}
		}
	}
	
	
	private static Properties loadProperties(File debugFile) {
		Properties props = new Properties();
		
		// Any read or parse failure silently leaves the properties empty or partly loaded, and the
		// defaults fill the gaps.
		FileInputStream in = null;
		try {
			in = new FileInputStream(debugFile);
			props.load(in);
		}
		catch (Exception e) {
			// No error handling
		}
		finally {
			if (in != null) {
				try {
					in.close();
				}
				catch (Exception e) {
					// No error handling
				}
			}
		}
		
		return props;
	}
}
