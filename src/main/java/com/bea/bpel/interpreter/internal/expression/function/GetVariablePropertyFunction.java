/*
 * Implements getVariableProperty, which takes a variable name and a prefixed property name. It
 * finds the instruction currently executing in the frame and resolves the prefix with that
 * instruction's namespace context. It then looks up the property alias declared for the variable's
 * definition, turns the alias into an expression through the expression factory, and resolves it
 * against the variable's current value. A non-fault error or a null result is reported as
 * PropertyNotFoundException.
 */
package com.bea.bpel.interpreter.internal.expression.function;

import com.bea.bpel.interpreter.exception.FaultException;
import com.bea.bpel.interpreter.expression.Expression;
import com.bea.bpel.interpreter.expression.ExpressionFactory;
import com.bea.bpel.interpreter.expression.function.Function;
import com.bea.bpel.interpreter.expression.scripting.ScriptingException;
import com.bea.bpel.interpreter.instruction.Instruction;
import com.bea.bpel.interpreter.internal.expression.ExpressionContextAdaptor;
import com.bea.bpel.interpreter.internal.xml.QNameConverter;
import com.bea.bpel.interpreter.model.PropertyAlias;
import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.interpreter.variable.VariableDefinition;
import com.bea.bpel.state.StackVariable;

import java.util.List;

import javax.xml.namespace.QName;

/**
 * An implementation of the BPEL function bpws:getVariableProperty().
 */
class GetVariablePropertyFunction implements Function {
  private final ExpressionFactory expressionFactory;

  GetVariablePropertyFunction(final ExpressionFactory expressionFactory) {
    assert expressionFactory != null;
    this.expressionFactory = expressionFactory;
  }

  public Object evaluate(final StackFrame activeFrame,
                         final List args) throws ScriptingException {
    assert args != null;
    assert activeFrame != null;
    assert args.size() == 2;

    // Find the instruction.
    final Instruction instruction = activeFrame.getPC().getNode().getInstruction();
    assert instruction != null : "Unable to locate instruction";

    // Convert the arguments.
    final String variableName = (String)args.get(0);
    // The second argument is a prefixed name string, and its prefix is mapped to a namespace
    // through the executing instruction's context.
    final QName propertyName = new QNameConverter(instruction.getContext().getNamespaceContext()).toQName((String)args.get(1));

    // Resolve the property alias.
    final PropertyAlias propAlias = getPropertyAlias(instruction,
                                                     variableName,
                                                     propertyName);

    Object ret;

    // Evaluate the property alias.
    final StackVariable var = activeFrame.findVariable(variableName,
                                                       true,
                                                       false);
    // A new expression is built from the alias on each call, with the instruction's context
    // adapted to an expression context.
    final Expression expression = expressionFactory.newInstance(new ExpressionContextAdaptor(instruction.getContext()),
                                                                propAlias);

    try {
      // The variable's current value becomes the context object, which PropertyAliasExpression
      // requires to be a message when the alias names a part.
      ret = expression.resolve(activeFrame,
                               var.getValue());
    } catch (FaultException e) {
      // Faults are rethrown unchanged; any other exception is treated as a missing value.
      throw e;
    } catch (Exception e) {
      ret = null;
    }

    // A null value, whether returned or caused by a swallowed exception, becomes a selection
    // failure naming the variable and the property.
    if (ret == null) {
      throw new PropertyNotFoundException(variableName,
                                          propertyName);
    }

    return ret;
  }


  private PropertyAlias getPropertyAlias(final Instruction instruction,
                                         final String variableName,
                                         final QName propertyName) {
    // The definition comes from the declarations of the executing instruction's context, not from
    // the stack frame.
    final VariableDefinition varDef = instruction.getContext().getDeclarations().getVariables().get(variableName);
    assert varDef != null;

    PropertyAlias propAlias;

    // Resolve using the property alias from the variable definition.
    propAlias = instruction.getContext().getProcess().getPropertyAlias(propertyName,
                                                                       varDef);
    assert propAlias != null;

    return propAlias;
  }
}
