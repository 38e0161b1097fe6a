/*
 * Gives executing code read access to the running program, the continuation stack frame and the
 * process instance context.
 */
package com.bea.bpel.interpreter.execution;

import com.bea.bpel.interpreter.program.Program;
import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.interpreter.state.ProcessInstanceContext;

public interface ExecutionContext
{
    Program getProgram();
    
    StackFrame getContinuation();
    
    ProcessInstanceContext getProcessInstance();
}
