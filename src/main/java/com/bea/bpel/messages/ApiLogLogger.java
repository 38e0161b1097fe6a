/*
 * Builds three catalog messages, either logging them right away or returning them as Loggable
 * objects for the caller to log later. All methods share one MessageLogger, held by a nested
 * singleton that is created on first use. That singleton looks the logger up by this class's name
 * and registers itself as a registry listener, so the cached logger is replaced whenever the
 * registry reports a change. Each logging method and its Loggable twin build the same message ID
 * and argument array, passing the localizer class name and this class's loader.
 */
package com.bea.bpel.messages;

import weblogic.i18n.logging.CatalogMessage;
import weblogic.i18n.logging.MessageLogger;
import weblogic.i18n.logging.MessageLoggerRegistry;
import weblogic.i18n.logging.MessageLoggerRegistryListener;
import weblogic.logging.Loggable;

/**
 * Loggable warning/info/error messages.
 */
public class ApiLogLogger
{
  /**
   * Sent with every message so the catalog text can be localized; the name is resolved through
   * this class's class loader.
   */
  private static final String LOCALIZER_CLASS = "com.bea.bpel.messages.ApiLogLogLocalizer";

  private static MessageLogger findMessageLogger()
  {
    // The registry key is this class's fully qualified name, so a logger must be registered under
    // exactly that name to be found.
    return MessageLoggerRegistry.findMessageLogger(ApiLogLogger.class.getName());
  }

  /**
   * This class ensures that the <code>messageLogger</code> variable
   * is initialized properly.
   */
  private static final class MessageLoggerInitializer
    implements MessageLoggerRegistryListener
  {
    private static final MessageLoggerInitializer INSTANCE = new MessageLoggerInitializer();
    /**
     * Volatile because messageLoggerRegistryUpdated may replace the reference while other threads
     * are reading it to log.
     */
    private volatile MessageLogger messageLogger;
    private MessageLoggerInitializer()
    {
      // The first lookup happens here, so raise methods have a logger even if the registry never
      // sends an update.
      messageLogger = findMessageLogger();
      MessageLoggerRegistry.addMessageLoggerRegistryListener(this);
    }

    public void messageLoggerRegistryUpdated()
    {
      // Each registry change triggers a fresh lookup that replaces the cached logger.
      messageLogger = findMessageLogger();
    }
  }

  /**
   * Logs message 2032400 (lock failed) and returns its message ID.
   */
  public static String raiseLockFailed(Object arg_unit0) 
  {
    final String msgID = "2032400";
    final String localizerClass = LOCALIZER_CLASS;
    final Object[] methodArguments = new Object[] {
        arg_unit0
    };
    CatalogMessage localizableMessage = new CatalogMessage
      (msgID,  methodArguments, localizerClass, ApiLogLogger.class.getClassLoader());
    // Logs right away; the returned ID lets the caller refer to this message afterwards.
    MessageLoggerInitializer.INSTANCE.messageLogger.log(localizableMessage);
    return msgID;
  }
  /**
   * Returns a loggable for message 2032400 (lock failed).
   */
  public static Loggable raiseLockFailedLoggable(Object arg_unit0)
  {
    final String msgID = "2032400";
    final String localizerClass = LOCALIZER_CLASS;
    final Object[] methodArguments = new Object[] {
        arg_unit0
    };
    // Nothing is logged here; the Loggable holds the logger that was current when it was created.
    return new Loggable(msgID, methodArguments, localizerClass, MessageLoggerInitializer.INSTANCE.messageLogger,
    ApiLogLogger.class.getClassLoader());
  }
  /**
   * Logs message 2032401 (object not locked) and returns its message ID.
   */
  public static String raiseObjectNotLocked(Object arg_unit0,Object arg_unit1) 
  {
    final String msgID = "2032401";
    final String localizerClass = LOCALIZER_CLASS;
    final Object[] methodArguments = new Object[] {
        arg_unit0,arg_unit1
    };
    CatalogMessage localizableMessage = new CatalogMessage
      (msgID,  methodArguments, localizerClass, ApiLogLogger.class.getClassLoader());
    MessageLoggerInitializer.INSTANCE.messageLogger.log(localizableMessage);
    return msgID;
  }
  /**
   * Returns a loggable for message 2032401 (object not locked).
   */
  public static Loggable raiseObjectNotLockedLoggable(Object arg_unit0,Object arg_unit1)
  {
    final String msgID = "2032401";
    final String localizerClass = LOCALIZER_CLASS;
    final Object[] methodArguments = new Object[] {
        arg_unit0,arg_unit1
    };
    return new Loggable(msgID, methodArguments, localizerClass, MessageLoggerInitializer.INSTANCE.messageLogger,
    ApiLogLogger.class.getClassLoader());
  }
  /**
   * Logs message 2032402 (transaction not found) and returns its message ID.
   */
  public static String raiseTransactionNotFound() 
  {
    final String msgID = "2032402";
    final String localizerClass = LOCALIZER_CLASS;
    // The array is empty because this message takes no arguments.
    final Object[] methodArguments = new Object[] {
        
    };
    CatalogMessage localizableMessage = new CatalogMessage
      (msgID,  methodArguments, localizerClass, ApiLogLogger.class.getClassLoader());
    MessageLoggerInitializer.INSTANCE.messageLogger.log(localizableMessage);
    return msgID;
  }
  /**
   * Returns a loggable for message 2032402 (transaction not found).
   */
  public static Loggable raiseTransactionNotFoundLoggable()
  {
    final String msgID = "2032402";
    final String localizerClass = LOCALIZER_CLASS;
    final Object[] methodArguments = new Object[] {
        
    };
    return new Loggable(msgID, methodArguments, localizerClass, MessageLoggerInitializer.INSTANCE.messageLogger,
    ApiLogLogger.class.getClassLoader());
  }
}
