/*
 * Writes catalog messages for instruction errors through a shared WebLogic message logger. Each
 * message id has two static methods. One builds a CatalogMessage, logs it at once and returns the
 * id string. The other only builds a Loggable carrying the same id, arguments, localizer name,
 * logger and class loader, and logs nothing. All methods read one logger reference held by a
 * nested holder, which looks the logger up on first use and looks it up again whenever the
 * registry reports a change.
 */
package com.bea.bpel.interpreter.internal.instruction.messages;

import weblogic.i18n.logging.CatalogMessage;
import weblogic.i18n.logging.MessageLogger;
import weblogic.i18n.logging.MessageLoggerRegistry;
import weblogic.i18n.logging.MessageLoggerRegistryListener;
import weblogic.logging.Loggable;

/**
 * Logger class for Instruction messages.  IDs 203175-0 to 203177-1
 *
 */
public class InstructionLogLogger {

	/**
	 * Passed by name, not as a class reference, together with this class's loader, so the
	 * localizer is resolved from the same loader that loaded this logger. Every message and
	 * Loggable below uses this one value.
	 */
	private final static String LOCALIZER_CLASS = "com.bea.bpel.interpreter.internal.instruction.messages.InstructionLogLogLocalizer";

	/**
	 * The registry key is this class's fully qualified name. Both the first lookup and every
	 * refresh go through this method, so the key stays the same across updates.
	 */
	private static MessageLogger findMessageLogger() {
		return MessageLoggerRegistry.findMessageLogger(InstructionLogLogger.class.getName());
	}
	
	/**
	 * The JVM runs this nested class's static initializer only when INSTANCE is first read, and
	 * runs it once under the class-initialization lock. So the logger lookup and the listener
	 * registration happen on the first message call, not when the outer class loads.
	 */
	private static final class MessageLoggerInitializer implements MessageLoggerRegistryListener {
		/**
		 * The single holder shared by all methods. The registry keeps a reference to it as a
		 * listener once the constructor has run.
		 */
		private static final MessageLoggerInitializer INSTANCE = new MessageLoggerInitializer();
		/**
		 * Volatile so that a replacement written by the registry callback becomes visible to
		 * threads logging elsewhere, without locking. Each method copies it into a local once, so
		 * a single call never mixes two loggers.
		 */
		private volatile MessageLogger messageLogger;
		private MessageLoggerInitializer() {
			// The lookup runs before the listener is added, so the field holds a value before any
			// update callback can reach this instance.
			messageLogger = InstructionLogLogger.findMessageLogger();
			// Registering here ties the holder's life to the registry: from now on every registry
			// change replaces messageLogger.
			MessageLoggerRegistry.addMessageLoggerRegistryListener(this);
		}
		/**
		 * Replaces the whole reference with a fresh lookup instead of changing the old logger. A
		 * concurrent reader therefore sees either the previous logger or the new one, never a
		 * partial state.
		 */
		public void messageLoggerRegistryUpdated() {
			messageLogger = InstructionLogLogger.findMessageLogger();
		}
	}


	/**
	 *  Message catalog id: == 2031750
	 */
	public static String raiseToValueNull () {
		// This message has no placeholders, but CatalogMessage still takes an argument array, so
		// an empty one is passed.
		Object [] args = { };
		// The first read of INSTANCE from any method triggers the holder's initialization
		// described above; later reads just fetch the current volatile value.
		MessageLogger msgLogger = MessageLoggerInitializer.INSTANCE.messageLogger;
		// The message is built and logged immediately. The id literal here must match the one
		// returned below and the one in the Loggable variant, or log output and callers will
		// disagree.
		msgLogger.log(new CatalogMessage("2031750", args, LOCALIZER_CLASS, InstructionLogLogger.class.getClassLoader()));
		// Returns the catalog id, not the formatted text. For example, a caller gets "2031750"
		// whether or not the logger printed anything.
		return "2031750";
	}

	/**
	 * Builds the same id and arguments as raiseToValueNull but does not call log, so nothing is
	 * written in this method. The Loggable keeps the logger that was current at construction, even
	 * if the registry later replaces it.
	 */
	public static Loggable raiseToValueNullLoggable () {
		Object [] args = { };
		MessageLogger msgLogger = MessageLoggerInitializer.INSTANCE.messageLogger;
		Loggable loggable = new Loggable("2031750", args, LOCALIZER_CLASS, 
				msgLogger, InstructionLogLogger.class.getClassLoader());
		return loggable;
	}


	/**
	 *  Message catalog id: == 2031751
	 */
	public static String raiseFromValueNull () {
		// The empty-argument messages (2031750, 2031751, 2031752, 2031755, 2031756) all follow
		// this shape, differing only in the id literal.
		Object [] args = { };
		MessageLogger msgLogger = MessageLoggerInitializer.INSTANCE.messageLogger;
		msgLogger.log(new CatalogMessage("2031751", args, LOCALIZER_CLASS, InstructionLogLogger.class.getClassLoader()));
		return "2031751";
	}

	public static Loggable raiseFromValueNullLoggable () {
		Object [] args = { };
		MessageLogger msgLogger = MessageLoggerInitializer.INSTANCE.messageLogger;
		Loggable loggable = new Loggable("2031751", args, LOCALIZER_CLASS, 
				msgLogger, InstructionLogLogger.class.getClassLoader());
		return loggable;
	}


	/**
	 *  Message catalog id: == 2031752
	 */
	public static String raiseExit () {
		// Same log-and-return pattern with id 2031752. Changing the id means editing three
		// literals across the pair of methods.
		Object [] args = { };
		MessageLogger msgLogger = MessageLoggerInitializer.INSTANCE.messageLogger;
		msgLogger.log(new CatalogMessage("2031752", args, LOCALIZER_CLASS, InstructionLogLogger.class.getClassLoader()));
		return "2031752";
	}

	public static Loggable raiseExitLoggable () {
		Object [] args = { };
		MessageLogger msgLogger = MessageLoggerInitializer.INSTANCE.messageLogger;
		Loggable loggable = new Loggable("2031752", args, LOCALIZER_CLASS, 
				msgLogger, InstructionLogLogger.class.getClassLoader());
		return loggable;
	}


	/**
	 *  Message catalog id: == 2031753
	 */
	public static String raiseConditionNotBoolean (Object param0) {
		// The single argument fills position 0 of the message's arguments. It is typed Object, so
		// any value, including null, is placed in the array unchanged.
		Object [] args = { param0 };
		MessageLogger msgLogger = MessageLoggerInitializer.INSTANCE.messageLogger;
		msgLogger.log(new CatalogMessage("2031753", args, LOCALIZER_CLASS, InstructionLogLogger.class.getClassLoader()));
		return "2031753";
	}

	/**
	 * Mirrors raiseConditionNotBoolean with the same one-element array. The argument is captured
	 * when the Loggable is built, not when it is later used.
	 */
	public static Loggable raiseConditionNotBooleanLoggable (Object param0) {
		Object [] args = { param0 };
		MessageLogger msgLogger = MessageLoggerInitializer.INSTANCE.messageLogger;
		Loggable loggable = new Loggable("2031753", args, LOCALIZER_CLASS, 
				msgLogger, InstructionLogLogger.class.getClassLoader());
		return loggable;
	}


	/**
	 *  Message catalog id: == 2031754
	 */
	public static String raiseInvokeUnexpectedResponse (Object param0) {
		// The argument array is rebuilt on each call, so separate calls never share an array.
		Object [] args = { param0 };
		MessageLogger msgLogger = MessageLoggerInitializer.INSTANCE.messageLogger;
		msgLogger.log(new CatalogMessage("2031754", args, LOCALIZER_CLASS, InstructionLogLogger.class.getClassLoader()));
		return "2031754";
	}

	public static Loggable raiseInvokeUnexpectedResponseLoggable (Object param0) {
		Object [] args = { param0 };
		MessageLogger msgLogger = MessageLoggerInitializer.INSTANCE.messageLogger;
		Loggable loggable = new Loggable("2031754", args, LOCALIZER_CLASS, 
				msgLogger, InstructionLogLogger.class.getClassLoader());
		return loggable;
	}


	/**
	 *  Message catalog id: == 2031755
	 */
	public static String raiseInvokeNoResponse () {
		// No arguments for id 2031755, matching raiseInvokeNoResponseLoggable below.
		Object [] args = { };
		MessageLogger msgLogger = MessageLoggerInitializer.INSTANCE.messageLogger;
		msgLogger.log(new CatalogMessage("2031755", args, LOCALIZER_CLASS, InstructionLogLogger.class.getClassLoader()));
		return "2031755";
	}

	public static Loggable raiseInvokeNoResponseLoggable () {
		Object [] args = { };
		MessageLogger msgLogger = MessageLoggerInitializer.INSTANCE.messageLogger;
		Loggable loggable = new Loggable("2031755", args, LOCALIZER_CLASS, 
				msgLogger, InstructionLogLogger.class.getClassLoader());
		return loggable;
	}


	/**
	 *  Message catalog id: == 2031756
	 */
	public static String raiseInvokeFaultResponse () {
		Object [] args = { };
		MessageLogger msgLogger = MessageLoggerInitializer.INSTANCE.messageLogger;
		msgLogger.log(new CatalogMessage("2031756", args, LOCALIZER_CLASS, InstructionLogLogger.class.getClassLoader()));
		return "2031756";
	}

	public static Loggable raiseInvokeFaultResponseLoggable () {
		Object [] args = { };
		MessageLogger msgLogger = MessageLoggerInitializer.INSTANCE.messageLogger;
		Loggable loggable = new Loggable("2031756", args, LOCALIZER_CLASS, 
				msgLogger, InstructionLogLogger.class.getClassLoader());
		return loggable;
	}


	/**
	 *  Message catalog id: == 2031757
	 */
	public static String raiseInvalidTimer (Object param0) {
		// Id 2031757 takes one Object argument at position 0.
		Object [] args = { param0 };
		MessageLogger msgLogger = MessageLoggerInitializer.INSTANCE.messageLogger;
		msgLogger.log(new CatalogMessage("2031757", args, LOCALIZER_CLASS, InstructionLogLogger.class.getClassLoader()));
		return "2031757";
	}

	public static Loggable raiseInvalidTimerLoggable (Object param0) {
		Object [] args = { param0 };
		MessageLogger msgLogger = MessageLoggerInitializer.INSTANCE.messageLogger;
		Loggable loggable = new Loggable("2031757", args, LOCALIZER_CLASS, 
				msgLogger, InstructionLogLogger.class.getClassLoader());
		return loggable;
	}


	/**
	 *  Message catalog id: == 2031758
	 */
	public static String raiseInvalidRepeatEvery (Object param0) {
		// Id 2031758 follows the same one-argument pattern. The Loggable variant below must keep
		// the same argument order.
		Object [] args = { param0 };
		MessageLogger msgLogger = MessageLoggerInitializer.INSTANCE.messageLogger;
		msgLogger.log(new CatalogMessage("2031758", args, LOCALIZER_CLASS, InstructionLogLogger.class.getClassLoader()));
		return "2031758";
	}

	public static Loggable raiseInvalidRepeatEveryLoggable (Object param0) {
		Object [] args = { param0 };
		MessageLogger msgLogger = MessageLoggerInitializer.INSTANCE.messageLogger;
		Loggable loggable = new Loggable("2031758", args, LOCALIZER_CLASS, 
				msgLogger, InstructionLogLogger.class.getClassLoader());
		return loggable;
	}


	/**
	 *  Message catalog id: == 2031759
	 */
	public static String raiseInvalidDeadline (String param0) {
		// Unlike most single-argument methods here, this one and raiseInvalidDuration declare the
		// argument as String. It still goes into an Object array, so the localizer sees it as a
		// plain object.
		Object [] args = { param0 };
		MessageLogger msgLogger = MessageLoggerInitializer.INSTANCE.messageLogger;
		msgLogger.log(new CatalogMessage("2031759", args, LOCALIZER_CLASS, InstructionLogLogger.class.getClassLoader()));
		return "2031759";
	}

	public static Loggable raiseInvalidDeadlineLoggable (String param0) {
		Object [] args = { param0 };
		MessageLogger msgLogger = MessageLoggerInitializer.INSTANCE.messageLogger;
		Loggable loggable = new Loggable("2031759", args, LOCALIZER_CLASS, 
				msgLogger, InstructionLogLogger.class.getClassLoader());
		return loggable;
	}


	/**
	 *  Message catalog id: == 2031760
	 */
	public static String raiseInvalidDuration (String param0) {
		// Id 2031760 takes a String argument at position 0, as in raiseInvalidDeadline.
		Object [] args = { param0 };
		MessageLogger msgLogger = MessageLoggerInitializer.INSTANCE.messageLogger;
		msgLogger.log(new CatalogMessage("2031760", args, LOCALIZER_CLASS, InstructionLogLogger.class.getClassLoader()));
		return "2031760";
	}

	public static Loggable raiseInvalidDurationLoggable (String param0) {
		Object [] args = { param0 };
		MessageLogger msgLogger = MessageLoggerInitializer.INSTANCE.messageLogger;
		Loggable loggable = new Loggable("2031760", args, LOCALIZER_CLASS, 
				msgLogger, InstructionLogLogger.class.getClassLoader());
		return loggable;
	}


	/**
	 *  Message catalog id: == 2031761
	 */
	public static String raiseUnhandledStandardFault (Object param0) {
		// Id 2031761 takes one Object argument. Logging happens before the id is returned, so an
		// exception thrown by log stops the id from reaching the caller.
		Object [] args = { param0 };
		MessageLogger msgLogger = MessageLoggerInitializer.INSTANCE.messageLogger;
		msgLogger.log(new CatalogMessage("2031761", args, LOCALIZER_CLASS, InstructionLogLogger.class.getClassLoader()));
		return "2031761";
	}

	public static Loggable raiseUnhandledStandardFaultLoggable (Object param0) {
		Object [] args = { param0 };
		MessageLogger msgLogger = MessageLoggerInitializer.INSTANCE.messageLogger;
		Loggable loggable = new Loggable("2031761", args, LOCALIZER_CLASS, 
				msgLogger, InstructionLogLogger.class.getClassLoader());
		return loggable;
	}


	/**
	 *  Message catalog id: == 2031762
	 */
	public static String raiseOperationNotFound (Object param0, String param1) {
		// Two arguments, kept in declaration order: param0 at index 0 and param1 at index 1.
		// Swapping them would swap their places in the formatted message.
		Object [] args = { param0, param1 };
		MessageLogger msgLogger = MessageLoggerInitializer.INSTANCE.messageLogger;
		msgLogger.log(new CatalogMessage("2031762", args, LOCALIZER_CLASS, InstructionLogLogger.class.getClassLoader()));
		return "2031762";
	}

	/**
	 * Must build its array in the same order as raiseOperationNotFound so both paths format
	 * identically.
	 */
	public static Loggable raiseOperationNotFoundLoggable (Object param0, String param1) {
		Object [] args = { param0, param1 };
		MessageLogger msgLogger = MessageLoggerInitializer.INSTANCE.messageLogger;
		Loggable loggable = new Loggable("2031762", args, LOCALIZER_CLASS, 
				msgLogger, InstructionLogLogger.class.getClassLoader());
		return loggable;
	}


	/**
	 *  Message catalog id: == 2031763
	 */
	public static String raiseCompletionConditionWrongType (Object param0) {
		// Id 2031763, one Object argument.
		Object [] args = { param0 };
		MessageLogger msgLogger = MessageLoggerInitializer.INSTANCE.messageLogger;
		msgLogger.log(new CatalogMessage("2031763", args, LOCALIZER_CLASS, InstructionLogLogger.class.getClassLoader()));
		return "2031763";
	}

	public static Loggable raiseCompletionConditionWrongTypeLoggable (Object param0) {
		Object [] args = { param0 };
		MessageLogger msgLogger = MessageLoggerInitializer.INSTANCE.messageLogger;
		Loggable loggable = new Loggable("2031763", args, LOCALIZER_CLASS, 
				msgLogger, InstructionLogLogger.class.getClassLoader());
		return loggable;
	}


	/**
	 *  Message catalog id: == 2031764
	 */
	public static String raiseCompletionConditionInvalid (Object param0) {
		// Id 2031764 has the same signature as 2031763, so only the id literal separates the two.
		// A wrong literal would go unnoticed by the compiler.
		Object [] args = { param0 };
		MessageLogger msgLogger = MessageLoggerInitializer.INSTANCE.messageLogger;
		msgLogger.log(new CatalogMessage("2031764", args, LOCALIZER_CLASS, InstructionLogLogger.class.getClassLoader()));
		return "2031764";
	}

	public static Loggable raiseCompletionConditionInvalidLoggable (Object param0) {
		Object [] args = { param0 };
		MessageLogger msgLogger = MessageLoggerInitializer.INSTANCE.messageLogger;
		Loggable loggable = new Loggable("2031764", args, LOCALIZER_CLASS, 
				msgLogger, InstructionLogLogger.class.getClassLoader());
		return loggable;
	}


	/**
	 *  Message catalog id: == 2031765
	 */
	public static String raiseInvalidTimerExpression (String param0, String param1) {
		// Two String arguments in declaration order; id 2031765 is the other two-argument message
		// besides 2031762.
		Object [] args = { param0, param1 };
		MessageLogger msgLogger = MessageLoggerInitializer.INSTANCE.messageLogger;
		msgLogger.log(new CatalogMessage("2031765", args, LOCALIZER_CLASS, InstructionLogLogger.class.getClassLoader()));
		return "2031765";
	}

	public static Loggable raiseInvalidTimerExpressionLoggable (String param0, String param1) {
		Object [] args = { param0, param1 };
		MessageLogger msgLogger = MessageLoggerInitializer.INSTANCE.messageLogger;
		Loggable loggable = new Loggable("2031765", args, LOCALIZER_CLASS, 
				msgLogger, InstructionLogLogger.class.getClassLoader());
		return loggable;
	}


	/**
	 *  Message catalog id: == 2031766
	 */
	public static String raiseInvalidDate (Object param0) {
		// Id 2031766 takes one Object argument at position 0.
		Object [] args = { param0 };
		MessageLogger msgLogger = MessageLoggerInitializer.INSTANCE.messageLogger;
		msgLogger.log(new CatalogMessage("2031766", args, LOCALIZER_CLASS, InstructionLogLogger.class.getClassLoader()));
		return "2031766";
	}

	public static Loggable raiseInvalidDateLoggable (Object param0) {
		Object [] args = { param0 };
		MessageLogger msgLogger = MessageLoggerInitializer.INSTANCE.messageLogger;
		Loggable loggable = new Loggable("2031766", args, LOCALIZER_CLASS, 
				msgLogger, InstructionLogLogger.class.getClassLoader());
		return loggable;
	}


	/**
	 *  Message catalog id: == 2031767
	 */
	public static String raiseThrownFault (Object param0) {
		// Id 2031767 takes one Object argument. The returned string is the id, the same as the
		// literal passed to CatalogMessage.
		Object [] args = { param0 };
		MessageLogger msgLogger = MessageLoggerInitializer.INSTANCE.messageLogger;
		msgLogger.log(new CatalogMessage("2031767", args, LOCALIZER_CLASS, InstructionLogLogger.class.getClassLoader()));
		return "2031767";
	}

	public static Loggable raiseThrownFaultLoggable (Object param0) {
		Object [] args = { param0 };
		MessageLogger msgLogger = MessageLoggerInitializer.INSTANCE.messageLogger;
		Loggable loggable = new Loggable("2031767", args, LOCALIZER_CLASS, 
				msgLogger, InstructionLogLogger.class.getClassLoader());
		return loggable;
	}


	/**
	 *  Message catalog id: == 2031768
	 */
	public static String raiseStartCounterValueWrongType (Object param0) {
		// Ids 2031768 through 2031771 form two pairs, start and final counter, each with a
		// wrong-type message followed by an invalid-value message. All four take one Object
		// argument.
		Object [] args = { param0 };
		MessageLogger msgLogger = MessageLoggerInitializer.INSTANCE.messageLogger;
		msgLogger.log(new CatalogMessage("2031768", args, LOCALIZER_CLASS, InstructionLogLogger.class.getClassLoader()));
		return "2031768";
	}

	public static Loggable raiseStartCounterValueWrongTypeLoggable (Object param0) {
		Object [] args = { param0 };
		MessageLogger msgLogger = MessageLoggerInitializer.INSTANCE.messageLogger;
		Loggable loggable = new Loggable("2031768", args, LOCALIZER_CLASS, 
				msgLogger, InstructionLogLogger.class.getClassLoader());
		return loggable;
	}


	/**
	 *  Message catalog id: == 2031769
	 */
	public static String raiseStartCounterValueInvalid (Object param0) {
		// Id 2031769 follows the same pattern as 2031768 with a different literal.
		Object [] args = { param0 };
		MessageLogger msgLogger = MessageLoggerInitializer.INSTANCE.messageLogger;
		msgLogger.log(new CatalogMessage("2031769", args, LOCALIZER_CLASS, InstructionLogLogger.class.getClassLoader()));
		return "2031769";
	}

	public static Loggable raiseStartCounterValueInvalidLoggable (Object param0) {
		Object [] args = { param0 };
		MessageLogger msgLogger = MessageLoggerInitializer.INSTANCE.messageLogger;
		Loggable loggable = new Loggable("2031769", args, LOCALIZER_CLASS, 
				msgLogger, InstructionLogLogger.class.getClassLoader());
		return loggable;
	}


	/**
	 *  Message catalog id: == 2031770
	 */
	public static String raiseFinalCounterValueWrongType (Object param0) {
		// Id 2031770 logs immediately and returns "2031770".
		Object [] args = { param0 };
		MessageLogger msgLogger = MessageLoggerInitializer.INSTANCE.messageLogger;
		msgLogger.log(new CatalogMessage("2031770", args, LOCALIZER_CLASS, InstructionLogLogger.class.getClassLoader()));
		return "2031770";
	}

	public static Loggable raiseFinalCounterValueWrongTypeLoggable (Object param0) {
		Object [] args = { param0 };
		MessageLogger msgLogger = MessageLoggerInitializer.INSTANCE.messageLogger;
		Loggable loggable = new Loggable("2031770", args, LOCALIZER_CLASS, 
				msgLogger, InstructionLogLogger.class.getClassLoader());
		return loggable;
	}


	/**
	 *  Message catalog id: == 2031771
	 */
	public static String raiseFinalCounterValueInvalid (Object param0) {
		// Id 2031771 is the last in the run from 2031750, which gives twenty-two messages and
		// forty-four methods. A new message needs both a log method and a Loggable method using
		// one matching literal.
		Object [] args = { param0 };
		MessageLogger msgLogger = MessageLoggerInitializer.INSTANCE.messageLogger;
		msgLogger.log(new CatalogMessage("2031771", args, LOCALIZER_CLASS, InstructionLogLogger.class.getClassLoader()));
		return "2031771";
	}

	/**
	 * Like every Loggable variant here, this one reads the holder's logger once and passes it into
	 * the Loggable without logging anything itself.
	 */
	public static Loggable raiseFinalCounterValueInvalidLoggable (Object param0) {
		Object [] args = { param0 };
		MessageLogger msgLogger = MessageLoggerInitializer.INSTANCE.messageLogger;
		Loggable loggable = new Loggable("2031771", args, LOCALIZER_CLASS, 
				msgLogger, InstructionLogLogger.class.getClassLoader());
		return loggable;
	}

}
