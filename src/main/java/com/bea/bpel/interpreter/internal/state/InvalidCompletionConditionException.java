package com.bea.bpel.interpreter.internal.state;

import com.bea.bpel.interpreter.exception.InvalidExpressionValueException;
import com.bea.bpel.interpreter.internal.instruction.messages.InstructionLogLogger;

/**
 * Exception thrown when evaluating a completion condition value expression returns
 * an invalid value (i.e. one that is out of range for this purpose).
 *
 */
public class InvalidCompletionConditionException extends InvalidExpressionValueException {

  /**
   * Stored as a long because a rejected value may lie outside the int range, for example above
   * Integer.MAX_VALUE.
   */
  private final long value;
    
  /**
   * Constructor.
   *
   * @param expression 
   *      The expression whose evaluation threw this exception.
   * @param value 
   *      The value returned by evaluating the expression
   */
  public InvalidCompletionConditionException(String expression, long value) {
      // CounterFactory raises this for a Long result below zero or above Integer.MAX_VALUE. A
      // result of the wrong type uses CompletionConditionWrongTypeException instead.
      super(InstructionLogLogger.raiseCompletionConditionInvalidLoggable(value),
              expression);
      this.value = value;
  }
    
  /**
   * Returns the value the expression evaluated to, which was out of range
   * for this purpose.
   *
   * @return The value returned by evaluating the expression
   */
  public long getValue() { 
      return value;
  }
    
}
