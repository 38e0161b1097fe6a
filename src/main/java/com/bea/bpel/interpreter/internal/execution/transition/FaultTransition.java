/*
 * Transition that raises a BPEL fault in the program, except when the fault is a standard fault
 * other than joinFailure and the nearest process node that sets the exit-on-standard-fault
 * attribute sets it to yes. In that case execution is aborted with an
 * ImmediateTerminationException that wraps the fault instead of passing it to program.raise. The
 * attribute search starts at the node under the program counter of the current thread's top stack
 * frame and climbs through its parents.
 */
package com.bea.bpel.interpreter.internal.execution.transition;

import com.bea.bpel.interpreter.InterpreterConstants;
import com.bea.bpel.interpreter.exception.FaultException;
import com.bea.bpel.interpreter.exception.JoinFailureException;
import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;
import com.bea.bpel.interpreter.internal.exception.ImmediateTerminationException;
import com.bea.bpel.interpreter.internal.instruction.messages.InstructionLogLogger;
import com.bea.bpel.interpreter.internal.util.LogActivity;
import com.bea.bpel.interpreter.process.ProcessNode;
import com.bea.bpel.interpreter.program.Program;
import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.utils.log.Logger;

import javax.xml.namespace.QName;

public class FaultTransition
    implements Transition
{
    private static final Logger LOGGER = Logger.getInstance(FaultTransition.class);
    /**
     * A fault whose QName namespace equals this URI counts as a standard fault.
     */
    private static final String STANDARD_FAULT_NS_PREFIX = 
        "http://docs.oasis-open.org/wsbpel/2.0/process/executable" ;
    /**
     * Attribute value that enables exit on standard fault; any other value found disables it and
     * ends the search at that level.
     */
    private static final String YES = "yes"; 
    
    private final Program program;
    private final FaultException faultException;
    

    public FaultTransition(Program program, FaultException faultException)
    {
        assert program != null;
        assert faultException != null;
        this.program = program;
        this.faultException = faultException;
        if (LOGGER.isDebugEnabled())
        {
            LOGGER.debug(new LogActivity(this, "Created fault transition"));
        }
    }

    public boolean execute(final ExecutionContext context)
    {
        // The namespace test runs first, so the walk up the process tree happens only for standard
        // faults.
        if (isModellingError(this.faultException) && isExitOnStandardFault())
        {
            throw new ImmediateTerminationException(
                    InstructionLogLogger.raiseUnhandledStandardFaultLoggable(this.faultException.getMessage()), 
                    this.faultException
                    );
        }
        
        // The fault is handed to the program, and its boolean result becomes this transition's
        // result.
        return program.raise(this.faultException);
    }
    
    private boolean isModellingError(FaultException faultException)
    {
        QName faultName = faultException.getFault().getName();
        // A fault in the standard namespace counts unless its QName equals
        // JoinFailureException.FAULT_NAME; a fault in any other namespace never counts.
        return STANDARD_FAULT_NS_PREFIX.equals(faultName.getNamespaceURI()) && 
            !JoinFailureException.FAULT_NAME.equals(faultName);
    }

    /**
     * Returns the top frame of the program's current thread, or null when the program has no
     * thread.
     */
    private StackFrame getContinuation()
    {
        if (program.getThread() == null)
        {
            return null;
        }
        else
        {
            return program.getThread().getTopStackFrame();
        }
    }

    private boolean isExitOnStandardFault()
    {
        // The innermost node that carries the attribute decides. Example: if the current activity
        // has no attribute and its enclosing scope says yes, the result is true; if the root says
        // yes but an inner scope says no, the result is false.
        for (ProcessNode node = getContinuation().getPC().getNode(); 
        node != null; 
        node = node.getParent())
        {
            String value = node.getSource().getAttributes().get(
                    InterpreterConstants.ATTR_EXIT_ON_STANDARD_FAULT);
            if (value != null)
            {
                return YES.equals(value);
            }
        }
        
        // No node on the path sets the attribute, so the default is not to exit.
        return false;
    }
    
    public String toString()
    {
        return getClass().getName() + ": exception [" +
    		this.faultException + "]";
    }

}
