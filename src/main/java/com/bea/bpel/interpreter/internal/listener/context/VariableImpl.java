/*
 * Gives listeners a named variable bound to one stack frame. The value is not held; each getValue
 * call looks the name up in the frame, so it reflects the frame's current state.
 */
package com.bea.bpel.interpreter.internal.listener.context;

import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.listener.context.Variable;
import com.bea.bpel.listener.context.VariableDefinition;
import com.bea.bpel.state.StackVariable;

class VariableImpl
    implements Variable
{

  private String             name;
  private StackFrame         stackFrame;
  private VariableDefinition variableDefinition;

  VariableImpl(
      String name, StackFrame stackFrame,
      VariableDefinition variableDefinition)
  {
    assert name != null;
    assert stackFrame != null;
    assert variableDefinition != null;

    this.name = name;
    this.stackFrame = stackFrame;
    this.variableDefinition = variableDefinition;
  }

  public String getName()
  {
    return name;
  }

  public VariableDefinition getDefinition()
  {
    return variableDefinition;
  }

  @SuppressWarnings("unchecked")
  public <T> T getValue()
  {
    // The lookup is repeated on every call, so a value assigned after this object was created is
    // still returned.
    StackVariable variable = stackFrame.findVariable(name);
    if (variable == null)
    {
      // A missing variable yields null rather than an exception, which callers cannot tell apart
      // from a variable whose value is null.
      return null;
    }
    // The cast is unchecked, so a mismatched T surfaces as ClassCastException at the caller.
    return (T) variable.getValue();
  }

}
