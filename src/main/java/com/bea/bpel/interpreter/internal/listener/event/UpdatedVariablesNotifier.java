/*
 * Reports variable updates to the step listener registered on a frame's process instance. The
 * process, process node and declarations are fixed per notifier, and each call supplies the frame
 * and the updated names. An event is built and delivered immediately, and only when a listener
 * exists.
 */
package com.bea.bpel.interpreter.internal.listener.event;

import com.bea.bpel.interpreter.instruction.Declarations;
import com.bea.bpel.interpreter.process.BPELProcess;
import com.bea.bpel.interpreter.process.ProcessNode;
import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.listener.ProcessStepListener;
import com.bea.bpel.listener.event.UpdatedVariablesStepEvent;

import java.util.Collection;
import java.util.Collections;

public class UpdatedVariablesNotifier
{

  private final BPELProcess   process;
  private final ProcessNode   processNode;
  private final Declarations  declarations;

  public UpdatedVariablesNotifier(BPELProcess process,
      ProcessNode processNode, Declarations declarations)
  {
    assert process != null;
    assert processNode != null;
    assert declarations != null;

    this.process = process;
    this.processNode = processNode;
    this.declarations = declarations;
  }

  public void notify(StackFrame stackFrame, String variableName)
  {
    // A single name is wrapped in an immutable one-element list, so both overloads share one
    // delivery path.
    notify(stackFrame, Collections.singletonList(variableName));
  }

  public void notify(StackFrame stackFrame, Collection<String> variableNames)
  {
    ProcessStepListener processStepListener = stackFrame
        .getProcessInstance().getProcessStepListener();
    // Without a listener, no event or wrapper objects are created, so the call costs only the
    // lookup.
    if (processStepListener != null)
    {
      // The caller's collection is stored in the event as given, so a later change to it would
      // alter what the event reports.
      UpdatedVariablesStepEvent event = new UpdatedVariablesStepEventImpl(
          process, stackFrame, declarations, processNode, variableNames);
      // The listener runs synchronously on the caller's thread, and any exception it throws
      // propagates back to the caller of notify.
      processStepListener.onEvent(event);
    }
  }

}
