package com.bea.bpel.interpreter.internal.state;

import com.bea.bpel.interpreter.exception.InvalidExpressionValueException;
import com.bea.bpel.interpreter.internal.instruction.messages.InstructionLogLogger;

/**
 * Thrown when the value of the start counter value is wrong
 * type.
 */
public class StartCounterValueWrongTypeException
  extends InvalidExpressionValueException
{
  /**
   * The actual value found.
   */
  private final Object value;
  
  public StartCounterValueWrongTypeException(String expression,
                                             Object value)
  {
    // The value must not be null, because toString is called on it to build the message. The
    // message is built before the field is set, since super must come first.
    super(InstructionLogLogger.raiseStartCounterValueWrongTypeLoggable(value.toString()),
          expression);
    
    this.value = value;
  }
  
  /**
   * Get the value found.
   *
   * @return The value found.
   */
  public Object getValue()
  {
    return this.value;
  }
}
