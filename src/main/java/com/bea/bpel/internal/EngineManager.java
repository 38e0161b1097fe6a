package com.bea.bpel.internal;

import com.bea.bpel.state.InitializationContext;
import com.bea.bpel.state.messaging.Event;

/**
 * Dispatcher interface that creates an engine.
 * 
 */
public interface EngineManager
{
  /**
   * Creates the engine and dispatches the event. Initialize the context using
   * the {@code event}.
   * 
   * @param event
   *          inbound event object
   * @throws EngineManagerException
   */
  void dispatch(Event event) throws EngineManagerException;

  /**
   * Creates the engine and dispatches the event. Initialize the context using
   * {@code event} and {@code ctx}.
   * 
   * @param event
   *          inbound event object
   * @param ctx
   *          engine's initialization context
   * @throws EngineManagerException
   */
  void dispatch(Event event, InitializationContext ctx) throws EngineManagerException;

}
