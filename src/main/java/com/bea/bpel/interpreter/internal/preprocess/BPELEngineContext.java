/*
 * Adapts a preprocessor context into the engine context used at run time. Four services are built
 * once in the constructor: the expression factory, function resolver and scripting language
 * resolver wrap their counterparts from the delegate, and the variable service is a fresh
 * instance. Correlation, invoke and reply dispatch, timers, scheduling and service references are
 * not stored but fetched from the delegate on every call, so they reflect whatever the delegate
 * returns at that moment.
 */
package com.bea.bpel.interpreter.internal.preprocess;

import com.bea.bpel.interpreter.EngineContext;
import com.bea.bpel.interpreter.correlation.CorrelationManager;
import com.bea.bpel.interpreter.expression.ExpressionFactory;
import com.bea.bpel.interpreter.expression.function.FunctionResolver;
import com.bea.bpel.interpreter.expression.scripting.ScriptingLanguageResolver;
import com.bea.bpel.interpreter.internal.expression.BPELExpressionFactory;
import com.bea.bpel.interpreter.internal.expression.function.BPELFunctionResolver;
import com.bea.bpel.interpreter.internal.expression.scripting.BPELScriptingLanguageResolver;
import com.bea.bpel.interpreter.internal.variable.BPELVariableService;
import com.bea.bpel.interpreter.messaging.InvokeDispatcher;
import com.bea.bpel.interpreter.messaging.ReplyDispatcher;
import com.bea.bpel.interpreter.preprocess.PreprocessorContext;
import com.bea.bpel.interpreter.variable.VariableService;
import com.bea.bpel.messaging.ServiceReferenceService;
import com.bea.bpel.scheduler.SchedulerService;
import com.bea.bpel.timer.TimerService;

public class BPELEngineContext
    implements EngineContext
{

    private final PreprocessorContext delegate;
    private final ExpressionFactory expressionFactory;
    private final FunctionResolver functionResolver;
    private final VariableService variableService;
    private final ScriptingLanguageResolver scriptingLanguageResolver;


    public BPELEngineContext(final PreprocessorContext delegate)
    {
        assert delegate != null;
        // The delegate is kept for the forwarding getters further down; the non-null requirement
        // is checked only when assertions are enabled.
        this.delegate = delegate;
        this.expressionFactory = new BPELExpressionFactory(delegate.getExpressionFactory());
        // The function resolver receives the wrapped expression factory assigned on the line
        // above, so that assignment has to come first; swapping the two would pass null.
        this.functionResolver = new BPELFunctionResolver(expressionFactory,
                                                         delegate.getFunctionResolver());
        // Unlike the other services built here, this one takes nothing from the delegate.
        this.variableService = new BPELVariableService();
        this.scriptingLanguageResolver = new BPELScriptingLanguageResolver(delegate
            .getScriptingLanguageResolver());
    }

    public VariableService getVariableService()
    {
        return variableService;
    }

    public ScriptingLanguageResolver getScriptingLanguageResolver()
    {
        return scriptingLanguageResolver;
    }

    public ExpressionFactory getExpressionFactory()
    {
        return expressionFactory;
    }

    public FunctionResolver getFunctionResolver()
    {
        return functionResolver;
    }

    public CorrelationManager getCorrelationManager()
    {
        return delegate.getCorrelationManager();
    }

    public InvokeDispatcher getInvokeDispatcher()
    {
        return delegate.getInvokeDispatcher();
    }

    public ReplyDispatcher getReplyDispatcher()
    {
        return delegate.getReplyDispatcher();
    }

    public TimerService getTimerService()
    {
        return delegate.getTimerService();
    }

    public SchedulerService getSchedulerService()
    {
        return delegate.getSchedulerService();
    }

    public ServiceReferenceService getServiceReferenceService()
    {
        return delegate.getServiceReferenceService();
    }

}
