package com.bea.bpel.utils.log;

import com.bea.wli.sb.debug.ALSBDebug;

import weblogic.diagnostics.debug.DebugLogger;

/**
 * A meta logger for BPEL.
 * <p>
 * This logging framework's main purpose is to adopt an existing logging 
 * framework on Weblogic. This actual implementation delegates all log 
 * statements to {@link DebugLogger}.
 * </p>
 * <p>
 * High-volume traces can be restricted to certain classes or packages. For
 * this a filter string consisting of a comma-separated list of package- or
 * classnames is used in the configuration file.
 * </p>
 */
public class Logger {
	/**
	 * Read once when this class loads. Later changes to the configuration file are not picked up
	 * by this class.
	 */
	private static final LoggerConfig CONFIG = new PropertyFileLoggerConfig();
	
	
	private String className;
	private boolean debugEnabled;
	private DebugLogger delegateLogger = null;
	
	
	private Logger(String className) {
		this.className = className;
		this.delegateLogger = ALSBDebug.getBpelDebugLogger();
		// The filter decision is fixed per instance at construction. The delegate's own debug flag
		// is still checked on every call in isDebugEnabled.
		this.debugEnabled = CONFIG.getFilter().isDebugEnabled(className);
	}
	
	
	public static Logger getInstance(Class clazz) {
		return new Logger(clazz.getName());
	}
	
	
	public void debug(String msg) {
		if(isDebugEnabled()) {
			this.delegateLogger.debug(format(msg));
		}
	}

	
	public void debug(Object msg) {
		if(isDebugEnabled()) {
			this.delegateLogger.debug(format(msg));
		}
	}

	
	public void debug(String msg, Throwable t) {
		if(isDebugEnabled()) {
			this.delegateLogger.debug(format(msg), t);
		}
	}

	
	public boolean isDebugEnabled() {
		return this.delegateLogger.isDebugEnabled() && this.debugEnabled;
	}
	
	
	private String format(Object msg) {
		return CONFIG.getFormatter().format(this.className, msg);
	}
}
