package com.bea.bpel.interpreter;

import com.bea.bpel.state.messaging.Event;

/**
 * The Engine is used by a RuntimeDeployment to execute an instance of
 * a BPEL program.
 * 
 */
public interface Engine
{
  /**
   * A unique id for the Engine instance.
   * 
   * @return a unique id for the engine instance
   */
  String getInstanceID();

  /**
   * Add an event to the engine, which might cause execution to proceed.
   *
   * @param event, either a Message or a Timer expiration.
   */
  void addEvent(Event event);
  
  /**
   * Run the engine until it quiesces.  This will usually invoke a 
   * transaction under the hood.  
   * 
   * @return true iff this engine is completed.
   */
  boolean invoke();

  /**
   * Terminate the engine. This should be called when the engine doesn't
   * contain any more pending events or executing flow.  In general
   * this corresponds to a BPELProcess that is no longer active in
   * the running state.
   */
  void terminate();
}
