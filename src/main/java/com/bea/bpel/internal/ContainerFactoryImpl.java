/*
 * Checks that a container context carries every service the container needs, then builds the
 * container from it. ContainerImpl wires all of its parts in its constructor, so rejecting a
 * missing service here stops it before any wiring begins.
 */
package com.bea.bpel.internal;

import com.bea.bpel.Container;
import com.bea.bpel.ContainerException;
import com.bea.bpel.ContainerFactory;

public class ContainerFactoryImpl extends ContainerFactory
{
  public Container newContainer(
    ContainerContext context)  throws ContainerException 
  {
    if(context == null)
    {
      throw new IllegalArgumentException("The context cannot be null.");
    }
    // Only these five services are checked. The correlation service and the extension factories
    // are also read by ContainerImpl, but they are not checked here.
    if(context.getServiceReferenceService() == null)
    {
      throw new IllegalArgumentException(
        "The Service Ref Service cannot be null.");
    }
    if(context.getOutboundDispatcherService() == null)
    {
      throw new IllegalArgumentException(
        "The Outbound Dispatcher Service cannot be null.");
    }    
    if(context.getTimerService() == null)
    {
      throw new IllegalArgumentException(
        "The Timer Service cannot be null.");
    }
    if(context.getSchedulerService() == null)
    {
      throw new IllegalArgumentException(
        "The Scheduler Service cannot be null.");
    }
    if(context.getStateService() == null)
    {
      throw new IllegalArgumentException(
        "The State Service cannot be null.");
    }
      
    // All the wiring happens inside this constructor call, so a ContainerException thrown during
    // that setup reaches the caller from here.
    return new ContainerImpl(context);
  }
}
