/*
 * Carries the names of the variables that were updated, together with the base event's instance,
 * scope frame and source. Those three are wrapped freshly from the interpreter's process, frame,
 * declarations and node each time an event is built. Equality, hash and text form extend the base
 * versions with the name collection.
 */
package com.bea.bpel.interpreter.internal.listener.event;

import com.bea.bpel.interpreter.instruction.Declarations;
import com.bea.bpel.interpreter.internal.listener.context.ProcessInstanceImpl;
import com.bea.bpel.interpreter.internal.listener.context.ScopeFrameImpl;
import com.bea.bpel.interpreter.process.BPELProcess;
import com.bea.bpel.interpreter.process.ProcessNode;
import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.listener.event.UpdatedVariablesStepEvent;

import java.util.Collection;

/**
 * An implementation of the {@link UpdatedVariablesStepEvent} interface.
 */
class UpdatedVariablesStepEventImpl
    extends ProcessStepEventImpl
    implements UpdatedVariablesStepEvent
{

  private final Collection<String> variableNames;

  UpdatedVariablesStepEventImpl(BPELProcess process, StackFrame stackFrame,
      Declarations declarations, ProcessNode processNode,
      Collection<String> variableNames)
  {
    // Three new view objects are created per event: the instance comes from the frame's instance
    // ID, the scope frame from the frame and declarations, and the source from the node's
    // definition source.
    super(new ProcessInstanceImpl(process, stackFrame.getInstanceID()),
        new ScopeFrameImpl(stackFrame, declarations), new EventSourceImpl(
            processNode.getSource()));
    this.variableNames = variableNames;
  }

  public Collection<String> getVariableNames()
  {
    return variableNames;
  }

  @Override
  public int hashCode()
  {
    // XOR-ing with the names' hash keeps equal events hashing equally, since equal events have
    // equal base parts and equal name collections.
    return super.hashCode() ^ variableNames.hashCode();
  }

  @Override
  public boolean equals(Object obj)
  {
    if (obj == this) return true;

    // Only update events can match. super.equals below then checks the three shared parts.
    if (!(obj instanceof UpdatedVariablesStepEvent))
    {
      return false;
    }

    UpdatedVariablesStepEvent that = (UpdatedVariablesStepEvent) obj;

    // Names are compared with the collection's equals, so under the standard contracts a List and
    // a Set holding the same names are not equal.
    return (super.equals(obj))
        && (this.variableNames.equals(that.getVariableNames()));
  }

  @Override
  public String toString()
  {
    // The format matches the base class with the names appended, e.g.
    // "UpdatedVariablesStepEventImpl [id; frame; source; [a, b]]".
    StringBuilder builder = new StringBuilder();
    builder.append(this.getClass().getSimpleName());
    builder.append(" [");
    builder.append(getProcessInstance().getID());
    builder.append("; ");
    builder.append(getScopeFrame().getID());
    builder.append("; ");
    builder.append(getSource());
    builder.append("; ");
    builder.append(getVariableNames());
    builder.append("]");
    return builder.toString();
  }

}
