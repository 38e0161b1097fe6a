package com.bea.bpel.interpreter.internal.preprocess.messages;

import weblogic.i18n.logging.CatalogMessage;
import weblogic.i18n.logging.MessageLogger;
import weblogic.i18n.logging.MessageLoggerRegistry;
import weblogic.i18n.logging.MessageLoggerRegistryListener;
import weblogic.logging.Loggable;

/**
 * Each message comes as a pair: raiseX logs at once and returns its message id, while
 * raiseXLoggable only builds a Loggable for the caller to log or use later. The two methods of a
 * pair must pass the same id, from 2031800 to 2031810, with arguments in the same order.
 */
public class PreprocessorLogLogger {

  /**
   * The localizer is named by a string, so renaming or moving that class needs this value changed
   * to match.
   */
  private static final String LOCALIZER_CLASS = 
    "com.bea.bpel.interpreter.internal.preprocess.messages.PreprocessorLogLogLocalizer";

  /**
   * The registry is keyed by this class's fully qualified name, so renaming or moving this class
   * changes which logger is found.
   */
  private static MessageLogger findMessageLogger( ) 
  {
    return MessageLoggerRegistry.findMessageLogger(PreprocessorLogLogger.class.getName());
  }

  /**
   * Holder for the cached logger. It is created on the first access to INSTANCE by any raise
   * method, not when the outer class loads.
   */
  private static final class MessageLoggerInitializer
  implements MessageLoggerRegistryListener
  {
    private volatile MessageLogger messageLogger;

    private static final MessageLoggerInitializer INSTANCE = new MessageLoggerInitializer();

    private MessageLoggerInitializer( ) 
    {
      // Looks up the current logger once, then registers for updates, so later registry changes
      // replace the cached logger.
      this.messageLogger = findMessageLogger();
      MessageLoggerRegistry.addMessageLoggerRegistryListener(this);
    }

    /**
     * Called by the registry on each update; it repeats the lookup instead of keeping the logger
     * from construction.
     */
    public void messageLoggerRegistryUpdated() 
    {
      this.messageLogger = findMessageLogger();
    }
  }

  /**
   * Logs a resource not found
   * Logs a <code>weblogic.i18n.logging.CatalogMessage</code> with the
   * ResourceNotFound message
   */
  public static String raiseResourceNotFound(String arg0) 
  { 
    // The arguments are passed to the catalog message in this order together with the id; the
    // localizer class and this class's loader go with them.
    Object[] args = new Object[] { arg0 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(
      new CatalogMessage("2031800",args, LOCALIZER_CLASS, PreprocessorLogLogger.class.getClassLoader()));
    // Returns the same id that was just logged, so the caller can refer to the message without
    // logging it again.
    return "2031800";
  }

    /**
     * Loggable ResourceNotFound
     * Loggable CatalogMessage with the
     * ResourceNotFound message
     */
  public static Loggable raiseResourceNotFoundLoggable(String arg0) 
  { 
    Object[] args = new Object[] { arg0 };
    // No logging happens here. The Loggable gets the logger cached at the moment of this call, so
    // a registry update made after this point does not reach it.
    return new Loggable("2031800",args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, PreprocessorLogLogger.class.getClassLoader());
  }

    /**
     * Logs a resource invalid
     * Logs a <code>weblogic.i18n.logging.CatalogMessage</code> with the
     * ResourceInvalid message
     */
  public static String raiseResourceInvalid(String arg0) 
  { 
    Object[] args = new Object[] { arg0 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(
      new CatalogMessage("2031801",args, LOCALIZER_CLASS, PreprocessorLogLogger.class.getClassLoader()));
    return "2031801";
  }

    /**
     * Loggable ResourceInvalid
     * Loggable CatalogMessage with the
     * ResourceInvalid message
     */
  public static Loggable raiseResourceInvalidLoggable(String arg0) 
  { 
    Object[] args = new Object[] { arg0 };
    return new Loggable("2031801",args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, PreprocessorLogLogger.class.getClassLoader());
  }

    /**
     * Logs a bad xpath
     * Logs a <code>weblogic.i18n.logging.CatalogMessage</code> with the
     * XPathInvalid message
     */
  public static String raiseXPathInvalid(String arg0, Object arg1) 
  { 
    Object[] args = new Object[] { arg0, arg1 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(
      new CatalogMessage("2031802",args, LOCALIZER_CLASS, PreprocessorLogLogger.class.getClassLoader()));
    return "2031802";
  }

    /**
     * Loggable XPathInvalid
     * Loggable CatalogMessage with the
     * XPathInvalid message
     */
  public static Loggable raiseXPathInvalidLoggable(String arg0, Object arg1) 
  { 
    Object[] args = new Object[] { arg0, arg1 };
    return new Loggable("2031802",args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, PreprocessorLogLogger.class.getClassLoader());
  }

    /**
     * Logs an empty xpath
     * Logs a <code>weblogic.i18n.logging.CatalogMessage</code> with the
     * XPathEmpty message
     */
  public static String raiseXPathEmpty() 
  { 
    // This message takes no arguments, so an empty array is passed rather than null.
    Object[] args = new Object[] {};
    MessageLoggerInitializer.INSTANCE.messageLogger.log(
      new CatalogMessage("2031803",args, LOCALIZER_CLASS, PreprocessorLogLogger.class.getClassLoader()));
    return "2031803";
  }

    /**
     * Loggable XPathEmpty
     * Loggable CatalogMessage with the
     * XPathEmpty message
     */
  public static Loggable raiseXPathEmptyLoggable() 
  { 
    Object[] args = new Object[] {};
    return new Loggable("2031803",args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, PreprocessorLogLogger.class.getClassLoader());
  }

    /**
     * Logs a read-only property
     * Logs a <code>weblogic.i18n.logging.CatalogMessage</code> with the
     * PropertyReadOnly message
     */
  public static String raisePropertyReadOnly(String arg0, String arg1) 
  { 
    Object[] args = new Object[] { arg0, arg1 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(
      new CatalogMessage("2031804",args, LOCALIZER_CLASS, PreprocessorLogLogger.class.getClassLoader()));
    return "2031804";
  }

    /**
     * Loggable PropertyReadOnly
     * Loggable CatalogMessage with the
     * PropertyReadOnly message
     */
  public static Loggable raisePropertyReadOnlyLoggable(String arg0, String arg1) 
  { 
    Object[] args = new Object[] { arg0, arg1 };
    return new Loggable("2031804",args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, PreprocessorLogLogger.class.getClassLoader());
  }

    /**
     * Logs an unsupported property type
     * Logs a <code>weblogic.i18n.logging.CatalogMessage</code> with the
     * UnsupportedPropertyType message
     */
  public static String raiseUnsupportedPropertyType(String arg0, String arg1) 
  { 
    Object[] args = new Object[] { arg0, arg1 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(
      new CatalogMessage("2031805",args, LOCALIZER_CLASS, PreprocessorLogLogger.class.getClassLoader()));
    return "2031805";
  }

    /**
     * Loggable UnsupportedPropertyType
     * Loggable CatalogMessage with the
     * UnsupportedPropertyType message
     */
  public static Loggable raiseUnsupportedPropertyTypeLoggable(String arg0, String arg1) 
  { 
    Object[] args = new Object[] { arg0, arg1 };
    return new Loggable("2031805",args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, PreprocessorLogLogger.class.getClassLoader());
  }

    /**
     * Logs an unknown property
     * Logs a <code>weblogic.i18n.logging.CatalogMessage</code> with the
     * UnknownProperty message
     */
  public static String raiseUnknownProperty(String arg0, String arg1) 
  { 
    Object[] args = new Object[] { arg0, arg1 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(
      new CatalogMessage("2031806",args, LOCALIZER_CLASS, PreprocessorLogLogger.class.getClassLoader()));
    return "2031806";
  }

    /**
     * Loggable UnknownProperty
     * Loggable CatalogMessage with the
     * UnknownProperty message
     */
  public static Loggable raiseUnknownPropertyLoggable(String arg0, String arg1) 
  { 
    Object[] args = new Object[] { arg0, arg1 };
    return new Loggable("2031806",args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, PreprocessorLogLogger.class.getClassLoader());
  }

    /**
     * Logs a wrong location
     * Logs a <code>weblogic.i18n.logging.CatalogMessage</code> with the
     * NoLocation message
     */
  public static String raiseNoLocation(String arg0) 
  { 
    Object[] args = new Object[] { arg0 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(
      new CatalogMessage("2031807",args, LOCALIZER_CLASS, PreprocessorLogLogger.class.getClassLoader()));
    return "2031807";
  }

    /**
     * Loggable NoLocation
     * Loggable CatalogMessage with the
     * NoLocation message
     */
  public static Loggable raiseNoLocationLoggable(String arg0) 
  { 
    Object[] args = new Object[] { arg0 };
    return new Loggable("2031807",args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, PreprocessorLogLogger.class.getClassLoader());
  }

    /**
     * Logs a missing java class error
     * Logs a <code>weblogic.i18n.logging.CatalogMessage</code> with the
     * ClassNotFound message
     */
  public static String raiseClassNotFound(String arg0) 
  { 
    Object[] args = new Object[] { arg0 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(
      new CatalogMessage("2031808",args, LOCALIZER_CLASS, PreprocessorLogLogger.class.getClassLoader()));
    return "2031808";
  }

    /**
     * Loggable ClassNotFound
     * Loggable CatalogMessage with the
     * ClassNotFound message
     */
  public static Loggable raiseClassNotFoundLoggable(String arg0) 
  { 
    Object[] args = new Object[] { arg0 };
    return new Loggable("2031808",args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, PreprocessorLogLogger.class.getClassLoader());
  }

    /**
     * Logs a not introspectable java class
     * Logs a <code>weblogic.i18n.logging.CatalogMessage</code> with the
     * ClassNotIntrospectable message
     */
  public static String raiseClassNotIntrospectable(String arg0, String arg1) 
  { 
    Object[] args = new Object[] { arg0, arg1 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(
      new CatalogMessage("2031809",args, LOCALIZER_CLASS, PreprocessorLogLogger.class.getClassLoader()));
    return "2031809";
  }

    /**
     * Loggable ClassNotIntrospectable
     * Loggable CatalogMessage with the
     * ClassNotIntrospectable message
     */
  public static Loggable raiseClassNotIntrospectableLoggable(String arg0, String arg1) 
  { 
    Object[] args = new Object[] { arg0, arg1 };
    return new Loggable("2031809",args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, PreprocessorLogLogger.class.getClassLoader());
  }

    /**
     * Logs a not instantiable java class
     * Logs a <code>weblogic.i18n.logging.CatalogMessage</code> with the
     * ClassNotInstantiable message
     */
  public static String raiseClassNotInstantiable(String arg0, String arg1) 
  { 
    Object[] args = new Object[] { arg0, arg1 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(
      new CatalogMessage("2031810",args, LOCALIZER_CLASS, PreprocessorLogLogger.class.getClassLoader()));
    return "2031810";
  }

    /**
     * Loggable ClassNotInstantiable
     * Loggable CatalogMessage with the
     * ClassNotInstantiable message
     */
  public static Loggable raiseClassNotInstantiableLoggable(String arg0, String arg1) 
  { 
    Object[] args = new Object[] { arg0, arg1 };
    return new Loggable("2031810",args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, PreprocessorLogLogger.class.getClassLoader());
  }
}
