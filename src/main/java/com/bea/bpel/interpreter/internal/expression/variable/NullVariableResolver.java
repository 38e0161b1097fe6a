/*
 * Stateless resolver that denies every lookup: the one shared instance, reachable only through
 * SINGLETON because the constructor is private, reports each variable as uninitialized, named by
 * the QName's local part.
 */
package com.bea.bpel.interpreter.internal.expression.variable;

import com.bea.bpel.interpreter.exception.UninitializedVariableException;
import com.bea.bpel.interpreter.expression.scripting.ScriptingException;
import com.bea.bpel.interpreter.expression.variable.VariableResolver;
import com.bea.bpel.interpreter.program.StackFrame;

import javax.xml.namespace.QName;

/**
 * Variable resolver that raises an exception whenever a variable must be
 * resolved.
 */
public class NullVariableResolver implements VariableResolver {

    public static final VariableResolver SINGLETON = new NullVariableResolver();

    private NullVariableResolver() {
    }

    public Object resolve(StackFrame activeFrame, QName variableName)
            throws UninitializedVariableException, ScriptingException {
        throw new UninitializedVariableException(variableName.getLocalPart());
    }

}
