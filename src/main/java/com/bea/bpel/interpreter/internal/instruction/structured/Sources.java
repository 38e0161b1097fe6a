/*
 * Sets the status of each link an activity is a source of, when the activity exits. At
 * initialization each source link gets a condition: the compiled transition condition if one is
 * given, otherwise one that is always true. On exit each condition is evaluated against the
 * current frame, giving POSITIVE for true and NEGATIVE for false. The status is written through
 * DependentLinks, which re-queues any target threads waiting on that link.
 */
package com.bea.bpel.interpreter.internal.instruction.structured;

import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;
import com.bea.bpel.interpreter.expression.ExpressionFactory;
import com.bea.bpel.interpreter.internal.execution.transition.RelativeTransition;
import com.bea.bpel.interpreter.internal.instruction.InstructionImpl;
import com.bea.bpel.interpreter.internal.instruction.conditional.Condition;
import com.bea.bpel.interpreter.internal.instruction.conditional.ConditionImpl;
import com.bea.bpel.interpreter.internal.util.LogActivity;
import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.state.LinkStatus;
import com.bea.bpel.utils.log.Logger;

import java.util.HashMap;
import java.util.Map;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TActivity;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TSource;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TSources;

public class Sources
  extends InstructionImpl<TActivity>
{
  /**
   * Default implementation of the transitionCondition of a source element, 
   * which always succeeds.
   */
  private static class DefaultTransitionCondition 
    implements Condition
  {
    public boolean evaluate(StackFrame activeFrame)
    {
      return true;
    }
  }
  
  private static final Logger LOGGER = Logger.getInstance(Sources.class);

  /**
   * Keyed by link name, so a second source with the same link name replaces the first one's
   * condition. Because it is a HashMap, exit updates links in no fixed order.
   */
  private final Map<String, Condition> transitionConditions = 
    new HashMap<String, Condition>();
  
  protected void onInitialize(TActivity definition)
  {
    // The definition must have a sources element, because it is used without a null check.
    TSources sources = definition.getSources();
  
    for (TSource source : sources.getSourceArray())
    {
      if (source.isSetTransitionCondition())
      {
        // The condition's expression is resolved against variables.
        transitionConditions.put(
            source.getLinkName(),
            new ConditionImpl(
                getContext(),
                source.getTransitionCondition(),
                ExpressionFactory.ResolveType.VARIABLES));
      }
      else 
      {
        // Default to a fixed condition which is satisfied
        transitionConditions.put(
            source.getLinkName(), new DefaultTransitionCondition());
      }
    }
  }

  public Transition exit(ExecutionContext context)
  {
    // Establish link status values for the associated source links
    for (Map.Entry<String, Condition> entry : transitionConditions.entrySet())
    {
      // Evaluated against the current frame. A condition that is false gives NEGATIVE, and waiting
      // targets are still released so dead-path elimination can go on.
      LinkStatus linkStatus = 
        evaluateLinkStatus(entry.getValue(), context.getContinuation());
      
      if (LOGGER.isDebugEnabled())
      {
        LOGGER.debug(
          new LogActivity(this,
            "Setting link status for " + entry.getKey() + " to " + linkStatus));
      }
    
      // The link must be found from the current frame, since the lookup asserts it is non-null.
      DependentLinks.updateLinkStatus(
          context.getProcessInstance().getJobQueue(), context.getContinuation(),
          entry.getKey(), linkStatus);

    }

    return RelativeTransition.NEXT;
  }
  
  private static LinkStatus evaluateLinkStatus(
      Condition transitionCondition, StackFrame activeFrame)
  {
    LinkStatus linkStatus;
    
    if (transitionCondition.evaluate(activeFrame))
    {
      linkStatus = LinkStatus.POSITIVE;
    }
    else
    {
      linkStatus = LinkStatus.NEGATIVE;
    }
    
    return linkStatus;
  }
  
  public String toString()
  {
    // Lists the link names, each followed by a comma, so links a and b give "Sources: a,b,".
    StringBuffer sb = new StringBuffer(512);
    
    sb.append(super.toString());
    sb.append("Sources: ");
    
    for (String name : this.transitionConditions.keySet())
    {
      sb.append(name);
      sb.append(",");
    }
    
    return sb.toString();
  }
}
