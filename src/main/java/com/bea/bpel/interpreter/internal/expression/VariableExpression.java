/*
 * Reads a BPEL variable, optionally one of its parts, through a BPELVariableResolver, then
 * optionally applies a nested expression to the value. The reported variable names are this
 * variable plus all those of the nested expression, gathered once when the expression is built.
 */
package com.bea.bpel.interpreter.internal.expression;

import com.bea.bpel.interpreter.expression.Expression;
import com.bea.bpel.interpreter.expression.ExpressionFactory;
import com.bea.bpel.interpreter.internal.expression.variable.BPELVariableResolver;
import com.bea.bpel.interpreter.program.StackFrame;

import java.util.HashSet;
import java.util.Set;

/**
 * An expression type that resolves to a variable value.
 */
class VariableExpression implements Expression {
  private final String variableName;
  private final String partName;
  private final Expression nestedExpression;
  private final BPELVariableResolver variableResolver;
  private final Set<String> variableNames;

  VariableExpression(final ExpressionFactory.ExpressionContext context,
                     final String variableName,
                     final String partName,
                     final boolean rvalue,
                     final Expression nestedExpression) {
    assert context != null;
    assert variableName != null;
    this.variableName = variableName;
    this.partName = partName;
    // The rvalue flag is handed to the resolver and not stored here, so read versus write-target
    // lookup is fixed when the expression is built.
    this.variableResolver = new BPELVariableResolver(context.getProcess(),
                                                     rvalue);
    this.nestedExpression = nestedExpression;
    // Built once. A nested expression that reads the same variable adds no duplicate entry.
    final Set<String> variableNames = new HashSet<String>();
    variableNames.add(variableName);
    if (nestedExpression != null) {
      variableNames.addAll(nestedExpression.getVariableNames());
    }
    this.variableNames = variableNames;
  }

  public Object resolve(final StackFrame activeFrame, final Object contextObject) {
    // The incoming context object is ignored, and the lookup always starts from the named
    // variable; partName may be null.
    Object value = variableResolver.resolve(activeFrame, variableName, partName);

    if (nestedExpression != null) {
      // The variable or part value becomes the nested expression's context object.
      value = nestedExpression.resolve(activeFrame,
                                       value);
    }

    return value;
  }

  public Set<String> getVariableNames() {
    return variableNames;
  }

  @Override
  public String toString() {
    // Example: variable order, part body and nested expression X give "Variable order.body, nested
    // expression " followed by X's own string form.
    final StringBuilder builder = new StringBuilder();

    builder.append("Variable ");
    builder.append(variableName);

    if (partName != null) {
      builder.append('.');
      builder.append(partName);
    }

    if (nestedExpression != null) {
      builder.append(", nested expression ");
      builder.append(nestedExpression);
    }

    return builder.toString();
  }
}
