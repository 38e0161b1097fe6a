/*
 * Forms the common base of listener step events: it holds the process instance, scope frame and
 * source fixed at construction. Value equality, hashing and the text form are defined over those
 * three, and subclasses extend them with their own fields.
 */
package com.bea.bpel.interpreter.internal.listener.event;

import com.bea.bpel.listener.context.ProcessInstance;
import com.bea.bpel.listener.context.ScopeFrame;
import com.bea.bpel.listener.event.EventSource;
import com.bea.bpel.listener.event.ProcessStepEvent;
import com.bea.bpel.utils.HashCodeBuilder;

/**
 * An abstract implementation of a process step event.
 */
public abstract class ProcessStepEventImpl
    implements ProcessStepEvent
{

  private final ProcessInstance processInstance;
  private final ScopeFrame      scopeFrame;
  private final EventSource     source;

  protected ProcessStepEventImpl(ProcessInstance processInstance,
      ScopeFrame scopeFrame, EventSource source)
  {
    // The parts are checked once here because equals, hashCode and toString dereference them
    // without further null checks.
    assert processInstance != null;
    assert scopeFrame != null;
    assert source != null;

    this.processInstance = processInstance;
    this.scopeFrame = scopeFrame;
    this.source = source;
  }

  public EventSource getSource()
  {
    return source;
  }

  public ProcessInstance getProcessInstance()
  {
    return processInstance;
  }

  public ScopeFrame getScopeFrame()
  {
    return scopeFrame;
  }

  @Override
  public int hashCode()
  {
    // The hash uses exactly the three values that equals compares, so equal events produce equal
    // hashes.
    HashCodeBuilder builder = new HashCodeBuilder();
    builder.add(getSource());
    builder.add(getProcessInstance());
    builder.add(getScopeFrame());
    return builder.hashCode();
  }

  @Override
  public boolean equals(Object obj)
  {
    if (obj == this) return true;

    // Any ProcessStepEvent implementation can match; its parts are read through the interface
    // getters.
    if (!(obj instanceof ProcessStepEvent))
    {
      return false;
    }

    ProcessStepEvent that = (ProcessStepEvent) obj;

    // Each part is compared with its own equals, so equality depends on how the instance, frame
    // and source types define it.
    return ((this.getSource().equals(that.getSource())) && (this
        .getProcessInstance().equals(that.getProcessInstance())) && (this
        .getScopeFrame().equals(that.getScopeFrame())));
  }

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    // The runtime subclass's simple name is used, giving text such as
    // "UpdatedVariablesStepEventImpl [instanceID; frameID; source]".
    builder.append(getClass().getSimpleName());
    builder.append(" [");
    builder.append(getProcessInstance().getID());
    builder.append("; ");
    builder.append(getScopeFrame().getID());
    builder.append("; ");
    builder.append(getSource());
    builder.append("]");
    return builder.toString();
  }

}
