package com.bea.bpel.interpreter.internal.variable.messages;

import weblogic.i18n.logging.CatalogMessage;
import weblogic.i18n.logging.MessageLogger;
import weblogic.i18n.logging.MessageLoggerRegistry;
import weblogic.i18n.logging.MessageLoggerRegistryListener;
import weblogic.logging.Loggable;

/**
 * Logs the variable catalog messages.
 *
 * Methods ending in Loggable return a <code>Loggable</code> object for the
 * message instead of logging it; the other methods log the message and
 * return its id.
 */
public class VariableLogLogger {

    /**
     * Holder class. The logger is looked up when INSTANCE is first touched, not when
     * VariableLogLogger loads. It is looked up again on each registry update, so messages go to
     * whichever logger is currently registered under VariableLogLogger's class name.
     */
    private static final class MessageLoggerInitializer implements MessageLoggerRegistryListener {
        private static final MessageLoggerInitializer INSTANCE = new MessageLoggerInitializer();
        private volatile MessageLogger messageLogger;

        private MessageLoggerInitializer() {
            this.messageLogger = findMessageLogger();
            // Without this listener, a logger registered after the first lookup would never be
            // picked up.
            MessageLoggerRegistry.addMessageLoggerRegistryListener(this);
        }

        @Override
        public void messageLoggerRegistryUpdated() {
            // The field is replaced on every registry update. Loggables built earlier keep the
            // logger they captured.
            this.messageLogger = findMessageLogger();
        }
    }

    private static MessageLogger findMessageLogger() {
        return MessageLoggerRegistry.findMessageLogger(VariableLogLogger.class.getName());
    }

    /**
     * The localizer is named by class name and resolved through VariableLogLogger's class loader.
     * Every message passes that loader along.
     */
    private static final String LOCALIZER_CLASS = "com.bea.bpel.interpreter.internal.variable.messages.VariableLogLogLocalizer";

    /**
     * @return String - the message id
     */
    public static String raiseUnsupportedType(java.lang.Object value) {
        // The argument order must match the placeholders in the localized text. Here value is the
        // only argument.
        Object[] args = new Object[] {
          value
        };
        // The id given to CatalogMessage must match the id returned and the Loggable variant's id.
        // It selects the localized text in LOCALIZER_CLASS. Each message has its own id, running
        // from 2031900 to 2031912.
        MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031900", args, LOCALIZER_CLASS, VariableLogLogger.class.getClassLoader()));
        return "2031900";
    }
    
    /**
     * This method is identical to method raiseUnsupportedType(java.lang.Object)
     * except it returns a Loggable object rather than logging the
     * message directly
     * 
     * @return Loggable - the message
     */
    public static Loggable raiseUnsupportedTypeLoggable(java.lang.Object value) {
        Object[] args = new Object[] {
          value
        };
        // The Loggable variant builds the message without logging it, so the caller decides
        // whether to log it or wrap it in an exception. It captures the logger current at creation
        // time.
        return new Loggable("2031900", args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, VariableLogLogger.class.getClassLoader());
    }
    

    /**
     * @return String - the message id
     */
    public static String raiseToMustBeMessage() {
        // Messages without placeholders still pass an empty array, never null.
        Object[] args = new Object[] {
        };
        MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031901", args, LOCALIZER_CLASS, VariableLogLogger.class.getClassLoader()));
        return "2031901";
    }
    
    /**
     * This method is identical to method raiseToMustBeMessage()
     * except it returns a Loggable object rather than logging the
     * message directly
     * 
     * @return Loggable - the message
     */
    public static Loggable raiseToMustBeMessageLoggable() {
        Object[] args = new Object[] {};
        return new Loggable("2031901", args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, VariableLogLogger.class.getClassLoader());
    }
    

    /**
     * @return String - the message id
     */
    public static String raiseFromMustBeMessage() {
        Object[] args = new Object[] {
        };
        MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031902", args, LOCALIZER_CLASS, VariableLogLogger.class.getClassLoader()));
        return "2031902";
    }
    
    /**
     * This method is identical to method raiseFromMustBeMessage()
     * except it returns a Loggable object rather than logging the
     * message directly
     * 
     * @return Loggable - the message
     */
    public static Loggable raiseFromMustBeMessageLoggable() {
        Object[] args = new Object[] {};
        return new Loggable("2031902", args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, VariableLogLogger.class.getClassLoader());
    }
    

    /**
     * @return String - the message id
     */
    public static String raiseMessageNamesDifferent(java.lang.Object firstName,java.lang.Object secondName) {
        // firstName comes before secondName. Swapping them changes the meaning of the rendered
        // message.
        Object[] args = new Object[] {
          firstName,secondName
        };
        MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031903", args, LOCALIZER_CLASS, VariableLogLogger.class.getClassLoader()));
        return "2031903";
    }
    
    /**
     * This method is identical to method raiseMessageNamesDifferent(java.lang.Object,java.lang.Object)
     * except it returns a Loggable object rather than logging the
     * message directly
     * 
     * @return Loggable - the message
     */
    public static Loggable raiseMessageNamesDifferentLoggable(java.lang.Object firstName,java.lang.Object secondName) {
        // The order must stay the same as in raiseMessageNamesDifferent so that both variants
        // render the same text.
        Object[] args = new Object[] {
          firstName,secondName
        };
        return new Loggable("2031903", args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, VariableLogLogger.class.getClassLoader());
    }
    

    /**
     * @return String - the message id
     */
    public static String raiseCantCreatePartnerLink() {
        Object[] args = new Object[] {
        };
        MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031904", args, LOCALIZER_CLASS, VariableLogLogger.class.getClassLoader()));
        return "2031904";
    }
    
    /**
     * This method is identical to method raiseCantCreatePartnerLink()
     * except it returns a Loggable object rather than logging the
     * message directly
     * 
     * @return Loggable - the message
     */
    public static Loggable raiseCantCreatePartnerLinkLoggable() {
        Object[] args = new Object[] {};
        return new Loggable("2031904", args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, VariableLogLogger.class.getClassLoader());
    }
    

    /**
     * @return String - the message id
     */
    public static String raiseCantClonePartnerLink() {
        Object[] args = new Object[] {
        };
        MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031905", args, LOCALIZER_CLASS, VariableLogLogger.class.getClassLoader()));
        return "2031905";
    }
    
    /**
     * This method is identical to method raiseCantClonePartnerLink()
     * except it returns a Loggable object rather than logging the
     * message directly
     * 
     * @return Loggable - the message
     */
    public static Loggable raiseCantClonePartnerLinkLoggable() {
        Object[] args = new Object[] {};
        return new Loggable("2031905", args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, VariableLogLogger.class.getClassLoader());
    }
    

    /**
     * @return String - the message id
     */
    public static String raiseToMustBePartnerLink() {
        Object[] args = new Object[] {
        };
        MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031906", args, LOCALIZER_CLASS, VariableLogLogger.class.getClassLoader()));
        return "2031906";
    }
    
    /**
     * This method is identical to method raiseToMustBePartnerLink()
     * except it returns a Loggable object rather than logging the
     * message directly
     * 
     * @return Loggable - the message
     */
    public static Loggable raiseToMustBePartnerLinkLoggable() {
        Object[] args = new Object[] {};
        return new Loggable("2031906", args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, VariableLogLogger.class.getClassLoader());
    }
    

    /**
     * @return String - the message id
     */
    public static String raiseCantCreateTextNode() {
        Object[] args = new Object[] {
        };
        MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031907", args, LOCALIZER_CLASS, VariableLogLogger.class.getClassLoader()));
        return "2031907";
    }
    
    /**
     * This method is identical to method raiseCantCreateTextNode()
     * except it returns a Loggable object rather than logging the
     * message directly
     * 
     * @return Loggable - the message
     */
    public static Loggable raiseCantCreateTextNodeLoggable() {
        Object[] args = new Object[] {};
        return new Loggable("2031907", args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, VariableLogLogger.class.getClassLoader());
    }
    

    /**
     * @return String - the message id
     */
    public static String raiseCantCloneTextNode() {
        Object[] args = new Object[] {
        };
        MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031908", args, LOCALIZER_CLASS, VariableLogLogger.class.getClassLoader()));
        return "2031908";
    }
    
    /**
     * This method is identical to method raiseCantCloneTextNode()
     * except it returns a Loggable object rather than logging the
     * message directly
     * 
     * @return Loggable - the message
     */
    public static Loggable raiseCantCloneTextNodeLoggable() {
        Object[] args = new Object[] {};
        return new Loggable("2031908", args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, VariableLogLogger.class.getClassLoader());
    }
    

    /**
     * @return String - the message id
     */
    public static String raiseToMustBeTextNode() {
        Object[] args = new Object[] {
        };
        MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031909", args, LOCALIZER_CLASS, VariableLogLogger.class.getClassLoader()));
        return "2031909";
    }
    
    /**
     * This method is identical to method raiseToMustBeTextNode()
     * except it returns a Loggable object rather than logging the
     * message directly
     * 
     * @return Loggable - the message
     */
    public static Loggable raiseToMustBeTextNodeLoggable() {
        Object[] args = new Object[] {};
        return new Loggable("2031909", args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, VariableLogLogger.class.getClassLoader());
    }
    

    /**
     * @return String - the message id
     */
    public static String raiseToMustBeXmlObject() {
        Object[] args = new Object[] {
        };
        MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031910", args, LOCALIZER_CLASS, VariableLogLogger.class.getClassLoader()));
        return "2031910";
    }
    
    /**
     * This method is identical to method raiseToMustBeXmlObject()
     * except it returns a Loggable object rather than logging the
     * message directly
     * 
     * @return Loggable - the message
     */
    public static Loggable raiseToMustBeXmlObjectLoggable() {
        Object[] args = new Object[] {};
        // XmlObjectVariableService raises this when the copy target is not an XmlObject.
        return new Loggable("2031910", args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, VariableLogLogger.class.getClassLoader());
    }
    

    /**
     * @return String - the message id
     */
    public static String raiseInvalidVariable(java.lang.String variableName,java.lang.String detail) {
        // variableName comes before detail, matching the catalog entry's placeholders.
        Object[] args = new Object[] {
          variableName,detail
        };
        MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031911", args, LOCALIZER_CLASS, VariableLogLogger.class.getClassLoader()));
        return "2031911";
    }
    
    /**
     * This method is identical to method raiseInvalidVariable(java.lang.String,java.lang.String)
     * except it returns a Loggable object rather than logging the
     * message directly
     * 
     * @return Loggable - the message
     */
    public static Loggable raiseInvalidVariableLoggable(java.lang.String variableName,java.lang.String detail) {
        // Same argument order as raiseInvalidVariable.
        Object[] args = new Object[] {
          variableName,detail
        };
        return new Loggable("2031911", args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, VariableLogLogger.class.getClassLoader());
    }
    

    /**
     * keepSrcElementName requires both the from and to expressions to be element information items (EIIs)
     * 
     * @return String - the message id
     */
    public static String raiseKeepSrcElementNameRequiresEIIs() {
        // Same id as the Loggable variant below. Changing one without the other splits a single
        // message into two.
        Object[] args = new Object[] {
        };
        MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031912", args, LOCALIZER_CLASS, VariableLogLogger.class.getClassLoader()));
        return "2031912";
    }
    
    /**
     * This method is identical to method raiseKeepSrcElementNameRequiresEIIs()
     * except it returns a Loggable object rather than logging the
     * message directly
     * 
     * @return Loggable - the message
     */
    public static Loggable raiseKeepSrcElementNameRequiresEIIsLoggable() {
        Object[] args = new Object[] {};
        // XmlObjectVariableService raises this when keepSrcElementName is set and either side is
        // not an element. It also raises it when the assigned value is copied as text.
        return new Loggable("2031912", args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, VariableLogLogger.class.getClassLoader());
    }
    
}
