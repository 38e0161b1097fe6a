/*
 * Computes a list of exclusive keys from the current stack frame.
 */
package com.bea.bpel.interpreter.instruction;

import com.bea.bpel.interpreter.program.StackFrame;

import java.util.List;

public interface ExclusiveDataResolver
{    
    List<Object> getExclusiveKeys( StackFrame currentFrame );
}
