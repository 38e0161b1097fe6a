/*
 * A callable function evaluated with the active stack frame and an untyped argument list, with
 * failures raised as ScriptingException.
 */
package com.bea.bpel.interpreter.expression.function;

import com.bea.bpel.interpreter.expression.scripting.ScriptingException;
import com.bea.bpel.interpreter.program.StackFrame;

import java.util.List;

public interface Function
{
    Object evaluate( final StackFrame activeFrame, final List arguments ) throws ScriptingException;
}
