/*
 * A compiled script evaluated against an EvaluationContext. The context bundles the active frame,
 * the function and variable resolvers, the namespace context, the context node and the process.
 * The script also reports the variable names it references.
 */
package com.bea.bpel.interpreter.expression.scripting;

import com.bea.bpel.interpreter.expression.function.FunctionResolver;
import com.bea.bpel.interpreter.expression.variable.VariableResolver;
import com.bea.bpel.interpreter.process.BPELProcess;
import com.bea.bpel.interpreter.program.StackFrame;

import java.util.Set;

import javax.xml.namespace.NamespaceContext;

public interface ScriptingLanguageExpression
{
    interface EvaluationContext
    {
        StackFrame getActiveFrame();
        
        FunctionResolver getFunctionResolver();
        
        VariableResolver getVariableResolver();
        
        NamespaceContext getNamespaceContext();
        
        Object getContextNode();
        
        BPELProcess getProcess();
    }
    
    Object evaluate( EvaluationContext context ) throws ScriptingException;
    
    /**
     * Lets callers learn which variables a script uses without evaluating it.
     */
    Set<String> getVariableNames();
}
