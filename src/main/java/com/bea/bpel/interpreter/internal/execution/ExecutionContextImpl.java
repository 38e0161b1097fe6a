/*
 * Exposes one Program to transitions as an ExecutionContext. The continuation and process instance
 * are fetched from the program on each call, so they reflect its state at that moment rather than
 * at construction.
 */
package com.bea.bpel.interpreter.internal.execution;

import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.program.Program;
import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.interpreter.state.ProcessInstanceContext;

public class ExecutionContextImpl implements ExecutionContext
{
    private final Program program;

    public ExecutionContextImpl(Program program)
    {
        // Checked only when assertions are enabled; otherwise a null program shows up later as a
        // NullPointerException in the getters.
        assert program != null;
        this.program = program;
    }

    public Program getProgram()
    {
        return program;
    }

    public StackFrame getContinuation()
    {
        return program.getContinuation();
    }

    public ProcessInstanceContext getProcessInstance()
    {
        return program.getProcessInstance();
    }
}
