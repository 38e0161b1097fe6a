/*
 * Hands preprocessing code its shared services. These are the scripting-language, expression and
 * function resolvers, the node compilers, the correlation manager, the invoke and reply
 * dispatchers, and the timer, scheduler and service-reference services.
 */
package com.bea.bpel.interpreter.preprocess;

import com.bea.bpel.interpreter.correlation.CorrelationManager;
import com.bea.bpel.interpreter.expression.ExpressionFactory;
import com.bea.bpel.interpreter.expression.function.FunctionResolver;
import com.bea.bpel.interpreter.expression.scripting.ScriptingLanguageResolver;
import com.bea.bpel.interpreter.messaging.InvokeDispatcher;
import com.bea.bpel.interpreter.messaging.ReplyDispatcher;
import com.bea.bpel.messaging.ServiceReferenceService;
import com.bea.bpel.scheduler.SchedulerService;
import com.bea.bpel.timer.TimerService;

import java.util.Collection;

public interface PreprocessorContext
{
    ScriptingLanguageResolver getScriptingLanguageResolver();
    
    ExpressionFactory getExpressionFactory();
    
    FunctionResolver getFunctionResolver();
    
    /**
     * A Collection itself promises no iteration order, so getCompilationOrder on each compiler is
     * what ranks them.
     */
    Collection<OrderedProcessNodeCompiler> getProcessNodeCompilers();
    
    CorrelationManager getCorrelationManager();
    
    InvokeDispatcher getInvokeDispatcher();
    
    ReplyDispatcher getReplyDispatcher();
    
    TimerService getTimerService();
    
    SchedulerService getSchedulerService();
    
    ServiceReferenceService getServiceReferenceService();
}
