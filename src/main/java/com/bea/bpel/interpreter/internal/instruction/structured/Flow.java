package com.bea.bpel.interpreter.internal.instruction.structured;

import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;
import com.bea.bpel.interpreter.internal.execution.transition.RelativeTransition;
import com.bea.bpel.interpreter.internal.execution.transition.StandardTransition;
import com.bea.bpel.interpreter.internal.instruction.InstructionImpl;
import com.bea.bpel.interpreter.internal.process.ProcessLocationImpl;
import com.bea.bpel.interpreter.internal.process.ProcessNodeUtils;
import com.bea.bpel.interpreter.internal.scheduler.SchedulerHelper;
import com.bea.bpel.interpreter.process.ProcessNode;
import com.bea.bpel.interpreter.program.ExecutionThread;
import com.bea.bpel.interpreter.program.StackFrame;

import java.util.ArrayList;
import java.util.List;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TFlow;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TLink;

/**
 * Represents the start of a flow activity instance.
 */
public class Flow
  extends InstructionImpl<TFlow>
{
  private List<String> linkNames;
  private SchedulerHelper helper;
  
  /** @see InstructionImpl#onInitialize */
  protected void onInitialize(TFlow definition)
  {
    linkNames = getLinkNames(definition);
    helper = new SchedulerHelper(getEngineContext().getSchedulerService(), getProcess());
  }

  /**
   * Names in declaration order. The list is empty when the flow declares no links element.
   */
  private static List<String> getLinkNames(TFlow definition)
  {
    List<String> linkNames = new ArrayList<String>();
    
    if (definition.getLinks() != null)
    {
      for (TLink link : definition.getLinks().getLinkArray())
      {
        linkNames.add(link.getName());
      }
    }
    
    return linkNames;
  }
  
  /**
   * {@inheritDoc}
   */
  public Transition enter(ExecutionContext context)
  {
    // Must happen before the child threads are created below, so every branch finds the links
    // already present.
    createLinks(context.getContinuation());

    // Move this thread to the end of the Flow
    RelativeTransition.END.execute(context);
    
    // Now create the child threads and add them to the job queue
    List<ExecutionThread> newThreads = new ArrayList<ExecutionThread>();
    
    // Each child thread starts at its own node. All of them are built first, then scheduled in a
    // single call.
    for (ProcessNode flowChild : ProcessNodeUtils.getFirstDescendentsWithDifferentSource(getProcessNode()))
    {
      newThreads.add(context.getProgram().newThread(new ProcessLocationImpl(flowChild)));
    }

    // Suspended before the children are scheduled: they may run at once on other threads, and a
    // branch's fault must find this thread WAITING, not still RUNNING.
    context.getProgram().setThread(null);
    helper.schedule(newThreads, context.getProcessInstance());

    // The flow thread stays parked until the last FlowChild finishes and offers it back to the job
    // queue.
    return StandardTransition.WAIT;
  }
 
  private void createLinks(StackFrame activeFrame)
  {
    // Create the links on the parent frame, so that downstream source and
    // targets can use them.
    for (String linkName : linkNames)
    {
      activeFrame.getState().newLink(linkName);
    }
  }
}
