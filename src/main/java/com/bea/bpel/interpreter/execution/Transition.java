/*
 * One step run against an ExecutionContext, reporting its outcome as a boolean.
 */
package com.bea.bpel.interpreter.execution;

public interface Transition
{
    boolean execute( ExecutionContext context );
}
