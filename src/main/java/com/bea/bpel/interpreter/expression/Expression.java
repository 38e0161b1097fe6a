/*
 * Resolves a value from a stack frame and a context node, and reports which variable names it
 * reads.
 */
package com.bea.bpel.interpreter.expression;

import com.bea.bpel.interpreter.program.StackFrame;

import java.util.Set;

public interface Expression
{    
    Object resolve( StackFrame activeFrame, Object contextNode );
    
    Set<String> getVariableNames();
}
