package com.bea.bpel;

import com.bea.bpel.deployment.Deployer;
import com.bea.bpel.messaging.InboundDispatcher;

/**
 * This interface marks an object that acts as a container for
 * another object. The container may be the provider of the contained
 * object's instances, it may be responsible for routing inter-object messages,
 * or it may be responsible for both. 
 */
public interface Container
{
  /**
    * Returns the InboundDispatcher associated with this Container
    *
    * Not all containers have an InboundDispatcher
    * 
    * @return the InboundDispatcher associated with this Container
    */
  public InboundDispatcher getInboundDispatcher();
  
  /**
   * Returns the Deployer associated with this container, if there is one.
   * <P>
   * Note that it is not required for containers to have deployers
   *
   * @return the Deployer associated with this container, or null if there is none.
   */
  public Deployer getDeployer();
}
