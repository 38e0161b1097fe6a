package com.bea.bpel.interpreter.exception;

import javax.xml.namespace.QName;

import weblogic.logging.Loggable;

/**
 * An {@code InvalidVariablesException} represents the invalidVariables fault,
 * raised for an invalid variable.
 * 
 */
public abstract class InvalidVariablesException extends BPELException {
    /**
     * All concrete subclasses share this one invalidVariables name, so fault handlers cannot tell
     * them apart by QName; only the variable and Loggable differ.
     */
    private static final QName FAULT_NAME =
            new QName("http://docs.oasis-open.org/wsbpel/2.0/process/executable", "invalidVariables");

    /** The name of the variable */
    private final String variable;

    /**
     * Constructs an {@code InvalidVariablesException}.
     *
     * @param loggable The associated {@code Loggable}.
     * @param variable The name of the variable.
     */
    public InvalidVariablesException(final Loggable loggable, final String variable) {
        super(loggable, FAULT_NAME);
        this.variable = variable;
    }

    public String getVariable() {
        return variable;
    }
}
