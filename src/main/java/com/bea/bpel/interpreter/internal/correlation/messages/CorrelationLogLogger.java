/*
 * Static entry points for the correlation catalog messages. Each message has a pair of methods
 * sharing one catalog id. The plain method logs a CatalogMessage built from its arguments at once
 * and returns the id. The Loggable variant only builds a Loggable for the same id and arguments,
 * leaving logging to whoever receives it, such as the exception classes of this package. Both use
 * the logger held by MessageLoggerInitializer, the localizer class named below and this class's
 * class loader.
 */
package com.bea.bpel.interpreter.internal.correlation.messages;

import weblogic.i18n.logging.CatalogMessage;
import weblogic.i18n.logging.MessageLogger;
import weblogic.i18n.logging.MessageLoggerRegistry;
import weblogic.i18n.logging.MessageLoggerRegistryListener;
import weblogic.logging.Loggable;

/**
 * Logs the correlation catalog messages and creates the matching loggables.
 */
public class CorrelationLogLogger {

    /**
     * Fully qualified name of the localizer class handed to every catalog message and Loggable
     * built here.
     */
    private static final String LOCALIZER_CLASS =
        "com.bea.bpel.interpreter.internal.correlation.messages.CorrelationLogLogLocalizer";

    /**
     * Looks up the logger registered under this class's name; called when the holder is created
     * and again after each registry update.
     */
    private static MessageLogger findMessageLogger() {
        return MessageLoggerRegistry.findMessageLogger(CorrelationLogLogger.class.getName());
    }

    /**
     * Holds the current message logger. Its INSTANCE is created when the holder class is first
     * initialized, on the first raise call, which looks up the logger and registers the holder as
     * a registry listener.
     */
    private static final class MessageLoggerInitializer
        implements MessageLoggerRegistryListener
    {
        private static final MessageLoggerInitializer INSTANCE = new MessageLoggerInitializer();
        /**
         * Volatile because the listener callback can replace it while other threads read it in the
         * raise methods.
         */
        private volatile MessageLogger messageLogger;

        private MessageLoggerInitializer() {
            messageLogger = findMessageLogger();
            MessageLoggerRegistry.addMessageLoggerRegistryListener(this);
        }
        /**
         * Re-runs the lookup so a logger registered or replaced later is picked up by subsequent
         * raise calls.
         */
        public void messageLoggerRegistryUpdated() { messageLogger = findMessageLogger(); }
    }

    /**
     * Logs immediately with two arguments; the returned string is the catalog id, not the message
     * text.
     */
    public static String raiseCorrelationSetInvalidInitiate(Object val1, Object val2) {
        final Object[] args = { val1, val2 };
        MessageLoggerInitializer.INSTANCE.messageLogger.log(
                           new CatalogMessage("2031600", args, LOCALIZER_CLASS, CorrelationLogLogger.class.getClassLoader()));
        return "2031600";
    }

    /**
     * Builds without logging; the caller decides when, or whether, the Loggable is logged.
     */
    public static Loggable raiseCorrelationSetInvalidInitiateLoggable(Object val1, Object val2) {
        final Object[] args = { val1, val2 };
        return new Loggable("2031600", args, LOCALIZER_CLASS,
                                MessageLoggerInitializer.INSTANCE.messageLogger, CorrelationLogLogger.class.getClassLoader());
    }

    public static String raiseMessageWillNeverCorrelate(Object val1, Object val2, String val3) {
        final Object[] args = { val1, val2, val3 };
        MessageLoggerInitializer.INSTANCE.messageLogger.log(
                           new CatalogMessage("2031601", args, LOCALIZER_CLASS, CorrelationLogLogger.class.getClassLoader()));
        return "2031601";
    }

    /**
     * Used by MessageWillNeverCorrelateException with the process reference, partner link
     * reference and operation name, in that order.
     */
    public static Loggable raiseMessageWillNeverCorrelateLoggable(Object val1, Object val2, String val3) {
        final Object[] args = { val1, val2, val3 };
        return new Loggable("2031601", args, LOCALIZER_CLASS,
                                MessageLoggerInitializer.INSTANCE.messageLogger, CorrelationLogLogger.class.getClassLoader());
    }

    public static String raiseNoMessagingActivities(Object val1, Object val2, String val3) {
        final Object[] args = { val1, val2, val3 };
        MessageLoggerInitializer.INSTANCE.messageLogger.log(
                           new CatalogMessage("2031602", args, LOCALIZER_CLASS, CorrelationLogLogger.class.getClassLoader()));
        return "2031602";
    }

    /**
     * Used by NoMessagingActivitiesException with the process reference, partner link reference
     * and operation name, in that order.
     */
    public static Loggable raiseNoMessagingActivitiesLoggable(Object val1, Object val2, String val3) {
        final Object[] args = { val1, val2, val3 };
        return new Loggable("2031602", args, LOCALIZER_CLASS,
                                MessageLoggerInitializer.INSTANCE.messageLogger, CorrelationLogLogger.class.getClassLoader());
    }

    public static String raiseNoBestMatches(Object val1, Object val2, String val3) {
        final Object[] args = { val1, val2, val3 };
        MessageLoggerInitializer.INSTANCE.messageLogger.log(
                           new CatalogMessage("2031603", args, LOCALIZER_CLASS, CorrelationLogLogger.class.getClassLoader()));
        return "2031603";
    }

    public static Loggable raiseNoBestMatchesLoggable(Object val1, Object val2, String val3) {
        final Object[] args = { val1, val2, val3 };
        return new Loggable("2031603", args, LOCALIZER_CLASS,
                                MessageLoggerInitializer.INSTANCE.messageLogger, CorrelationLogLogger.class.getClassLoader());
    }

    /**
     * The only pair taking four arguments; the last two are strings and go into the message in the
     * order given.
     */
    public static String raiseNoMatchesForInstance(Object val1, Object val2, String val3, String val4) {
        final Object[] args = { val1, val2, val3, val4 };
        MessageLoggerInitializer.INSTANCE.messageLogger.log(
                           new CatalogMessage("2031604", args, LOCALIZER_CLASS, CorrelationLogLogger.class.getClassLoader()));
        return "2031604";
    }

    public static Loggable raiseNoMatchesForInstanceLoggable(Object val1, Object val2, String val3, String val4) {
        final Object[] args = { val1, val2, val3, val4 };
        return new Loggable("2031604", args, LOCALIZER_CLASS,
                                MessageLoggerInitializer.INSTANCE.messageLogger, CorrelationLogLogger.class.getClassLoader());
    }

    public static String raiseMatchesMultipleInstances(Object val1, Object val2, String val3) {
        final Object[] args = { val1, val2, val3 };
        MessageLoggerInitializer.INSTANCE.messageLogger.log(
                           new CatalogMessage("2031605", args, LOCALIZER_CLASS, CorrelationLogLogger.class.getClassLoader()));
        return "2031605";
    }

    public static Loggable raiseMatchesMultipleInstancesLoggable(Object val1, Object val2, String val3) {
        final Object[] args = { val1, val2, val3 };
        return new Loggable("2031605", args, LOCALIZER_CLASS,
                                MessageLoggerInitializer.INSTANCE.messageLogger, CorrelationLogLogger.class.getClassLoader());
    }

    public static String raiseMatchesMultipleStartActivities(Object val1, Object val2, String val3) {
        final Object[] args = { val1, val2, val3 };
        MessageLoggerInitializer.INSTANCE.messageLogger.log(
                           new CatalogMessage("2031606", args, LOCALIZER_CLASS, CorrelationLogLogger.class.getClassLoader()));
        return "2031606";
    }

    public static Loggable raiseMatchesMultipleStartActivitiesLoggable(Object val1, Object val2, String val3) {
        final Object[] args = { val1, val2, val3 };
        return new Loggable("2031606", args, LOCALIZER_CLASS,
                                MessageLoggerInitializer.INSTANCE.messageLogger, CorrelationLogLogger.class.getClassLoader());
    }

    /**
     * The second argument is typed String, unlike the first; both are passed through in order.
     */
    public static String raiseCorrelationSetNotInitiated(Object val1, String val2) {
        final Object[] args = { val1, val2 };
        MessageLoggerInitializer.INSTANCE.messageLogger.log(
                           new CatalogMessage("2031607", args, LOCALIZER_CLASS, CorrelationLogLogger.class.getClassLoader()));
        return "2031607";
    }

    public static Loggable raiseCorrelationSetNotInitiatedLoggable(Object val1, String val2) {
        final Object[] args = { val1, val2 };
        return new Loggable("2031607", args, LOCALIZER_CLASS,
                                MessageLoggerInitializer.INSTANCE.messageLogger, CorrelationLogLogger.class.getClassLoader());
    }

    /**
     * Single-argument pair; the next pair has the same shape with its own catalog id.
     */
    public static String raiseCorrelationSetAlreadyInitiated(Object val1) {
        final Object[] args = { val1 };
        MessageLoggerInitializer.INSTANCE.messageLogger.log(
                           new CatalogMessage("2031608", args, LOCALIZER_CLASS, CorrelationLogLogger.class.getClassLoader()));
        return "2031608";
    }

    public static Loggable raiseCorrelationSetAlreadyInitiatedLoggable(Object val1) {
        final Object[] args = { val1 };
        return new Loggable("2031608", args, LOCALIZER_CLASS,
                                MessageLoggerInitializer.INSTANCE.messageLogger, CorrelationLogLogger.class.getClassLoader());
    }

    public static String raiseDifferentCorrelationSetValues(Object val1) {
        final Object[] args = { val1 };
        MessageLoggerInitializer.INSTANCE.messageLogger.log(
                           new CatalogMessage("2031609", args, LOCALIZER_CLASS, CorrelationLogLogger.class.getClassLoader()));
        return "2031609";
    }

    public static Loggable raiseDifferentCorrelationSetValuesLoggable(Object val1) {
        final Object[] args = { val1 };
        return new Loggable("2031609", args, LOCALIZER_CLASS,
                                MessageLoggerInitializer.INSTANCE.messageLogger, CorrelationLogLogger.class.getClassLoader());
    }

    public static String raiseUnmatched(Object val1, Object val2, String val3) {
        final Object[] args = { val1, val2, val3 };
        MessageLoggerInitializer.INSTANCE.messageLogger.log(
                           new CatalogMessage("2031610", args, LOCALIZER_CLASS, CorrelationLogLogger.class.getClassLoader()));
        return "2031610";
    }

    /**
     * Used by UnmatchedMessageException with the process reference, partner link reference and
     * operation name, in that order.
     */
    public static Loggable raiseUnmatchedLoggable(Object val1, Object val2, String val3) {
        final Object[] args = { val1, val2, val3 };
        return new Loggable("2031610", args, LOCALIZER_CLASS,
                                MessageLoggerInitializer.INSTANCE.messageLogger, CorrelationLogLogger.class.getClassLoader());
    }

}
