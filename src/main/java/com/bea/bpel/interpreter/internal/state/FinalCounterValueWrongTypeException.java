package com.bea.bpel.interpreter.internal.state;

import com.bea.bpel.interpreter.exception.InvalidExpressionValueException;
import com.bea.bpel.interpreter.internal.instruction.messages.InstructionLogLogger;

/**
 * Exception thrown when evaluating a final counter value expression returns
 * a result that is not a long.
 *
 */
public class FinalCounterValueWrongTypeException extends InvalidExpressionValueException {

  /**
   * The raw result is kept so callers can inspect it. The message carries only its string form.
   */
  private final Object value;
    
    /**
     * Constructor.
     *
     * @param expression 
     *      The expression whose evaluation threw this exception.
     * @param value 
     *      The value returned by evaluating the expression
     */
    public FinalCounterValueWrongTypeException(String expression, Object value) {
        // The message is built from value.toString(), so value must not be null here.
        super(InstructionLogLogger.raiseFinalCounterValueWrongTypeLoggable(value.toString()),
                expression);
        // CounterFactory passes the result's string form, so inside the interpreter this is a
        // String.
        this.value = value;
    }

    /**
     * Returns the value the expression evaluated to, which was not a long.
     *
     * @return The value returned by evaluating the expression
     */
    public Object getValue() { 
        return value;
    }
    
}
