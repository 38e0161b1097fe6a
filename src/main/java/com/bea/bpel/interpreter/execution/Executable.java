/*
 * Declares the two execution steps, enter and exit, each returning a Transition to run next.
 */
package com.bea.bpel.interpreter.execution;

public interface Executable
{
    Transition enter( ExecutionContext context );
    
    Transition exit( ExecutionContext context );
}
