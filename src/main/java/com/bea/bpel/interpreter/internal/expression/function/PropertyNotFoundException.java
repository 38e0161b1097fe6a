/*
 * A selection failure that GetVariablePropertyFunction raises when a property yields no value. It
 * keeps the variable name and property QName for handlers and builds its message through
 * ExpressionLogLogger from the same two values.
 */
package com.bea.bpel.interpreter.internal.expression.function;

import com.bea.bpel.interpreter.exception.SelectionFailureException;
import com.bea.bpel.interpreter.internal.expression.messages.ExpressionLogLogger;

import javax.xml.namespace.QName;

/**
 * A selection failure that occurs when a query fails to locate a
 * requested property.
 */
public class PropertyNotFoundException extends SelectionFailureException {
  private final String variableName;
  private final QName propertyName;

  public PropertyNotFoundException(final String variableName,
                                   final QName propertyName) {
    super(ExpressionLogLogger.raiseGetVariablePropertyNotFoundLoggable(variableName,
                                                             propertyName));

    this.variableName = variableName;
    this.propertyName = propertyName;
  }

  public String getVariableName() {
    return variableName;
  }

  public QName getPropertyName() {
    return propertyName;
  }
}
