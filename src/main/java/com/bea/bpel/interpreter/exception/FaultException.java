package com.bea.bpel.interpreter.exception;

import com.bea.alsb.common.logging.CatalogRuntimeException;
import com.bea.bpel.interpreter.program.ExecutionState;
import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.state.messaging.Fault;

import java.io.Serializable;

import weblogic.logging.Loggable;

/**
 * A FaultException is the runtime exception thrown when a BPEL SystemFault is detected.
 * The FaultException wraps the Fault with a message.
 * 
 */
public class FaultException
    extends CatalogRuntimeException
    implements Serializable {

    private static final long serialVersionUID = 1308485650736699961L;

    /** The Fault to be handled */
    private final Fault fault;
    
    /** The FaultHandler for the Fault, or null if propagated */
    private final StackFrame faultHandler;
    
    /** The ExecutionState when the fault occurred */
    private final ExecutionState executionState;


    /**
     * Creates a new FaultException by wrapping a Fault with a Loggable.
     *
     * @param loggable The associated <code>Loggable</code>. Must not be null
     * @param fault The Fault that is thrown. Must not be null.
     */
    public FaultException(final Loggable loggable, final Fault fault) {
        // A null fault handler marks the fault as propagated rather than resolved to a frame.
        this (loggable, fault, null);
    }    
    
    /**
     * Creates a new FaultException by wrapping a Fault with a Loggable.
     *
     * @param loggable The associated <code>Loggable</code>. Must not be null
     * @param fault The Fault that is thrown. Must not be null.
     * @param faultHandler The fault handler for the Fault. May be null.
     */
    public FaultException(final Loggable loggable, final Fault fault, final StackFrame faultHandler) {
        super(loggable);
        
        // Checked only when assertions are enabled; otherwise a null fault surfaces later as a
        // NullPointerException in getMessage.
        assert fault != null;
        
        this.fault = fault;
        this.faultHandler = faultHandler;
        // The state is captured at construction, so the exception must be created where the fault
        // happens, not afterwards.
        this.executionState = ExecutionState.newInstance();
    }
    
    
    /**
     * Return the detail message of the exception, consisting of the detailed
     * Loggable message, the Fault and the ExecutionState.
     */
    @Override
    public String getMessage() {
        // Format is "<catalog text>: <fault>\nExecuting <state>"; the leading text and colon are
        // left out when the catalog message is null.
        StringBuilder message = new StringBuilder();
        if (super.getMessage() != null) {
            message.append(super.getMessage()).append(": ");
        }
        
        message.append(fault.toString());
        
        message.append("\nExecuting ").append(executionState);
        
        return message.toString();
    }


    /**
     * Return the Fault being thrown.
     * @return the Fault being thrown.
     */
    public Fault getFault() {
        return fault;
    }
    
    /**
     * Return the StackFrame resolving the fault handler for this
     * exception being thrown.  If propagated, this will be null.
     * @return the StackFrame resolving the fault handler for this
     * exception being thrown.
     */
    public StackFrame getFaultHandler()
    {
        return faultHandler;
    }
    
    /**
     * Return the ExecutionState when the fault occurred.
     * @return the ExecutionState when the fault occurred.
     */
    public ExecutionState getExecutionState() {
        return executionState;
    }
}
