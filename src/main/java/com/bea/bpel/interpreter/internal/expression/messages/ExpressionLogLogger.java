package com.bea.bpel.interpreter.internal.expression.messages;

import weblogic.i18n.logging.CatalogMessage;
import weblogic.i18n.logging.MessageLogger;
import weblogic.i18n.logging.MessageLoggerRegistry;
import weblogic.i18n.logging.MessageLoggerRegistryListener;
import weblogic.logging.Loggable;

/**
 * Message logger for BPEL expression handling.
 */
public class ExpressionLogLogger {
    /* Log message id of getVariablePropertyNotFound message. */
    private static final String GET_VARIABLE_PROPERTY_NOT_FOUND_LOG = "2031650";
    /* Log message id of selectionFailureNil message. */
    private static final String SELECTION_FAILURE_NIL_LOG = "2031651";
    /* Log message id of scriptingLanguageUnknown message. */
    private static final String SCRIPTING_LANGUAGE_UNKNOWN_LOG = "2031652";
    /* Log message id of contextNodeTypeUnsupported message. */
    private static final String CONTEXT_NODE_TYPE_UNSUPPORTED_LOG = "2031653";
    /* Log message id of messageVariableNotAllowed message. */
    private static final String MESSAGE_VARIABLE_NOT_ALLOWED_LOG = "2031654";
    /* Log message id of messageVariableRequired message. */
    private static final String MESSAGE_VARIABLE_REQUIRED_LOG = "2031655";
    /* Log message id of partNotInMessage message. */
    private static final String PART_NOT_IN_MESSAGE_LOG = "2031656";
    /* Log message id of literalInvalid message. */
    private static final String LITERAL_INVALID_LOG = "2031657";
    
    /* Resource bundle of localized log messages. */
    private static final String LOCALIZER_CLASS = 
        "com.bea.bpel.interpreter.internal.expression.messages.ExpressionLogLogLocalizer";

    /**
     * Looks the logger up by this class's name, so a registry update is picked up by calling this
     * again.
     */
    private static MessageLogger findMessageLogger() {
      return MessageLoggerRegistry.findMessageLogger(
                 ExpressionLogLogger.class.getName());
    }

   /**
    * The MessageLoggerInitializer is non-public static final field of a static
    * class that is initialized when the enclosing raiseXXX method is called
    * for the first time. This will lazy load the MessageLogger.
    */
    private static final class MessageLoggerInitializer 
        implements MessageLoggerRegistryListener
    {
        /**
         * Built the first time any raise method reads INSTANCE; JVM class initialization makes
         * this happen once, even if several threads log at the same time.
         */
        private static final MessageLoggerInitializer INSTANCE = 
            new MessageLoggerInitializer();

        /**
         * Reassigned whenever the registry changes, so raise methods read it on every call instead
         * of caching it.
         */
        private volatile MessageLogger messageLogger;    

        /**
         * Looks up the current logger and then subscribes, so later registry changes replace it.
         */
        private MessageLoggerInitializer() {
            // look up the logger and listen for logger updates.
            this.messageLogger = findMessageLogger();
            MessageLoggerRegistry.addMessageLoggerRegistryListener(this);
        }
        
        /**
         * Called by the registry on change; only calls made after this use the new logger.
         */
        public void messageLoggerRegistryUpdated() {
            messageLogger = findMessageLogger();
        }
    };
      
    /**
     * GetVariablePropertyNotFound message.
     *
     * Message 2031650.
     * Arguments:
     * {0} - the name of the property.
     * {1} - the value on which the property was evaluated.
     */
    public static String raiseGetVariablePropertyNotFound(String propertyName, Object value) {
        // Order must match the catalog placeholders: {0} is the property name, {1} the value.
        Object[] args = new Object[] {
            propertyName, value
        };
        // Logs right away and returns the message id, which callers can use to refer to the entry.
        MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage(GET_VARIABLE_PROPERTY_NOT_FOUND_LOG, args, LOCALIZER_CLASS, ExpressionLogLogger.class.getClassLoader()));
        return GET_VARIABLE_PROPERTY_NOT_FOUND_LOG;
    }

    /**
     * GetVariablePropertyNotFound message.
     *
     * Message 2031650.
     * Arguments:
     * {0} - the name of the property.
     * {1} - the value on which the property was evaluated.
     */
    public static Loggable raiseGetVariablePropertyNotFoundLoggable(String propertyName, Object value) {
        // Same argument order as the logging variant, so both render the same text.
        Object[] args = new Object[] {
            propertyName, value
        };
        // Does not log. The Loggable keeps the logger current at this moment, so a later registry
        // update does not affect it.
        return new Loggable(GET_VARIABLE_PROPERTY_NOT_FOUND_LOG, args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, ExpressionLogLogger.class.getClassLoader());
    }

    /**
     * SelectionFailureNil message.
     *
     * Message 2031651.
     * Arguments:
     * {0} - the node.
     */
    public static String raiseSelectionFailureNil(Object node) {
        // The single argument fills {0}.
        Object[] args = new Object[] {
            node
        };
        // Logs immediately, unlike the Loggable variant below.
        MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage(SELECTION_FAILURE_NIL_LOG, args, LOCALIZER_CLASS, ExpressionLogLogger.class.getClassLoader()));
        return SELECTION_FAILURE_NIL_LOG;
    }

    /**
     * SelectionFailureNil message.
     *
     * Message 2031651.
     * Arguments:
     * {0} - the node.
     */
    public static Loggable raiseSelectionFailureNilLoggable(Object node) {
        Object[] args = new Object[] {
            node
        };
        // Builds the message without logging it, for use as an exception payload.
        return new Loggable(SELECTION_FAILURE_NIL_LOG, args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, ExpressionLogLogger.class.getClassLoader());
    }

    /**
     * ScriptingLanguageUnknown message.
     *
     * Message 2031652.
     * Arguments:
     * {0} - the scripting language.
     */
    public static String raiseScriptingLanguageUnknown(String language) {
        // The URI fills {0}; the resolver passes it after a null URI has been replaced by the
        // XPath default.
        Object[] args = new Object[] {
            language
        };
        MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage(SCRIPTING_LANGUAGE_UNKNOWN_LOG, args, LOCALIZER_CLASS, ExpressionLogLogger.class.getClassLoader()));
        return SCRIPTING_LANGUAGE_UNKNOWN_LOG;
    }

    /**
     * ScriptingLanguageUnknown message.
     *
     * Message 2031652.
     * Arguments:
     * {0} - the scripting language.
     */
    public static Loggable raiseScriptingLanguageUnknownLoggable(String language) {
        Object[] args = new Object[] {
            language
        };
        // Used by the resolver to build the exception it throws for an unknown language.
        return new Loggable(SCRIPTING_LANGUAGE_UNKNOWN_LOG, args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, ExpressionLogLogger.class.getClassLoader());
    }

    /**
     * ContextNodeTypeUnsupported message.
     *
     * Message 2031653.
     * Arguments:
     * {0} - the expected kind of node.
     * {1} - the actual node type.
     */
    public static String raiseContextNodeTypeUnsupported(Object expected, Object actual) {
        // {0} is the expected node kind and {1} the actual type; swapping them swaps the wording.
        Object[] args = new Object[] {
            expected, actual
        };
        MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage(CONTEXT_NODE_TYPE_UNSUPPORTED_LOG, args, LOCALIZER_CLASS, ExpressionLogLogger.class.getClassLoader()));
        return CONTEXT_NODE_TYPE_UNSUPPORTED_LOG;
    }

    /**
     * ContextNodeTypeUnsupported message.
     *
     * Message 2031653.
     * Arguments:
     * {0} - the expected kind of node.
     * {1} - the actual node type.
     */
    public static Loggable raiseContextNodeTypeUnsupportedLoggable(Object expected, Object actual) {
        Object[] args = new Object[] {
            expected, actual
        };
        return new Loggable(CONTEXT_NODE_TYPE_UNSUPPORTED_LOG, args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, ExpressionLogLogger.class.getClassLoader());
    }

    /**
     * MessageVariableNotAllowed message.
     *
     * Message 2031654.
     * Arguments:
     * {0} - the message variable.
     */
    public static String raiseMessageVariableNotAllowed(String variableName) {
        // The variable name fills {0}.
        Object[] args = new Object[] {
            variableName
        };
        MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage(MESSAGE_VARIABLE_NOT_ALLOWED_LOG, args, LOCALIZER_CLASS, ExpressionLogLogger.class.getClassLoader()));
        return MESSAGE_VARIABLE_NOT_ALLOWED_LOG;
    }

    /**
     * MessageVariableNotAllowed message.
     *
     * Message 2031654.
     * Arguments:
     * {0} - the message variable.
     */
    public static Loggable raiseMessageVariableNotAllowedLoggable(String variableName) {
        Object[] args = new Object[] {
            variableName
        };
        return new Loggable(MESSAGE_VARIABLE_NOT_ALLOWED_LOG, args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, ExpressionLogLogger.class.getClassLoader());
    }

    /**
     * MessageVariableRequired message.
     *
     * Message 2031655.
     * Arguments:
     * {0} - the not of message type variable.
     * {1} - the message type.
     */
    public static String raiseMessageVariableRequired(String variableName, String messageType) {
        // {0} is the variable and {1} the message type.
        Object[] args = new Object[] {
            variableName, messageType
        };
        MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage(MESSAGE_VARIABLE_REQUIRED_LOG, args, LOCALIZER_CLASS, ExpressionLogLogger.class.getClassLoader()));
        return MESSAGE_VARIABLE_REQUIRED_LOG;
    }

    /**
     * MessageVariableRequired message.
     *
     * Message 2031655.
     * Arguments:
     * {0} - the not of message type variable.
     * {1} - the message type.
     */
    public static Loggable raiseMessageVariableRequiredLoggable(String variableName, String messageType) {
        Object[] args = new Object[] {
            variableName, messageType
        };
        return new Loggable(MESSAGE_VARIABLE_REQUIRED_LOG, args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, ExpressionLogLogger.class.getClassLoader());
    }

    /**
     * PartNotInMessage message.
     *
     * Message 2031656.
     * Arguments:
     * {0} - the not defined part.
     * {1} - the variable that should contain the part.
     * {2} - the message type of the variable.
     */
    public static String raisePartNotInMessage(String part, Object variable, String typeName) {
        // Three arguments: the part, the variable and the variable's message type, in that order.
        Object[] args = new Object[] {
            part, variable, typeName
        };
        MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage(PART_NOT_IN_MESSAGE_LOG, args, LOCALIZER_CLASS, ExpressionLogLogger.class.getClassLoader()));
        return PART_NOT_IN_MESSAGE_LOG;
    }

    /**
     * PartNotInMessage message.
     *
     * Message 2031656.
     * Arguments:
     * {0} - the not defined part.
     * {1} - the variable that should contain the part.
     * {2} - the message type of the variable.
     */
    public static Loggable raisePartNotInMessageLoggable(String part, Object variable, String typeName) {
        Object[] args = new Object[] {
            part, variable, typeName
        };
        return new Loggable(PART_NOT_IN_MESSAGE_LOG, args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, ExpressionLogLogger.class.getClassLoader());
    }

    /**
     * LiteralInvalid message.
     *
     * Message 2031657, without arguments.
     */
    public static String raiseLiteralInvalid() {
        // An empty array still has to be passed, because the message constructors take an argument
        // array.
        Object[] args = new Object[] {
        };
        MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage(LITERAL_INVALID_LOG, args, LOCALIZER_CLASS, ExpressionLogLogger.class.getClassLoader()));
        return LITERAL_INVALID_LOG;
    }

    /**
     * LiteralInvalid message.
     *
     * Message 2031657, without arguments.
     */
    public static Loggable raiseLiteralInvalidLoggable() {
        // An empty array, for the same reason as in the logging variant.
        Object[] args = new Object[] {
        };
        return new Loggable(LITERAL_INVALID_LOG, args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, ExpressionLogLogger.class.getClassLoader());
    }
}
