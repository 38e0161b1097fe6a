/*
 * Gives static calls that either log a catalog message right away or build a Loggable for it
 * later, through the WebLogic i18n MessageLogger. Each message has a pair of methods that share
 * one numeric id string, the localizer class name and this class's class loader. The raise methods
 * log at once and return the id. The Loggable variants leave logging to the caller. Both reach the
 * logger through a nested singleton, which looks the logger up in the registry under this class's
 * name and looks it up again whenever the registry reports a change.
 */
package com.bea.bpel.interpreter.internal.program.messages;

import weblogic.i18n.logging.CatalogMessage;
import weblogic.i18n.logging.MessageLogger;
import weblogic.i18n.logging.MessageLoggerRegistry;
import weblogic.i18n.logging.MessageLoggerRegistryListener;
import weblogic.logging.Loggable;

public class ProgramLogLogger {
    /**
     * Passed by name, together with this class's loader, in every CatalogMessage and Loggable
     * built here, so the localizer class is never referenced directly.
     */
    private final static String LOCALIZER_CLASS = "com.bea.bpel.interpreter.internal.program.messages.ProgramLogLogLocalizer";

    /**
     * The registry is keyed by this class's fully qualified name. The holder calls this once when
     * it is first used and again on each registry update.
     */
    private static MessageLogger findMessageLogger() {
        return MessageLoggerRegistry.findMessageLogger(ProgramLogLogger.class.getName());
    }

    /**
     * Holder idiom: Java initializes INSTANCE on the first access to this nested class, which is
     * the first raise call. The lookup and the listener registration therefore happen lazily and
     * only once, under the JVM's class-initialization locking.
     */
    private static final class MessageLoggerInitializer
            implements MessageLoggerRegistryListener {
        
        private static final MessageLoggerInitializer INSTANCE =
            new MessageLoggerInitializer();

        /**
         * Volatile so that a logger swapped in by the registry callback on one thread is seen by
         * threads that are logging, without any lock.
         */
        private volatile MessageLogger messageLogger;

        private MessageLoggerInitializer() {
            // The current logger is read before the listener is registered. An update that arrives
            // after registration still overwrites it.
            this.messageLogger = findMessageLogger();
            MessageLoggerRegistry.addMessageLoggerRegistryListener(this);
        }

        /**
         * Registry callback: it repeats the lookup so that later messages go to whatever logger is
         * now registered under this class's name.
         */
        public void messageLoggerRegistryUpdated() {
            this.messageLogger = findMessageLogger();
        }
    }

    /**
     * Wraps the argument in a one-element array, logs catalog message 2031850 through the logger
     * the holder has at this moment, and returns that same id string. The other raise methods
     * below follow this pattern with their own ids.
     */
    public static String raiseThreadHasNoParent(Object arg0) {
        Object[] parameters = new Object[] { arg0 };
        MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage(
                "2031850", parameters, LOCALIZER_CLASS, ProgramLogLogger.class.getClassLoader()));
        return "2031850";
    }

    /**
     * Nothing is logged here. The Loggable receives the logger instance that is current now, so if
     * the registry is updated before the caller logs, this object still holds the earlier logger.
     */
    public static Loggable raiseThreadHasNoParentLoggable(Object arg0) {
        Object[] parameters = new Object[] { arg0 };
        return new Loggable(
                "2031850", parameters, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, ProgramLogLogger.class.getClassLoader());
    }

    /**
     * The same log-and-return-id pattern as above, for message 2031851.
     */
    public static String raiseParentFrameHasNoThread(Object arg0) {
        Object[] parameters = new Object[] { arg0 };
        MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage(
                "2031851", parameters, LOCALIZER_CLASS, ProgramLogLogger.class.getClassLoader()));
        return "2031851";
    }

    public static Loggable raiseParentFrameHasNoThreadLoggable(Object arg0) {
        Object[] parameters = new Object[] { arg0 };
        return new Loggable(
                "2031851", parameters, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, ProgramLogLogger.class.getClassLoader());
    }

    /**
     * Logs message 2031852 and returns its id.
     */
    public static String raiseThreadNotTerminated(Object arg0) {
        Object[] parameters = new Object[] { arg0 };
        MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage(
                "2031852", parameters, LOCALIZER_CLASS, ProgramLogLogger.class.getClassLoader()));
        return "2031852";
    }

    public static Loggable raiseThreadNotTerminatedLoggable(Object arg0) {
        Object[] parameters = new Object[] { arg0 };
        return new Loggable(
                "2031852", parameters, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, ProgramLogLogger.class.getClassLoader());
    }

    /**
     * Takes no argument, so an empty array, not null, is passed as the message parameters.
     */
    public static String raiseNoThread() {
        Object[] parameters = new Object[] { };
        MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage(
                "2031853", parameters, LOCALIZER_CLASS, ProgramLogLogger.class.getClassLoader()));
        return "2031853";
    }

    /**
     * Deferred form of the no-argument message 2031853, with the same empty parameter array.
     */
    public static Loggable raiseNoThreadLoggable() {
        Object[] parameters = new Object[] { };
        return new Loggable(
                "2031853", parameters, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, ProgramLogLogger.class.getClassLoader());
    }

    /**
     * Logs message 2031854 with its single argument and returns the id.
     */
    public static String raiseThreadHasNoTopStackFrame(Object arg0) {
        Object[] parameters = new Object[] { arg0 };
        MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage(
                "2031854", parameters, LOCALIZER_CLASS, ProgramLogLogger.class.getClassLoader()));
        return "2031854";
    }

    public static Loggable raiseThreadHasNoTopStackFrameLoggable(Object arg0) {
        Object[] parameters = new Object[] { arg0 };
        return new Loggable(
                "2031854", parameters, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, ProgramLogLogger.class.getClassLoader());
    }

    /**
     * Logs message 2031855 and returns its id.
     */
    public static String raiseStackFrameMissingPC(Object arg0) {
        Object[] parameters = new Object[] { arg0 };
        MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage(
                "2031855", parameters, LOCALIZER_CLASS, ProgramLogLogger.class.getClassLoader()));
        return "2031855";
    }

    public static Loggable raiseStackFrameMissingPCLoggable(Object arg0) {
        Object[] parameters = new Object[] { arg0 };
        return new Loggable(
                "2031855", parameters, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, ProgramLogLogger.class.getClassLoader());
    }

    /**
     * Logs message 2031856 and returns its id.
     */
    public static String raisePartnerLinkNotFound(Object arg0) {
        Object[] parameters = new Object[] { arg0 };
        MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage(
                "2031856", parameters, LOCALIZER_CLASS, ProgramLogLogger.class.getClassLoader()));
        return "2031856";
    }

    public static Loggable raisePartnerLinkNotFoundLoggable(Object arg0) {
        Object[] parameters = new Object[] { arg0 };
        return new Loggable(
                "2031856", parameters, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, ProgramLogLogger.class.getClassLoader());
    }

    /**
     * Unlike most of these methods, the argument is declared as String, and the Loggable variant
     * below uses the same type.
     */
    public static String raiseCorrelationSetNotFound(String arg0) {
        Object[] parameters = new Object[] { arg0 };
        MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage(
                "2031857", parameters, LOCALIZER_CLASS, ProgramLogLogger.class.getClassLoader()));
        return "2031857";
    }

    public static Loggable raiseCorrelationSetNotFoundLoggable(String arg0) {
        Object[] parameters = new Object[] { arg0 };
        return new Loggable(
                "2031857", parameters, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, ProgramLogLogger.class.getClassLoader());
    }

    /**
     * Also takes a String argument, and logs message 2031858.
     */
    public static String raiseThreadAlreadyHasJob(String arg0) {
        Object[] parameters = new Object[] { arg0 };
        MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage(
                "2031858", parameters, LOCALIZER_CLASS, ProgramLogLogger.class.getClassLoader()));
        return "2031858";
    }

    public static Loggable raiseThreadAlreadyHasJobLoggable(String arg0) {
        Object[] parameters = new Object[] { arg0 };
        return new Loggable(
                "2031858", parameters, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, ProgramLogLogger.class.getClassLoader());
    }

    /**
     * A second no-argument message, 2031859, which also logs an empty parameter array.
     */
    public static String raiseJobQueueCapacityReached() {
        Object[] parameters = new Object[] { };
        MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage(
                "2031859", parameters, LOCALIZER_CLASS, ProgramLogLogger.class.getClassLoader()));
        return "2031859";
    }

    public static Loggable raiseJobQueueCapacityReachedLoggable() {
        Object[] parameters = new Object[] { };
        return new Loggable(
                "2031859", parameters, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, ProgramLogLogger.class.getClassLoader());
    }

    /**
     * The last pair, for message 2031860, with one Object argument that is logged at once and
     * returned as the id.
     */
    public static String raiseThreadHasInvalidStatus(Object arg0) {
        Object[] parameters = new Object[] { arg0 };
        MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage(
                "2031860", parameters, LOCALIZER_CLASS, ProgramLogLogger.class.getClassLoader()));
        return "2031860";
    }

    public static Loggable raiseThreadHasInvalidStatusLoggable(Object arg0) {
        Object[] parameters = new Object[] { arg0 };
        return new Loggable(
                "2031860", parameters, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, ProgramLogLogger.class.getClassLoader());
    }
}
