/*
 * Two shared transitions that never touch the program counter. CONTINUE always returns true and
 * WAIT always returns false, the same results other transitions return after moving on or when
 * stopping.
 */
package com.bea.bpel.interpreter.internal.execution.transition;

import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;

public class StandardTransition
{

    public static final Transition CONTINUE = new Transition()
    {
        public boolean execute(ExecutionContext context)
        {
            return true;
        }
        
        // The anonymous class name is used for log output.
        public String toString()
        {
            return getClass().getName();
        }
    };

    public static final Transition WAIT = new Transition()
    {
        public boolean execute(ExecutionContext context)
        {
            return false;
        }
        
        public String toString()
        {
            return getClass().getName();
        }
    };

}
