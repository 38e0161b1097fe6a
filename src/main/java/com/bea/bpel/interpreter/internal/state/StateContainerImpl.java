package com.bea.bpel.interpreter.internal.state;

import com.bea.bpel.interpreter.exception.FaultException;
import com.bea.bpel.interpreter.internal.program.ProgramContext;
import com.bea.bpel.interpreter.program.StateContainer;
import com.bea.bpel.interpreter.state.ProcessInstanceContext;
import com.bea.bpel.messaging.PartnerLinkReference;
import com.bea.bpel.messaging.ServiceReference;
import com.bea.bpel.state.CorrelationSet;
import com.bea.bpel.state.Counter;
import com.bea.bpel.state.Link;
import com.bea.bpel.state.PartnerLinkPort;
import com.bea.bpel.state.StackVariable;
import com.bea.bpel.timer.Timer;

/**
 * The actual implementation of the StateContainer.
 */
public class StateContainerImpl
  implements   StateContainer
{
  /**
   * The enclosing client visible context.
   */
  private final ProgramContext context;
  
  /**
   * The frame id.
   */
  private final String frameID;
  
  /**
   * Create a new state container for a specified program
   * with a specified frameID.
   *
   * @param context The enclosing client visible context.
   * @param frameID The frame id.
   */
  public StateContainerImpl(ProgramContext context,
                            String frameID)
  {
    assert context != null;
    assert frameID != null;
    
    this.context = context;
    this.frameID = frameID;
    
    // Fields are assigned before this call, so the listener already sees a usable container when
    // it receives this one.
    context.getProcess().getProgramLifecycleListener().onCreate(this);
  }
  
  /**
   * Create a new stack variable.
   *
   * @param varName The name of the stack variable.
   * @param value The value.
   * @param initializedValue Whether the stack variable starts
   *                         out initialized.
   * @return The new stack variable.
   */
  public StackVariable newVariable(String varName,
                                   Object value,
                                   boolean initializedValue)
  {
    assert varName != null : "No variable name specified";
    assert value != null : "No value specfiied";
    
    // initializedValue picks the starting status: true gives INIT, false gives UNINIT.
    StackVariable var = new StackVariableImpl(this.frameID,
                                              varName,
                                              value,
                                              initializedValue ?
                                                StackVariable.Status.INIT :
                                                StackVariable.Status.UNINIT);
    
    // The variable is stored in the environment under this frame id. getVariable finds it there,
    // not on this object.
    this.context.getEnvironment().insertStackVariable(var);
    
    return var;
  }
  
  /**
   * Returns the specified variable.
   *
   * @param varName Find a particular stack variable by name.
   * @return The stack variable.
   */
  public StackVariable getVariable(String varName)
  {
    return this.context.getEnvironment().getStackVariable(this.frameID, varName);
  }

  /**
   * Set the counter.
   *
   * @param counter The counter.
   */
  public void setCounter(Counter counter)
  {
    // A null counter removes any counter stored for this frame instead of inserting one.
    if (counter == null)
    {
      this.context.getEnvironment().removeCounter(this.frameID);
    }
    else
    {
      this.context.getEnvironment().insertCounter(this.frameID, counter);
    }
  }
  
  /**
   * Returns the current counter.
   *
   * @return The current counter.
   */
  public Counter getCounter()
  {
    return this.context.getEnvironment().getCounter(this.frameID);
  }

  /**
   * Set the timer.
   *
   * @param timer The timer.
   */
  public void setTimer(Timer timer)
  {
    // A null timer removes any timer stored for this frame instead of inserting one.
    if (timer == null)
    {
      this.context.getEnvironment().removeTimer(this.frameID);
    }
    else
    {
      this.context.getEnvironment().insertTimer(this.frameID, timer);
    }
  }
  
  /**
   * Returns the current timer.
   *
   * @return The timer.
   */
  public Timer getTimer()
  {
    return this.context.getEnvironment().getTimer(this.frameID);
  }

  /**
   * Create the specified partner link.
   *
   * @param partnerLinkRef The reference used to initialize the partner link.
   * @param myRole The reference to the role played by this endpoint
   *               in the partnerLink, or <code>null</code>.
   * @param initializePartnerRole <code>true</code> If we can
   *                              initialize the parnter role.
   * @return The partner link.
   */
  public PartnerLinkPort newPartnerLink(PartnerLinkReference partnerLinkRef,
                                        ServiceReference myRole,
                                        boolean initializePartnerRole)
  {
    PartnerLinkPort link = new PartnerLinkPortImpl(partnerLinkRef, myRole, initializePartnerRole);
    this.context.getEnvironment().insertPartnerLinkPort(this.frameID, link);
    return link;
  }
  
  /**
   * Returns the partner link with the specified name.
   *
   * @param partnerLinkName The name of the partner link.
   * @return The partner link.
   */
  public PartnerLinkPort getPartnerLink(String partnerLinkName)
  {
    return this.context.getEnvironment().getPartnerLinkPort(this.frameID, partnerLinkName);
  }

  /**
   * Get all partner links active at this level.
   *
   *  @return All partner links active at this level.
   */
  public PartnerLinkPort[] getAllPartnerLinks()
  {
    return this.context.getEnvironment().getAllPartnerLinkPorts(this.frameID);
  }

  /**
   * Returns a new link.
   *
   * @param linkName Returns a new link with the specified name.
   * @return The new link.
   */
  public Link newLink(String linkName)
  {
    Link link = new LinkImpl(linkName);
    this.context.getEnvironment().insertLink(this.frameID, link);
    return link;
  }
  
  /**
   * Returns the link with the specified name.
   *
   * @param linkName Get a link with the given name.
   * @return The link.
   */
  public Link getLink(String linkName)
  {
    return this.context.getEnvironment().getLink(this.frameID, linkName);
  }
  
  /**
   * Set the fault exception for this scope.
   *
   * @param faultException The fault exception.
   */
  public void setFaultException(FaultException faultException)
  {
    // The fault is stored before the listener is notified, so onFault can read it back through
    // getFaultException.
    this.context.getEnvironment().insertFaultException(this.frameID, faultException);
    this.context.getProcess().getProgramLifecycleListener().onFault(this);
  }
  
  /**
   * Returns the fault exception for this scope.
   *
   * @return The fault exception for this scope.
   */
  public FaultException getFaultException()
  {
    // The cast assumes that only FaultException values are stored under this frame, as
    // setFaultException does.
    return (FaultException) this.context.getEnvironment().getFaultException(this.frameID);
  }

  /**
   * Creates a new correlation set.
   *
   * @param correlationSetName The name of the correlation set.
   * @return The created correlation set.
   */
  public CorrelationSet newCorrelationSet(String correlationSetName)
  {
    CorrelationSetImpl correlationSet = new CorrelationSetImpl(correlationSetName, this.frameID);
    this.context.getEnvironment().insertCorrelationSet(this.frameID, correlationSet);
    return correlationSet;
  }
  
  /**
   * Returns the correlation set at scope level.
   *
   * @param corrSetName The correlation set name.
   * @return The correlation set identified.
   */
  public CorrelationSet getCorrelationSet(String corrSetName)
  {
    return this.context.getEnvironment().getCorrelationSet(this.frameID, corrSetName);
  }

  /**
   * Set a named property.
   *
   * @param propertyName The property name.
   * @param propertyValue The property value.
   */
  public void setProperty(String propertyName, Object propertyValue)
  {
    this.context.getEnvironment().setProperty(this.frameID, propertyName, propertyValue);
  }
  
  /**
   * Get a named property.
   *
   * @param propertyName The property name.
   * @return The property value.
   */
  public <T> T getProperty(String propertyName)
  {
    // Unchecked cast: a wrong type parameter surfaces as a ClassCastException at the caller's
    // assignment, not here.
    return (T) this.context.getEnvironment().getProperty(this.frameID, propertyName);
  }
  
  /**
   * Terminate the state associated with the program.
   */
  public void terminate()
  {
    // The listener runs first, while this frame's state is still present. Any exception it returns
    // is held until cleanup ends, so the state is removed in either case.
    final RuntimeException pendingException = this.context.getProcess().getProgramLifecycleListener().onTerminate(this);
    
    // Remove the partner links
    for (PartnerLinkPort port : this.context.getEnvironment().getAllPartnerLinkPorts(this.frameID))
    {
      // Partner links are removed by name, taken from each port's reference.
      this.context.getEnvironment().removePartnerLinkPort(this.frameID, port.getReference().getName());
    }
    
    // Remove the variables
    for (StackVariable variable : this.context.getEnvironment().getAllStackVariables(this.frameID))
    {
      this.context.getEnvironment().removeStackVariable(this.frameID, variable.getName());
    }
    
    // Remove the links
    for (Link link : this.context.getEnvironment().getAllLinks(this.frameID))
    {
      this.context.getEnvironment().removeLink(this.frameID, link.getName());
    }
    
    // Remove the correlation Sets
    for (CorrelationSet correlationSet : this.context.getEnvironment().getAllCorrelationSets(this.frameID))
    {
      this.context.getEnvironment().removeCorrelationSet(this.frameID, correlationSet.getReference().getName());
    }
    
    // Remove the counter
    this.context.getEnvironment().removeCounter(this.frameID);
    
    // Remove the timer
    this.context.getEnvironment().removeTimer(this.frameID);
    
    // Remove the fault exception
    this.context.getEnvironment().removeFaultException(this.frameID);
    
    // Thrown only after all removals have finished. The frame is already cleared when the caller
    // sees it.
    if (pendingException != null)
    {
      throw pendingException;
    }
  }
  
  /**
   * Return the instance context.
   *
   * @return The instance context.
   */
  public ProcessInstanceContext getProcessInstance()
  {
    return this.context.getProcessInstance();
  }
}
