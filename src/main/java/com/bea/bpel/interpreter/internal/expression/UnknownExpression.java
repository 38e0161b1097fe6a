package com.bea.bpel.interpreter.internal.expression;

import com.bea.bpel.interpreter.expression.Expression;
import com.bea.bpel.interpreter.program.StackFrame;

import java.util.Collections;
import java.util.Set;

/**
 * An unknown expression type that always resolves to a null value.
 */
class UnknownExpression implements Expression {
  public Object resolve(final StackFrame activeFrame,
                        final Object contextObject) {
    return null;
  }

  /**
   * Reads no variables, whatever frame or context object is passed to resolve.
   */
  public Set<String> getVariableNames() {
    return Collections.emptySet();
  }
}
