/*
 * Holds the fixed set of collaborators that preprocessing reads through the PreprocessorContext
 * interface. ContainerImpl builds one instance and passes it to the deployer. Each getter returns
 * exactly the reference given to the constructor, with no lookup, copy or check. Because every
 * field is final, the instance never changes after construction, but the objects it refers to can
 * still change.
 */
package com.bea.bpel.internal;

import com.bea.bpel.interpreter.correlation.CorrelationManager;
import com.bea.bpel.interpreter.expression.ExpressionFactory;
import com.bea.bpel.interpreter.expression.function.FunctionResolver;
import com.bea.bpel.interpreter.expression.scripting.ScriptingLanguageResolver;
import com.bea.bpel.interpreter.messaging.InvokeDispatcher;
import com.bea.bpel.interpreter.messaging.ReplyDispatcher;
import com.bea.bpel.interpreter.preprocess.OrderedProcessNodeCompiler;
import com.bea.bpel.interpreter.preprocess.PreprocessorContext;
import com.bea.bpel.messaging.ServiceReferenceService;
import com.bea.bpel.scheduler.SchedulerService;
import com.bea.bpel.timer.TimerService;

import java.util.Collection;

/**
 * Preprocessor context
 */
public class PreprocessorContextImpl implements PreprocessorContext
{
  /**
   * The fields are assigned once in the constructor and are never reassigned.
   */
  private final ScriptingLanguageResolver _langResolver;
  private final CorrelationManager _corrManager;
  private final ExpressionFactory _expressionFactory;
  private final FunctionResolver _functionResolver;
  private final InvokeDispatcher _invokeDispatcher;
  private final ReplyDispatcher _replyDispatcher;
  private final TimerService _timerService;
  private final ServiceReferenceService _serviceRefService;
  private final SchedulerService _schedulerService;
  /**
   * This is stored as the caller's collection object itself. From ContainerImpl it is an immutable
   * one-element list.
   */
  private final Collection<OrderedProcessNodeCompiler> _processNodeCompilers;
  
  
  /**
   * 
   * @param invokeDispatcher
   * @param langResolver
   */
  PreprocessorContextImpl(final CorrelationManager correlationManager, 
          final InvokeDispatcher invokeDispatcher,
          final ReplyDispatcher replyDispatcher, 
          final TimerService timerService, 
          final SchedulerService schedulerService, 
          final ServiceReferenceService serviceReferenceService, 
          final ScriptingLanguageResolver langResolver, 
          final ExpressionFactory expressionFactory,
          final FunctionResolver functionResolver, 
          final Collection<OrderedProcessNodeCompiler> pnList)
  {
    // The constructor is package-private, so only code in com.bea.bpel.internal can create an
    // instance. It checks no argument for null, so a null passed in is later returned unchanged by
    // the matching getter.
    _expressionFactory = expressionFactory;
    _functionResolver = functionResolver;
    _corrManager = correlationManager;
    _invokeDispatcher = invokeDispatcher;
    _replyDispatcher = replyDispatcher;
    _timerService = timerService;
    _schedulerService = schedulerService;
    _serviceRefService = serviceReferenceService;
    _langResolver = langResolver;
    _processNodeCompilers = pnList;
  }
  
  /**
   * get process node compilers
   * @return process node compilers
   */
  public Collection<OrderedProcessNodeCompiler> getProcessNodeCompilers()
  {
    // This is the same collection that was passed in, so its mutability depends on the caller. The
    // list from ContainerImpl rejects modification.
    return _processNodeCompilers;
  }
  
  /**
   * get ScriptingLanguageResolver
   * @return scripting language resolver
   */
  public ScriptingLanguageResolver getScriptingLanguageResolver()
  {
    return _langResolver;
  }
  
  /**
   * get ExpressionFactory
   * @return expression factory
   */
  public ExpressionFactory getExpressionFactory()
  {
    return _expressionFactory;
  }
  
  /**
   * get FunctionResolver
   * @return function resolver
   */
  public FunctionResolver getFunctionResolver()
  {
    return _functionResolver;
  }
  
  /**
   * get CorrelationManager
   * @return correlation manager
   */
  public CorrelationManager getCorrelationManager()
  {
    // This is the same correlation manager that ContainerImpl also gives to the inbound
    // dispatcher.
    return _corrManager;
  }

  /**
   * get InvokeDispatcher
   * @return invoke dispatcher
   */
  public InvokeDispatcher getInvokeDispatcher()
  {
    // ContainerImpl passes an OutboundDispatcherImpl here.
    return _invokeDispatcher;
  }

  /**
   * get ReplyDispatcher
   * @return reply dispatcher
   */
  public ReplyDispatcher getReplyDispatcher()
  {
    return _replyDispatcher;
  }

  /**
   * get TimerService
   * @return timer service
   */
  public TimerService getTimerService()
  {
    // This is the same timer service that ContainerImpl initialises with the timer event
    // dispatcher.
    return _timerService;
  }
  
  /**
   * get SchedulerService
   * @return scheduler service
   */
  public SchedulerService getSchedulerService()
  {
    // This is the same scheduler service instance that ContainerImpl initialises with its
    // scheduler context.
    return _schedulerService;
  }

  /**
   * get ServiceReferenceService
   * @return service reference service
   */
  public ServiceReferenceService getServiceReferenceService()
  {
    // This service is one of the five that ContainerFactoryImpl requires to be non-null.
    return _serviceRefService;
  }
}
