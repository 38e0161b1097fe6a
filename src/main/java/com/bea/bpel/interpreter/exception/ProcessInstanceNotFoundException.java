/*
 * Illegal engine state raised when a process instance id is not found; getInstanceID also returns
 * that id.
 */
package com.bea.bpel.interpreter.exception;

import com.bea.bpel.interpreter.exception.messages.ExceptionLogLogger;

public class ProcessInstanceNotFoundException
    extends IllegalEngineStateException {

    public ProcessInstanceNotFoundException(final String instanceID) {
        super(ExceptionLogLogger.raiseProcessInstanceNotFoundLoggable(instanceID), instanceID);
    }
    
}
