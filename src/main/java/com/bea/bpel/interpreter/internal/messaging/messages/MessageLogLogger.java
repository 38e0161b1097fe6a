/*
 * Logs the message exchange layer's catalog messages through a logger shared by every method here.
 * Each method puts its arguments into a parameter array in a fixed order and pairs it with a
 * catalog ID and the localizer class name. It then either logs the message at once through the
 * shared logger, or returns a Loggable that holds the same logger so the caller can log it later.
 * The logger lives in a holder that is created on first use. The holder finds the logger in the
 * registry by this class's name and looks it up again whenever the registry reports a change.
 */
package com.bea.bpel.interpreter.internal.messaging.messages;

import com.bea.bpel.messaging.PartnerLinkReference;

import javax.xml.namespace.QName;

import weblogic.i18n.logging.CatalogMessage;
import weblogic.i18n.logging.MessageLogger;
import weblogic.i18n.logging.MessageLoggerRegistry;
import weblogic.i18n.logging.MessageLoggerRegistryListener;
import weblogic.logging.Loggable;

/**
 * Message exchange catalog messages. Each message has two methods sharing one ID: raiseX logs
 * right away and returns the ID, raiseXLoggable only builds a Loggable and logs nothing.
 */
public class MessageLogLogger {
    /**
     * The localizer is named as a string, and the class loader of this class is passed alongside
     * it. Renaming or moving the localizer class means this constant has to change too.
     */
    private final static String LOCALIZER_CLASS = "com.bea.bpel.interpreter.internal.messaging.messages.MessageLogLogLocalizer";

    /**
     * The registry key is this class's fully qualified name, so the logger that is found belongs
     * to whatever the registry holds under that name.
     */
    private static MessageLogger findMessageLogger() {
        return MessageLoggerRegistry.findMessageLogger(MessageLogLogger.class.getName());
    }

    /**
     * Holder for the logger: INSTANCE is created on first use of any raise method. Its logger is
     * looked up again whenever the registry changes.
     */
    private static final class MessageLoggerInitializer
            implements MessageLoggerRegistryListener {

        /**
         * Java creates INSTANCE the first time the nested class is used, and class initialization
         * makes that happen only once, even across threads. So the registry lookup and the
         * listener registration happen on the first raise call, not when MessageLogLogger itself
         * is loaded.
         */
        private static final MessageLoggerInitializer INSTANCE =
            new MessageLoggerInitializer();

        /**
         * volatile ensures that when the listener replaces the logger on one thread, raise calls
         * on other threads see the new reference without any locking.
         */
        private volatile MessageLogger messageLogger;

        /**
         * The field is filled before the listener is registered, so INSTANCE already has a logger
         * before any registry callback can arrive.
         */
        private MessageLoggerInitializer() {
            this.messageLogger = findMessageLogger();
            MessageLoggerRegistry.addMessageLoggerRegistryListener(this);
        }

        /**
         * Replaces the reference for later calls only. A Loggable built earlier keeps the logger
         * it was given.
         */
        public void messageLoggerRegistryUpdated() {
            this.messageLogger = findMessageLogger();
        }
    }

    public static String raiseNoInput(PartnerLinkReference partnerLink, String operation) {
        // The order of entries in the array decides which catalog placeholder each argument fills:
        // the partner link is first and the operation is second. Every two-argument method in this
        // class follows the same order.
        Object[] parameters = new Object[] { partnerLink, operation };
        // Logs at once, and returns the same ID string that was logged. The paired Loggable method
        // uses that ID too.
        MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage(
                "2031700", parameters, LOCALIZER_CLASS, MessageLogLogger.class.getClassLoader()));
        return "2031700";
    }

    /**
     * Nothing is logged here. The Loggable captures the logger that is current at the time it is
     * built, along with the parameters.
     */
    public static Loggable raiseNoInputLoggable(PartnerLinkReference partnerLink, String operation) {
        Object[] parameters = new Object[] { partnerLink, operation };
        return new Loggable(
                "2031700", parameters, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, MessageLogLogger.class.getClassLoader());
    }

    /**
     * Same pattern as raiseNoInput, but with its own catalog ID.
     */
    public static String raiseInputAlreadySet(PartnerLinkReference partnerLink, String operation) {
        Object[] parameters = new Object[] { partnerLink, operation };
        MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage(
                "2031701", parameters, LOCALIZER_CLASS, MessageLogLogger.class.getClassLoader()));
        return "2031701";
    }

    public static Loggable raiseInputAlreadySetLoggable(PartnerLinkReference partnerLink, String operation) {
        Object[] parameters = new Object[] { partnerLink, operation };
        return new Loggable(
                "2031701", parameters, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, MessageLogLogger.class.getClassLoader());
    }

    /**
     * Same shape as the other partner-link and operation messages, with a distinct ID.
     */
    public static String raiseInputNotAllowed(PartnerLinkReference partnerLink, String operation) {
        Object[] parameters = new Object[] { partnerLink, operation };
        MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage(
                "2031702", parameters, LOCALIZER_CLASS, MessageLogLogger.class.getClassLoader()));
        return "2031702";
    }

    public static Loggable raiseInputNotAllowedLoggable(PartnerLinkReference partnerLink, String operation) {
        Object[] parameters = new Object[] { partnerLink, operation };
        return new Loggable(
                "2031702", parameters, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, MessageLogLogger.class.getClassLoader());
    }

    /**
     * The output-side counterpart of the input messages; the parameter order is the same.
     */
    public static String raiseNoOutput(PartnerLinkReference partnerLink, String operation) {
        Object[] parameters = new Object[] { partnerLink, operation };
        MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage(
                "2031703", parameters, LOCALIZER_CLASS, MessageLogLogger.class.getClassLoader()));
        return "2031703";
    }

    public static Loggable raiseNoOutputLoggable(PartnerLinkReference partnerLink, String operation) {
        Object[] parameters = new Object[] { partnerLink, operation };
        return new Loggable(
                "2031703", parameters, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, MessageLogLogger.class.getClassLoader());
    }

    /**
     * The ID here must match the catalog entry that the localizer resolves.
     */
    public static String raiseOutputAlreadySet(PartnerLinkReference partnerLink, String operation) {
        Object[] parameters = new Object[] { partnerLink, operation };
        MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage(
                "2031704", parameters, LOCALIZER_CLASS, MessageLogLogger.class.getClassLoader()));
        return "2031704";
    }

    public static Loggable raiseOutputAlreadySetLoggable(PartnerLinkReference partnerLink, String operation) {
        Object[] parameters = new Object[] { partnerLink, operation };
        return new Loggable(
                "2031704", parameters, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, MessageLogLogger.class.getClassLoader());
    }

    /**
     * Logs at once and returns the ID string.
     */
    public static String raiseOutputNotAllowed(PartnerLinkReference partnerLink, String operation) {
        Object[] parameters = new Object[] { partnerLink, operation };
        MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage(
                "2031705", parameters, LOCALIZER_CLASS, MessageLogLogger.class.getClassLoader()));
        return "2031705";
    }

    public static Loggable raiseOutputNotAllowedLoggable(PartnerLinkReference partnerLink, String operation) {
        Object[] parameters = new Object[] { partnerLink, operation };
        return new Loggable(
                "2031705", parameters, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, MessageLogLogger.class.getClassLoader());
    }

    /**
     * The fault-side messages use the same two parameters as the input and output messages.
     */
    public static String raiseNoFault(PartnerLinkReference partnerLink, String operation) {
        Object[] parameters = new Object[] { partnerLink, operation };
        MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage(
                "2031706", parameters, LOCALIZER_CLASS, MessageLogLogger.class.getClassLoader()));
        return "2031706";
    }

    public static Loggable raiseNoFaultLoggable(PartnerLinkReference partnerLink, String operation) {
        Object[] parameters = new Object[] { partnerLink, operation };
        return new Loggable(
                "2031706", parameters, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, MessageLogLogger.class.getClassLoader());
    }

    /**
     * Returns the same ID string it logs.
     */
    public static String raiseFaultAlreadySet(PartnerLinkReference partnerLink, String operation) {
        Object[] parameters = new Object[] { partnerLink, operation };
        MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage(
                "2031707", parameters, LOCALIZER_CLASS, MessageLogLogger.class.getClassLoader()));
        return "2031707";
    }

    public static Loggable raiseFaultAlreadySetLoggable(PartnerLinkReference partnerLink, String operation) {
        Object[] parameters = new Object[] { partnerLink, operation };
        return new Loggable(
                "2031707", parameters, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, MessageLogLogger.class.getClassLoader());
    }

    public static String raiseInputNotForExchange(QName messageName, PartnerLinkReference partnerLink, String operation) {
        // This message has three parameters: the message name comes first, before the partner link
        // and the operation.
        Object[] parameters = new Object[] { messageName, partnerLink, operation };
        MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage(
                "2031708", parameters, LOCALIZER_CLASS, MessageLogLogger.class.getClassLoader()));
        return "2031708";
    }

    public static Loggable raiseInputNotForExchangeLoggable(QName messageName, PartnerLinkReference partnerLink, String operation) {
        Object[] parameters = new Object[] { messageName, partnerLink, operation };
        return new Loggable(
                "2031708", parameters, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, MessageLogLogger.class.getClassLoader());
    }

    public static String raiseOutputNotForExchange(QName messageName, PartnerLinkReference partnerLink, String operation) {
        // Same three-part order as the input variant; only the ID differs.
        Object[] parameters = new Object[] { messageName, partnerLink, operation };
        MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage(
                "2031709", parameters, LOCALIZER_CLASS, MessageLogLogger.class.getClassLoader()));
        return "2031709";
    }

    public static Loggable raiseOutputNotForExchangeLoggable(QName messageName, PartnerLinkReference partnerLink, String operation) {
        Object[] parameters = new Object[] { messageName, partnerLink, operation };
        return new Loggable(
                "2031709", parameters, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, MessageLogLogger.class.getClassLoader());
    }

    public static String raiseMessageUnknown(QName messageName) {
        // This message has one parameter, so the catalog text has only the message name to fill
        // in.
        Object[] parameters = new Object[] { messageName };
        MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage(
                "2031710", parameters, LOCALIZER_CLASS, MessageLogLogger.class.getClassLoader()));
        return "2031710";
    }

    public static Loggable raiseMessageUnknownLoggable(QName messageName) {
        Object[] parameters = new Object[] { messageName };
        return new Loggable(
                "2031710", parameters, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, MessageLogLogger.class.getClassLoader());
    }

    public static String raisePartNotForMessage(String partName, QName messageName) {
        // The part name fills the first placeholder and the message name the second.
        Object[] parameters = new Object[] { partName, messageName };
        MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage(
                "2031711", parameters, LOCALIZER_CLASS, MessageLogLogger.class.getClassLoader()));
        return "2031711";
    }

    public static Loggable raisePartNotForMessageLoggable(String partName, QName messageName) {
        // Builds a Loggable with the same ID and argument order as raisePartNotForMessage, without
        // logging anything.
        Object[] parameters = new Object[] { partName, messageName };
        return new Loggable(
                "2031711", parameters, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, MessageLogLogger.class.getClassLoader());
    }
}
