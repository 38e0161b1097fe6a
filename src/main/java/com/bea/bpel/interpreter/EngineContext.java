package com.bea.bpel.interpreter;

import com.bea.bpel.interpreter.correlation.CorrelationManager;
import com.bea.bpel.interpreter.expression.ExpressionFactory;
import com.bea.bpel.interpreter.expression.function.FunctionResolver;
import com.bea.bpel.interpreter.expression.scripting.ScriptingLanguageResolver;
import com.bea.bpel.interpreter.messaging.InvokeDispatcher;
import com.bea.bpel.interpreter.messaging.ReplyDispatcher;
import com.bea.bpel.interpreter.variable.VariableService;
import com.bea.bpel.messaging.ServiceReferenceService;
import com.bea.bpel.scheduler.SchedulerService;
import com.bea.bpel.timer.TimerService;

/**
 * An EngineContext is used by the Engine.  The EngineContext acts as
 * a container for the set of services and factories that the Engine uses.
 */
public interface EngineContext
{
  /**
   * Returns the VariableService for this engine.
   * 
   * A VariableService is responsible for managing and caching variables used
   * by the engine.
   * 
   * @return the VariableService used as context with this engine
   */
  VariableService getVariableService();
  
  /**
   * Returns the ScriptingLanguageResolver.
   * 
   * @return the current ScriptingLanguageResolver
   */
  ScriptingLanguageResolver getScriptingLanguageResolver();
  
  /**
   * Returns the ExpressionFactory for this engine.
   * 
   * @return the current ExpressionFactory
   */
  ExpressionFactory getExpressionFactory();
  
  /**
   * Returns the FunctionResolver.
   * 
   * @return the current FunctionResolver
   */
  FunctionResolver getFunctionResolver();
  
  /**
   * Returns the CorrelationManager for this engine.
   * 
   * The CorrelationManager provides services around correlating messages, and
   * enforcing various aspects of the BPEL correlation model.
   * 
   * @return The CorrelationManager for this engine
   */
  CorrelationManager getCorrelationManager();
  
  /**
   * Returns the InvokeDispatcher for this engine.
   * 
   * The InvokeDispatcher provides services to the Engine to dispatch
   * an invoke message exchange.
   * 
   * @return the InvokeDispatcher for this engine.
   */
  InvokeDispatcher getInvokeDispatcher();
  
  /**
   * Returns the ReplyDispatcher for this engine.
   * 
   * The ReplyDispatcher provides services that the Engine uses to dispatch
   * results from an invocation for either an invoke or a receive-reply.
   * 
   * @return the ReplyDispatcher for this engine.
   */
  ReplyDispatcher getReplyDispatcher();
 
  /**
   * Returns the TimerService for this engine.
   * 
   * The TimerService provides services that the Engine uses to create
   * and manage timers for this engine.
   * 
   * @return the TimerService for this engine.
   */
  TimerService getTimerService ();

  /**
   * Returns the SchedulerService for this engine. The SchedulerService provides services that 
   * the Engine uses for creating and managing Scheduler.
   * 
   * @return the SchedulerService for this engine.
   */
  public SchedulerService getSchedulerService();
  
  /**
   * Returns the ServiceReferenceService.
   * 
   * The ServiceReferenceService is used for retrieving service references and for
   * resolving the service reference variable into a service reference.
   * 
   * @return the context implementation of the ServiceReferenceService
   */
  public ServiceReferenceService getServiceReferenceService();
}
