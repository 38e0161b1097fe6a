/*
 * Pairs a log target with a detail object and, on demand, renders both with the current execution
 * context as one fixed-format log line.
 */
package com.bea.bpel.interpreter.internal.util;

import com.bea.bpel.interpreter.program.ExecutionState;

import java.text.MessageFormat;

public class LogActivity
{
    final private static String PATTERN = "<PIID:{0}> <{1}> <Frame:{2}> <Target:{3}> {4}";
    final private static String NOT_AVAILABLE = "n/a";

    final private Object target;
    final private Object detail;

    public LogActivity ( Object target, Object detail )
    {
        assert target != null;
        assert detail != null;

        this.target = target;
        this.detail = detail;
    }

    public Object getTarget()
    {
        return target;
    }

    public Object getDetail()
    {
        return detail;
    }

    @Override
    public String toString()
    {
        // Execution state is read when toString runs, not at construction, so the IDs shown are
        // those reported at formatting time. Each missing value prints as "n/a", e.g. "<PIID:n/a>
        // <n/a> <Frame:n/a> <Target:...> ...".
        ExecutionState executionState = ExecutionState.newInstance();
        String instanceID = executionState.getInstanceID() == null ? NOT_AVAILABLE : executionState.getInstanceID();
        String threadDesc = executionState.getThread() == null ? NOT_AVAILABLE : executionState.getThread();
        String frameID = executionState.getFrameID() == null ? NOT_AVAILABLE : executionState.getFrameID();

        return MessageFormat.format(PATTERN, instanceID, threadDesc, frameID, target, detail);
    }
}
