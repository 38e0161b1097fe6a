/*
 * Wraps a fixed set of numbered catalog messages so that other code can either log one at once or
 * get a Loggable to log later. Each message has a pair of static methods. The first packs its
 * arguments into an Object array, hands a CatalogMessage to the shared MessageLogger and returns
 * the message id. The second puts the same array into a Loggable together with that logger. The
 * logger is looked up by this class's name the first time any method runs, through a nested holder
 * that also listens for registry changes and swaps in a fresh lookup.
 */
package com.bea.bpel.interpreter.exception.messages;

import weblogic.i18n.logging.MessageLogger;
import weblogic.i18n.logging.MessageLoggerRegistry;
import weblogic.i18n.logging.MessageLoggerRegistryListener;
import weblogic.logging.Loggable;

/**
 * Holds no instance state, and the only shared mutable value is the logger field inside the nested
 * holder. The 23 catalog ids run from 2031500 to 2031522. Each id is written three times as a
 * literal: in the log call, in the return, and in the Loggable variant. Changing an id means
 * changing all three copies.
 */
public class ExceptionLogLogger {
   
   /**
    * The localizer class name.
    */
   private final static String LOCALIZER_CLASS = "com.bea.bpel.interpreter.exception.messages.ExceptionLogLogLocalizer";
   
   /**
    * Find a message logger to log against.
    *    
    *    @return A message logger.
    */
   private static MessageLogger findMessageLogger() {
      // The registry key is the fully qualified name of this class,
      // com.bea.bpel.interpreter.exception.messages.ExceptionLogLogger, not the localizer name, so
      // moving or renaming the class changes which logger is found. The holder constructor and the
      // registry callback both use this one lookup.
      return MessageLoggerRegistry.findMessageLogger(ExceptionLogLogger.class.getName());
   }
   
   /**
    * A holder class for the message logger.
    */
   private static final class MessageLoggerInitializer implements MessageLoggerRegistryListener {
      
      /**
       * The singleton instance.
       */
      private static final MessageLoggerInitializer INSTANCE = new MessageLoggerInitializer();
      
      /**
       * The message logger.
       */
      private volatile MessageLogger messageLogger;
      
      /**
       * Construct an instance of this class.
       */
      private MessageLoggerInitializer() {
         // The field is filled before the listener is registered, so the holder already has a
         // logger before the registry can call back, and any later callback simply replaces it.
         // This runs during initialization of the nested class. It therefore happens once, on the
         // first read of INSTANCE, and Java's class initialization lock keeps concurrent first
         // callers from building two holders.
         messageLogger = findMessageLogger();
         // After registration, each registry update reruns the lookup in
         // messageLoggerRegistryUpdated and writes the result into the volatile field. Because the
         // field is volatile, other threads see the new reference on their next read.
         MessageLoggerRegistry.addMessageLoggerRegistryListener(this);
      }

      /* (non-Javadoc)
       * @see weblogic.i18n.logging.MessageLoggerRegistryListener#messageLoggerRegistryUpdated()
       */
      public void messageLoggerRegistryUpdated() {
         // the registry has changed, so look up our logger again
         messageLogger = ExceptionLogLogger.findMessageLogger();
      }
   }

   /**
    * Logs catalog message 2031500.
    *
    * @return the message id
    */
   public static String raiseAmbiguousReceive(Object process, String invoke){
	 
	  // The array is positional: element 0 is the process object and element 1 the invoke string,
	  // and the catalog entry receives them in that order. Swapping them swaps the values the
	  // message shows. Null arguments are not checked here and go into the array as null elements.
	  Object[] parameters = {process, invoke};
	  
	  // INSTANCE.messageLogger is read fresh on each call and not cached, so a logger replaced by
	  // a registry update is the one used here. The first call to reach this line also triggers
	  // the holder's lookup and listener registration.
	  MessageLoggerInitializer.INSTANCE.messageLogger.log(
                                          new weblogic.i18n.logging.CatalogMessage(
                                             "2031500", 
                                             parameters, 
                                             LOCALIZER_CLASS,
                                             ExceptionLogLogger.class.getClassLoader()));
      // The returned string is the same literal id passed to CatalogMessage, so a caller can
      // record which entry was just logged. Nothing here returns formatted message text.
      return "2031500";		  
   }
   	   
   /**
    * Creates a loggable for catalog message 2031500.
    *
    * @return the loggable
    */
   public static Loggable raiseAmbiguousReceiveLoggable(Object process, String invoke){
	 
	  // Built exactly as in the logging method, with the same two positions, so for the same
	  // inputs the Loggable and the direct log call carry identical arguments.
	  Object[] parameters = {process, invoke};
	  
	  // Nothing is logged here; the Loggable only receives the pieces. The logger argument is the
	  // reference the holder has at the moment of this call. If the registry later swaps loggers,
	  // this Loggable keeps the reference it was given, while the String-returning methods pick up
	  // the new one.
	  return new Loggable(
		                     "2031500", 
		                     parameters, 
		                     LOCALIZER_CLASS,
		                     MessageLoggerInitializer.INSTANCE.messageLogger, 
		                     ExceptionLogLogger.class.getClassLoader());              
   }
   	   

   /**
    * Logs catalog message 2031501.
    *
    * @return the message id
    */
   public static String raiseCompletionConditionFailure(String condition){
	 
	  // Has a single slot: the condition string fills position 0. A null condition gives a
	  // one-element array holding null, not an empty array.
	  Object[] parameters = {condition};
	  
	  // A new CatalogMessage is built on every call from the id, the argument array,
	  // LOCALIZER_CLASS and this class's loader, then passed straight to log. No message object is
	  // reused between calls.
	  MessageLoggerInitializer.INSTANCE.messageLogger.log(
                                          new weblogic.i18n.logging.CatalogMessage(
                                             "2031501", 
                                             parameters, 
                                             LOCALIZER_CLASS,
                                             ExceptionLogLogger.class.getClassLoader()));
      // Ids come back as strings, so this returns the text "2031501", not a number. Callers
      // comparing ids must compare strings.
      return "2031501";		  
   }
   	   

   /**
    * Creates a loggable for catalog message 2031501.
    *
    * @return the loggable
    */
   public static Loggable raiseCompletionConditionFailureLoggable(String condition){
	 
	  // Must stay in step with the array in raiseCompletionConditionFailure. Both methods describe
	  // the same catalog entry and differ only in whether logging happens now or later.
	  Object[] parameters = {condition};
	  
	  // Each call creates a new Loggable, and the id here must match the literal used in the
	  // logging method above.
	  return new Loggable(
		                     "2031501", 
		                     parameters, 
		                     LOCALIZER_CLASS,
		                     MessageLoggerInitializer.INSTANCE.messageLogger, 
		                     ExceptionLogLogger.class.getClassLoader());              
   }
   	   

   /**
    * Logs catalog message 2031502.
    *
    * @return the message id
    */
   public static String raiseConflictingReceive(Object process, String invoke1, String invoke2){
	 
	  // Uses three positions: the process object, then the first invoke, then the second. Nothing
	  // compares the two invokes, so passing the same string for both is accepted.
	  Object[] parameters = {process, invoke1, invoke2};
	  
	  MessageLoggerInitializer.INSTANCE.messageLogger.log(
                                          new weblogic.i18n.logging.CatalogMessage(
                                             "2031502", 
                                             parameters, 
                                             LOCALIZER_CLASS,
                                             ExceptionLogLogger.class.getClassLoader()));
      // Must equal the CatalogMessage id above. Editing one without the other would make callers
      // record an id different from the message actually logged.
      return "2031502";		  
   }
   	   

   /**
    * Creates a loggable for catalog message 2031502.
    *
    * @return the loggable
    */
   public static Loggable raiseConflictingReceiveLoggable(Object process, String invoke1, String invoke2){
	 
	  // Uses the same three-slot order as the logging variant: process, invoke1, invoke2.
	  Object[] parameters = {process, invoke1, invoke2};
	  
	  return new Loggable(
		                     "2031502", 
		                     parameters, 
		                     LOCALIZER_CLASS,
		                     MessageLoggerInitializer.INSTANCE.messageLogger, 
		                     ExceptionLogLogger.class.getClassLoader());              
   }
   	   

   /**
    * Logs catalog message 2031503.
    *
    * @return the message id
    */
   public static String raiseConflictingRequest(Object process, String invoke1, String invoke2){
	 
	  // Has the same shape as 2031502 (a process plus two invoke strings) but is a separate
	  // catalog entry. The two methods therefore keep distinct ids even though their arrays are
	  // built identically.
	  Object[] parameters = {process, invoke1, invoke2};
	  
	  MessageLoggerInitializer.INSTANCE.messageLogger.log(
                                          new weblogic.i18n.logging.CatalogMessage(
                                             "2031503", 
                                             parameters, 
                                             LOCALIZER_CLASS,
                                             ExceptionLogLogger.class.getClassLoader()));
      return "2031503";		  
   }
   	   

   /**
    * Creates a loggable for catalog message 2031503.
    *
    * @return the loggable
    */
   public static Loggable raiseConflictingRequestLoggable(Object process, String invoke1, String invoke2){
	 
	  // Positions mirror raiseConflictingRequest exactly, so any reordering must be made in both.
	  Object[] parameters = {process, invoke1, invoke2};
	  
	  return new Loggable(
		                     "2031503", 
		                     parameters, 
		                     LOCALIZER_CLASS,
		                     MessageLoggerInitializer.INSTANCE.messageLogger, 
		                     ExceptionLogLogger.class.getClassLoader());              
   }
   	   

   /**
    * Logs catalog message 2031504.
    *
    * @return the message id
    */
   public static String raiseInvalidBranchCondition(String linkName, int expected, int actual){
	 
	  // Object[] holds only references, so the two int arguments are boxed into Integer objects.
	  // For example, linkName "a", expected 2 and actual 3 give {"a", Integer 2, Integer 3}, with
	  // expected always before actual. Each call allocates new Integer objects.
	  Object[] parameters = {linkName, new Integer(expected), new Integer(actual)};
	  
	  MessageLoggerInitializer.INSTANCE.messageLogger.log(
                                          new weblogic.i18n.logging.CatalogMessage(
                                             "2031504", 
                                             parameters, 
                                             LOCALIZER_CLASS,
                                             ExceptionLogLogger.class.getClassLoader()));
      return "2031504";		  
   }
   	   

   /**
    * Creates a loggable for catalog message 2031504.
    *
    * @return the loggable
    */
   public static Loggable raiseInvalidBranchConditionLoggable(String linkName, int expected, int actual){
	 
	  // Boxing matches the logging variant, so a Loggable built from ("a", 2, 3) carries the same
	  // three values in the same order.
	  Object[] parameters = {linkName, new Integer(expected), new Integer(actual)};
	  
	  return new Loggable(
		                     "2031504", 
		                     parameters, 
		                     LOCALIZER_CLASS,
		                     MessageLoggerInitializer.INSTANCE.messageLogger, 
		                     ExceptionLogLogger.class.getClassLoader());              
   }
   	   

   /**
    * Logs catalog message 2031505.
    *
    * @return the message id
    */
   public static String raiseJoinFailure(){
	 
	  // This message takes no arguments, so the array is empty (length 0) rather than null. The
	  // same empty-array form is used for 2031522.
	  Object[] parameters = {};
	  
	  MessageLoggerInitializer.INSTANCE.messageLogger.log(
                                          new weblogic.i18n.logging.CatalogMessage(
                                             "2031505", 
                                             parameters, 
                                             LOCALIZER_CLASS,
                                             ExceptionLogLogger.class.getClassLoader()));
      return "2031505";		  
   }
   	   

   /**
    * Creates a loggable for catalog message 2031505.
    *
    * @return the loggable
    */
   public static Loggable raiseJoinFailureLoggable(){
	 
	  // Uses an empty array again, so the Loggable receives a non-null argument array even though
	  // there is nothing to fill in.
	  Object[] parameters = {};
	  
	  return new Loggable(
		                     "2031505", 
		                     parameters, 
		                     LOCALIZER_CLASS,
		                     MessageLoggerInitializer.INSTANCE.messageLogger, 
		                     ExceptionLogLogger.class.getClassLoader());              
   }
   	   

   /**
    * Logs catalog message 2031506.
    *
    * @return the message id
    */
   public static String raiseMismatchedAssignmentFailureByClass(Object expectedClass, Object actualClass){
	 
	  // Expected comes before actual here, the opposite of raiseXsltInvalidSourceType (2031512),
	  // where the actual type comes first. Keep each method's own order when editing. Both values
	  // are passed as Object and are not converted.
	  Object[] parameters = {expectedClass, actualClass};
	  
	  MessageLoggerInitializer.INSTANCE.messageLogger.log(
                                          new weblogic.i18n.logging.CatalogMessage(
                                             "2031506", 
                                             parameters, 
                                             LOCALIZER_CLASS,
                                             ExceptionLogLogger.class.getClassLoader()));
      return "2031506";		  
   }
   	   

   /**
    * Creates a loggable for catalog message 2031506.
    *
    * @return the loggable
    */
   public static Loggable raiseMismatchedAssignmentFailureByClassLoggable(Object expectedClass, Object actualClass){
	 
	  // Keeps the expected-then-actual order of the logging variant, so both forms of 2031506 fill
	  // the same slots.
	  Object[] parameters = {expectedClass, actualClass};
	  
	  return new Loggable(
		                     "2031506", 
		                     parameters, 
		                     LOCALIZER_CLASS,
		                     MessageLoggerInitializer.INSTANCE.messageLogger, 
		                     ExceptionLogLogger.class.getClassLoader());              
   }
   	   

   /**
    * Logs catalog message 2031507.
    *
    * @return the message id
    */
   public static String raiseMissingReply(Object process, String invoke, String portType){
	 
	  // Has three slots: process, invoke name, then port type. The otherwise similar 2031508 puts
	  // a partner link in its third slot instead.
	  Object[] parameters = {process, invoke, portType};
	  
	  MessageLoggerInitializer.INSTANCE.messageLogger.log(
                                          new weblogic.i18n.logging.CatalogMessage(
                                             "2031507", 
                                             parameters, 
                                             LOCALIZER_CLASS,
                                             ExceptionLogLogger.class.getClassLoader()));
      return "2031507";		  
   }
   	   

   /**
    * Creates a loggable for catalog message 2031507.
    *
    * @return the loggable
    */
   public static Loggable raiseMissingReplyLoggable(Object process, String invoke, String portType){
	 
	  // Mirrors the array in raiseMissingReply, so a change to one must be repeated in the other.
	  Object[] parameters = {process, invoke, portType};
	  
	  return new Loggable(
		                     "2031507", 
		                     parameters, 
		                     LOCALIZER_CLASS,
		                     MessageLoggerInitializer.INSTANCE.messageLogger, 
		                     ExceptionLogLogger.class.getClassLoader());              
   }
   	   

   /**
    * Logs catalog message 2031508.
    *
    * @return the message id
    */
   public static String raiseMissingRequest(Object process, String invoke, String partnerLink){
	 
	  // Orders the arguments as process, invoke, then partner link. The layout matches 2031507
	  // except for what the third string holds.
	  Object[] parameters = {process, invoke, partnerLink};
	  
	  MessageLoggerInitializer.INSTANCE.messageLogger.log(
                                          new weblogic.i18n.logging.CatalogMessage(
                                             "2031508", 
                                             parameters, 
                                             LOCALIZER_CLASS,
                                             ExceptionLogLogger.class.getClassLoader()));
      return "2031508";		  
   }
   	   

   /**
    * Creates a loggable for catalog message 2031508.
    *
    * @return the loggable
    */
   public static Loggable raiseMissingRequestLoggable(Object process, String invoke, String partnerLink){
	 
	  // Keeps the three positions of raiseMissingRequest, so both variants pass the partner link
	  // last.
	  Object[] parameters = {process, invoke, partnerLink};
	  
	  return new Loggable(
		                     "2031508", 
		                     parameters, 
		                     LOCALIZER_CLASS,
		                     MessageLoggerInitializer.INSTANCE.messageLogger, 
		                     ExceptionLogLogger.class.getClassLoader());              
   }
   	   

   /**
    * Logs catalog message 2031509.
    *
    * @return the message id
    */
   public static String raiseSubLanguageExecutionFault(String faultMessage){
	 
	  // The fault text goes into a single slot exactly as given. Nothing here trims it or limits
	  // its length.
	  Object[] parameters = {faultMessage};
	  
	  MessageLoggerInitializer.INSTANCE.messageLogger.log(
                                          new weblogic.i18n.logging.CatalogMessage(
                                             "2031509", 
                                             parameters, 
                                             LOCALIZER_CLASS,
                                             ExceptionLogLogger.class.getClassLoader()));
      return "2031509";		  
   }
   	   

   /**
    * Creates a loggable for catalog message 2031509.
    *
    * @return the loggable
    */
   public static Loggable raiseSubLanguageExecutionFaultLoggable(String faultMessage){
	 
	  // Uses the same single-slot array, so a Loggable and a direct log of the same fault text
	  // carry identical arguments.
	  Object[] parameters = {faultMessage};
	  
	  return new Loggable(
		                     "2031509", 
		                     parameters, 
		                     LOCALIZER_CLASS,
		                     MessageLoggerInitializer.INSTANCE.messageLogger, 
		                     ExceptionLogLogger.class.getClassLoader());              
   }
   	   

   /**
    * Logs catalog message 2031510.
    *
    * @return the message id
    */
   public static String raiseUninitializedPartnerRole(Object partnerRole){
	 
	  // partnerRole is typed Object, so any value, including null, is stored as is. This method
	  // does no conversion to text.
	  Object[] parameters = {partnerRole};
	  
	  MessageLoggerInitializer.INSTANCE.messageLogger.log(
                                          new weblogic.i18n.logging.CatalogMessage(
                                             "2031510", 
                                             parameters, 
                                             LOCALIZER_CLASS,
                                             ExceptionLogLogger.class.getClassLoader()));
      return "2031510";		  
   }
   	   

   /**
    * Creates a loggable for catalog message 2031510.
    *
    * @return the loggable
    */
   public static Loggable raiseUninitializedPartnerRoleLoggable(Object partnerRole){
	 
	  // Uses the same one-element array as the logging variant, with the partner role in slot 0.
	  Object[] parameters = {partnerRole};
	  
	  return new Loggable(
		                     "2031510", 
		                     parameters, 
		                     LOCALIZER_CLASS,
		                     MessageLoggerInitializer.INSTANCE.messageLogger, 
		                     ExceptionLogLogger.class.getClassLoader());              
   }
   	   

   /**
    * Logs catalog message 2031511.
    *
    * @return the message id
    */
   public static String raiseXsltInvalidSourceMultiple(int count){
	 
	  // The count is boxed into an Integer for the Object array. Nothing checks its range, so 0 or
	  // a negative value is passed through. For example, count 2 gives {Integer 2}.
	  Object[] parameters = {new Integer(count)};
	  
	  MessageLoggerInitializer.INSTANCE.messageLogger.log(
                                          new weblogic.i18n.logging.CatalogMessage(
                                             "2031511", 
                                             parameters, 
                                             LOCALIZER_CLASS,
                                             ExceptionLogLogger.class.getClassLoader()));
      return "2031511";		  
   }
   	   

   /**
    * Creates a loggable for catalog message 2031511.
    *
    * @return the loggable
    */
   public static Loggable raiseXsltInvalidSourceMultipleLoggable(int count){
	 
	  // Boxed the same way as in the logging variant, so the id and the argument match between the
	  // two.
	  Object[] parameters = {new Integer(count)};
	  
	  return new Loggable(
		                     "2031511", 
		                     parameters, 
		                     LOCALIZER_CLASS,
		                     MessageLoggerInitializer.INSTANCE.messageLogger, 
		                     ExceptionLogLogger.class.getClassLoader());              
   }
   	   

   /**
    * Logs catalog message 2031512.
    *
    * @return the message id
    */
   public static String raiseXsltInvalidSourceType(Object actualType, Object expectedType){
	 
	  // Actual type comes first, then expected type: for actual A and expected E the array is {A,
	  // E}. This order differs from 2031506, so arguments copied from that method would land in
	  // swapped slots.
	  Object[] parameters = {actualType, expectedType};
	  
	  MessageLoggerInitializer.INSTANCE.messageLogger.log(
                                          new weblogic.i18n.logging.CatalogMessage(
                                             "2031512", 
                                             parameters, 
                                             LOCALIZER_CLASS,
                                             ExceptionLogLogger.class.getClassLoader()));
      return "2031512";		  
   }
   	   

   /**
    * Creates a loggable for catalog message 2031512.
    *
    * @return the loggable
    */
   public static Loggable raiseXsltInvalidSourceTypeLoggable(Object actualType, Object expectedType){
	 
	  // Keeps the actual-then-expected order of raiseXsltInvalidSourceType, so both forms of
	  // 2031512 agree.
	  Object[] parameters = {actualType, expectedType};
	  
	  return new Loggable(
		                     "2031512", 
		                     parameters, 
		                     LOCALIZER_CLASS,
		                     MessageLoggerInitializer.INSTANCE.messageLogger, 
		                     ExceptionLogLogger.class.getClassLoader());              
   }
   	   

   /**
    * Logs catalog message 2031513.
    *
    * @return the message id
    */
   public static String raiseXsltStylesheetNotFound(String expression){
	 
	  // The expression string is the only argument and is placed in slot 0 as passed.
	  Object[] parameters = {expression};
	  
	  MessageLoggerInitializer.INSTANCE.messageLogger.log(
                                          new weblogic.i18n.logging.CatalogMessage(
                                             "2031513", 
                                             parameters, 
                                             LOCALIZER_CLASS,
                                             ExceptionLogLogger.class.getClassLoader()));
      return "2031513";		  
   }
   	   

   /**
    * Creates a loggable for catalog message 2031513.
    *
    * @return the loggable
    */
   public static Loggable raiseXsltStylesheetNotFoundLoggable(String expression){
	 
	  // Uses the same one-slot array as the logging variant, so both carry the expression in
	  // position 0.
	  Object[] parameters = {expression};
	  
	  return new Loggable(
		                     "2031513", 
		                     parameters, 
		                     LOCALIZER_CLASS,
		                     MessageLoggerInitializer.INSTANCE.messageLogger, 
		                     ExceptionLogLogger.class.getClassLoader());              
   }
   	   

   /**
    * Logs catalog message 2031514.
    *
    * @return the message id
    */
   public static String raiseMessageUnconsumed(Object stepGuid, Object processGuid, String message){
	 
	  // Takes two Object identifiers and one String: the step id, then the process id, then the
	  // message. Both id arguments are typed Object, so this method requires no particular id
	  // type.
	  Object[] parameters = {stepGuid, processGuid, message};
	  
	  MessageLoggerInitializer.INSTANCE.messageLogger.log(
                                          new weblogic.i18n.logging.CatalogMessage(
                                             "2031514", 
                                             parameters, 
                                             LOCALIZER_CLASS,
                                             ExceptionLogLogger.class.getClassLoader()));
      return "2031514";		  
   }
   	   

   /**
    * Creates a loggable for catalog message 2031514.
    *
    * @return the loggable
    */
   public static Loggable raiseMessageUnconsumedLoggable(Object stepGuid, Object processGuid, String message){
	 
	  // Uses the same step, process, message order as the logging variant. Reordering one without
	  // the other would make the two forms disagree.
	  Object[] parameters = {stepGuid, processGuid, message};
	  
	  return new Loggable(
		                     "2031514", 
		                     parameters, 
		                     LOCALIZER_CLASS,
		                     MessageLoggerInitializer.INSTANCE.messageLogger, 
		                     ExceptionLogLogger.class.getClassLoader());              
   }
   	   

   /**
    * Logs catalog message 2031515.
    *
    * @return the message id
    */
   public static String raiseMismatchedAssignmentFailureByInfoset(Object localName, Object uri){
	 
	  // Local name comes first, then URI: for a name n with URI u the array is {n, u}. Passing
	  // them the other way round would swap them in the message.
	  Object[] parameters = {localName, uri};
	  
	  MessageLoggerInitializer.INSTANCE.messageLogger.log(
                                          new weblogic.i18n.logging.CatalogMessage(
                                             "2031515", 
                                             parameters, 
                                             LOCALIZER_CLASS,
                                             ExceptionLogLogger.class.getClassLoader()));
      return "2031515";		  
   }
   	   

   /**
    * Creates a loggable for catalog message 2031515.
    *
    * @return the loggable
    */
   public static Loggable raiseMismatchedAssignmentFailureByInfosetLoggable(Object localName, Object uri){
	 
	  // Keeps the local-name-then-URI order of the logging variant.
	  Object[] parameters = {localName, uri};
	  
	  return new Loggable(
		                     "2031515", 
		                     parameters, 
		                     LOCALIZER_CLASS,
		                     MessageLoggerInitializer.INSTANCE.messageLogger, 
		                     ExceptionLogLogger.class.getClassLoader());              
   }
   	   

   /**
    * Logs catalog message 2031516.
    *
    * @return the message id
    */
   public static String raiseProcessInstanceNotFound(String id){
	 
	  // The instance id arrives as a String and is placed in slot 0 without parsing, so any text,
	  // numeric or not, is accepted.
	  Object[] parameters = {id};
	  
	  MessageLoggerInitializer.INSTANCE.messageLogger.log(
                                          new weblogic.i18n.logging.CatalogMessage(
                                             "2031516", 
                                             parameters, 
                                             LOCALIZER_CLASS,
                                             ExceptionLogLogger.class.getClassLoader()));
      return "2031516";		  
   }
   	   

   /**
    * Creates a loggable for catalog message 2031516.
    *
    * @return the loggable
    */
   public static Loggable raiseProcessInstanceNotFoundLoggable(String id){
	 
	  // Uses the same single-slot array, so the Loggable carries the id text exactly as the
	  // logging variant would.
	  Object[] parameters = {id};
	  
	  return new Loggable(
		                     "2031516", 
		                     parameters, 
		                     LOCALIZER_CLASS,
		                     MessageLoggerInitializer.INSTANCE.messageLogger, 
		                     ExceptionLogLogger.class.getClassLoader());              
   }
   	   

   /**
    * Logs catalog message 2031517.
    *
    * @return the message id
    */
   public static String raiseUninitializedLink(String linkName){
	 
	  // Uses one slot for the link name. 2031504 also takes a link name but builds a three-element
	  // array, so the two entries have different layouts.
	  Object[] parameters = {linkName};
	  
	  MessageLoggerInitializer.INSTANCE.messageLogger.log(
                                          new weblogic.i18n.logging.CatalogMessage(
                                             "2031517", 
                                             parameters, 
                                             LOCALIZER_CLASS,
                                             ExceptionLogLogger.class.getClassLoader()));
      return "2031517";		  
   }
   	   

   /**
    * Creates a loggable for catalog message 2031517.
    *
    * @return the loggable
    */
   public static Loggable raiseUninitializedLinkLoggable(String linkName){
	 
	  // Mirrors raiseUninitializedLink's one-element array with the link name in position 0.
	  Object[] parameters = {linkName};
	  
	  return new Loggable(
		                     "2031517", 
		                     parameters, 
		                     LOCALIZER_CLASS,
		                     MessageLoggerInitializer.INSTANCE.messageLogger, 
		                     ExceptionLogLogger.class.getClassLoader());              
   }
   	   

   /**
    * Logs catalog message 2031518.
    *
    * @return the message id
    */
   public static String raiseUninitializedVariable(String variableName){
	 
	  // Uses a single-slot array holding the variable name as given, with no null or empty check.
	  Object[] parameters = {variableName};
	  
	  MessageLoggerInitializer.INSTANCE.messageLogger.log(
                                          new weblogic.i18n.logging.CatalogMessage(
                                             "2031518", 
                                             parameters, 
                                             LOCALIZER_CLASS,
                                             ExceptionLogLogger.class.getClassLoader()));
      return "2031518";		  
   }
   	   

   /**
    * Creates a loggable for catalog message 2031518.
    *
    * @return the loggable
    */
   public static Loggable raiseUninitializedVariableLoggable(String variableName){
	 
	  // Uses the same one-element layout as the logging variant, so both forms of 2031518 agree.
	  Object[] parameters = {variableName};
	  
	  return new Loggable(
		                     "2031518", 
		                     parameters, 
		                     LOCALIZER_CLASS,
		                     MessageLoggerInitializer.INSTANCE.messageLogger, 
		                     ExceptionLogLogger.class.getClassLoader());              
   }
   	   

   /**
    * Logs catalog message 2031519.
    *
    * @return the message id
    */
   public static String raiseUninitializedInboundMessage(Object partnerRole){
	 
	  // Takes the same single Object argument, named partnerRole, as 2031510 and 2031520. The
	  // three methods build identical one-element arrays and differ only in the catalog id they
	  // use.
	  Object[] parameters = {partnerRole};
	  
	  MessageLoggerInitializer.INSTANCE.messageLogger.log(
                                          new weblogic.i18n.logging.CatalogMessage(
                                             "2031519", 
                                             parameters, 
                                             LOCALIZER_CLASS,
                                             ExceptionLogLogger.class.getClassLoader()));
      return "2031519";		  
   }
   	   

   /**
    * Creates a loggable for catalog message 2031519.
    *
    * @return the loggable
    */
   public static Loggable raiseUninitializedInboundMessageLoggable(Object partnerRole){
	 
	  // Keeps the one-element array of raiseUninitializedInboundMessage, with the id literal
	  // matching it.
	  Object[] parameters = {partnerRole};
	  
	  return new Loggable(
		                     "2031519", 
		                     parameters, 
		                     LOCALIZER_CLASS,
		                     MessageLoggerInitializer.INSTANCE.messageLogger, 
		                     ExceptionLogLogger.class.getClassLoader());              
   }
   	   

   /**
    * Logs catalog message 2031520.
    *
    * @return the message id
    */
   public static String raiseUninitializedOutboundMessage(Object partnerRole){
	 
	  // Has a layout identical to 2031519; only the id differs. Choosing between the inbound and
	  // outbound methods is therefore only a choice of catalog entry.
	  Object[] parameters = {partnerRole};
	  
	  MessageLoggerInitializer.INSTANCE.messageLogger.log(
                                          new weblogic.i18n.logging.CatalogMessage(
                                             "2031520", 
                                             parameters, 
                                             LOCALIZER_CLASS,
                                             ExceptionLogLogger.class.getClassLoader()));
      return "2031520";		  
   }
   	   

   /**
    * Creates a loggable for catalog message 2031520.
    *
    * @return the loggable
    */
   public static Loggable raiseUninitializedOutboundMessageLoggable(Object partnerRole){
	 
	  // Matches the logging variant's single Object slot and its id 2031520.
	  Object[] parameters = {partnerRole};
	  
	  return new Loggable(
		                     "2031520", 
		                     parameters, 
		                     LOCALIZER_CLASS,
		                     MessageLoggerInitializer.INSTANCE.messageLogger, 
		                     ExceptionLogLogger.class.getClassLoader());              
   }
   	   

   /**
    * Logs catalog message 2031521.
    *
    * @return the message id
    */
   public static String raiseSelectionFailureWrongSize(String message, int count){
	 
	  // Mixes types: the String message goes in slot 0 and the count, boxed to Integer, in slot 1.
	  // For message "m" and count 3 the array is {"m", Integer 3}.
	  Object[] parameters = {message, new Integer(count)};
	  
	  MessageLoggerInitializer.INSTANCE.messageLogger.log(
                                          new weblogic.i18n.logging.CatalogMessage(
                                             "2031521", 
                                             parameters, 
                                             LOCALIZER_CLASS,
                                             ExceptionLogLogger.class.getClassLoader()));
      return "2031521";		  
   }
   	   

   /**
    * Creates a loggable for catalog message 2031521.
    *
    * @return the loggable
    */
   public static Loggable raiseSelectionFailureWrongSizeLoggable(String message, int count){
	 
	  // Boxes the count the same way, so a Loggable built from ("m", 3) holds {"m", Integer 3}.
	  Object[] parameters = {message, new Integer(count)};
	  
	  return new Loggable(
		                     "2031521", 
		                     parameters, 
		                     LOCALIZER_CLASS,
		                     MessageLoggerInitializer.INSTANCE.messageLogger, 
		                     ExceptionLogLogger.class.getClassLoader());              
   }
   	   

   /**
    * Logs catalog message 2031522.
    *
    * @return the message id
    */
   public static String raiseNestedTransactionsNotAllowed(){
	 
	  // Takes no arguments, so the array is empty, as with 2031505.
	  Object[] parameters = {};
	  
	  MessageLoggerInitializer.INSTANCE.messageLogger.log(
                                          new weblogic.i18n.logging.CatalogMessage(
                                             "2031522", 
                                             parameters, 
                                             LOCALIZER_CLASS,
                                             ExceptionLogLogger.class.getClassLoader()));
      return "2031522";		  
   }
   	   

   /**
    * Creates a loggable for catalog message 2031522.
    *
    * @return the loggable
    */
   public static Loggable raiseNestedTransactionsNotAllowedLoggable(){
	 
	  // Uses an empty array here too; the Loggable is still built with a non-null array even
	  // though there is nothing to substitute.
	  Object[] parameters = {};
	  
	  // 2031522 is the highest id used here. As with every other pair, its literal appears in the
	  // log call, the return and this constructor call, and all three must match.
	  return new Loggable(
		                     "2031522", 
		                     parameters, 
		                     LOCALIZER_CLASS,
		                     MessageLoggerInitializer.INSTANCE.messageLogger, 
		                     ExceptionLogLogger.class.getClassLoader());              
   }
   	      
   
}
