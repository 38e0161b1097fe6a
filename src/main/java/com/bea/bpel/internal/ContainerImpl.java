/*
 * Builds and connects the runtime parts of a container from one context. A single
 * CompiledProcessCache is shared by the inbound dispatcher, the engine manager, the outbound
 * dispatcher, the timer event dispatcher, the scheduler context and the deployer. As a result,
 * they all see the same set of compiled processes. After construction, callers reach the container
 * only through its inbound dispatcher and its deployer.
 */
package com.bea.bpel.internal;

import com.bea.bpel.Container;
import com.bea.bpel.ContainerException;
import com.bea.bpel.ContainerFactory;
import com.bea.bpel.deployment.Deployer;
import com.bea.bpel.internal.compiler.CompiledProcessCache;
import com.bea.bpel.internal.compiler.extensions.ExtensionProcessNodeCompiler;
import com.bea.bpel.internal.deployment.DeployerImpl;
import com.bea.bpel.internal.dispatcher.EngineManagerImpl;
import com.bea.bpel.internal.dispatcher.InboundDispatcherImpl;
import com.bea.bpel.internal.dispatcher.OutboundDispatcherImpl;
import com.bea.bpel.internal.dispatcher.ReplyDispatcherImpl;
import com.bea.bpel.internal.dispatcher.SchedulerServiceContextImpl;
import com.bea.bpel.internal.dispatcher.TimeoutDispatcherImpl;
import com.bea.bpel.internal.dispatcher.TimerEventDispatcherImpl;
import com.bea.bpel.interpreter.EngineFactory;
import com.bea.bpel.interpreter.correlation.CorrelationManager;
import com.bea.bpel.interpreter.expression.ExpressionFactory;
import com.bea.bpel.interpreter.expression.function.FunctionResolver;
import com.bea.bpel.interpreter.expression.scripting.ScriptingLanguageResolver;
import com.bea.bpel.interpreter.internal.InterpreterFactory;
import com.bea.bpel.interpreter.internal.correlation.CorrelationManagerImpl;
import com.bea.bpel.interpreter.internal.preprocess.compiler.OrderedProcessNodeCompilerDecorator;
import com.bea.bpel.interpreter.messaging.InvokeDispatcher;
import com.bea.bpel.interpreter.messaging.ReplyDispatcher;
import com.bea.bpel.interpreter.preprocess.OrderedProcessNodeCompiler;
import com.bea.bpel.interpreter.preprocess.PreprocessorContext;
import com.bea.bpel.messaging.InboundDispatcher;

import java.util.Collections;
import java.util.List;

/**
 * All setup runs once in the constructor. After that, the container only hands out the two objects
 * built there.
 */
public class ContainerImpl implements Container 
{
  private InboundDispatcher _inboundDispatcher;

  private DeployerImpl _deployer;
  /**
   * Kept so that init can read the services. The deployer is also given this same context.
   */
  private ContainerFactory.ContainerContext _context;

  public ContainerImpl(
    ContainerFactory.ContainerContext context)
    throws ContainerException
  {
    // This must be assigned before init runs, because every step in init reads its services
    // through this field.
    _context = context;
    init();
  }
  
  private void init() throws ContainerException
  {
      // This one instance is passed to six consumers below. Making a separate cache per consumer
      // would split their view of compiled processes.
      CompiledProcessCache cpCache = new CompiledProcessCache();
      
      // TODO: Add function to resolve Function Resolver based on namespace
      // URI. Null should not be passed instead do a lookup.
      ScriptingLanguageResolver langResolver = null;
      ExpressionFactory expressionFactory = null;
      FunctionResolver functionResolver = null;
      // The same correlation manager is given to the inbound dispatcher and to the preprocessor
      // context, so request routing and process preprocessing share it.
      CorrelationManager corrManager = 
          new CorrelationManagerImpl(
              expressionFactory, langResolver, functionResolver, _context.getCorrelationService());

      _inboundDispatcher = new InboundDispatcherImpl(
          cpCache,
          corrManager,
          _context.getSchedulerService(),
          _context.getTimerService());
      
      // One engine factory serves both the engine manager and the outbound dispatcher.
      EngineFactory engineFactory = new InterpreterFactory(
              _context.getStateService(), 
              _context.getCorrelationService(),
              _context.getSchedulerService());
      
      EngineManager engineManager = new EngineManagerImpl(
              cpCache, engineFactory);
      
      InvokeDispatcher invokeDispatcher = new OutboundDispatcherImpl(
          _context, cpCache, engineFactory);
      
      ReplyDispatcher replyDispatcher = new ReplyDispatcherImpl();
      
      TimeoutDispatcherImpl timeoutDispatcher = new TimeoutDispatcherImpl();

      // Timer events reach engines through the shared cache and the engine manager. The timeout
      // dispatcher is also handed to this object.
      TimerEventDispatcherImpl timerEventDispatcher = 
              new TimerEventDispatcherImpl(
                  cpCache, 
                  engineManager, 
                  timeoutDispatcher);
      
      // TODO: should read this from an xml file  adjustable have just the extension processNodeCompiler
      ExtensionProcessNodeCompiler extensionCompiler = new ExtensionProcessNodeCompiler(
              _context.getExtensionFactories());

      // The extension compiler is wrapped with the order value 99. Collections.singletonList
      // returns an immutable list, so adding another compiler to it throws
      // UnsupportedOperationException.
      List<OrderedProcessNodeCompiler> pnList = Collections.singletonList(
              new OrderedProcessNodeCompilerDecorator(extensionCompiler, 99));
      
      // Gathers the collaborators the preprocessor needs. The deployer later receives this same
      // object together with the shared cache.
      PreprocessorContext preprocessorContext = new PreprocessorContextImpl(
              corrManager, 
              invokeDispatcher, 
              replyDispatcher,
              _context.getTimerService(), 
              _context.getSchedulerService(),
              _context.getServiceReferenceService(),
              langResolver, 
              expressionFactory,
              functionResolver, 
              pnList);
      
      // The timer service delivers its events through the timer event dispatcher.
      _context.getTimerService().init(timerEventDispatcher);
      
      // The scheduler is initialised with a context built from the shared cache and the engine
      // manager. Both services are initialised before the deployer exists.
      _context.getSchedulerService().init(new SchedulerServiceContextImpl(
          cpCache, engineManager));
      
      _deployer = new DeployerImpl(_context, cpCache, preprocessorContext);
  } 

  @Override
  public InboundDispatcher getInboundDispatcher() 
  {
    // Returns the dispatcher built in init, which is the same instance on every call.
    return _inboundDispatcher;
  }

  @Override
  public Deployer getDeployer()
  {
    // Returns the deployer built in init. The field's type is DeployerImpl, but it is exposed here
    // through the Deployer interface.
    return _deployer;
  }  

}
