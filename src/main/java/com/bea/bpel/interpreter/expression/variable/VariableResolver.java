/*
 * Looks up a variable's value by qualified name in the active stack frame. It can fail with
 * UninitializedVariableException or ScriptingException.
 */
package com.bea.bpel.interpreter.expression.variable;

import com.bea.bpel.interpreter.exception.UninitializedVariableException;
import com.bea.bpel.interpreter.expression.scripting.ScriptingException;
import com.bea.bpel.interpreter.program.StackFrame;

import javax.xml.namespace.QName;

public interface VariableResolver
{
    Object resolve( StackFrame activeFrame, QName variableName )
    throws UninitializedVariableException, ScriptingException;
}
