package com.bea.bpel.interpreter.program;

import com.bea.bpel.concurrent.ConcurrencyException;
import com.bea.bpel.interpreter.concurrent.ConcurrencyController;
import com.bea.bpel.interpreter.exception.FaultException;
import com.bea.bpel.interpreter.process.ProcessLocation;
import com.bea.bpel.interpreter.state.ProcessInstanceContext;
import com.bea.bpel.state.CorrelationSet;
import com.bea.bpel.state.InstalledCompensationHandlers;
import com.bea.bpel.state.Link;
import com.bea.bpel.state.PartnerLinkPort;
import com.bea.bpel.state.StackVariable;

/**
 * A frame has two parent links. getLowerFrame follows the stack within one thread and is null at
 * the bottom. getEnclosingFrame is the frame this one was created in, and it can belong to another
 * thread: Program.newThread with an enclosing frame starts a new stack whose single frame has that
 * parent. Variables, partner links, links and correlation sets a frame owns live in its
 * StateContainer from getState. Only the three-argument findVariable declares
 * ConcurrencyException; with ro set, the caller promises not to modify the variable. Children are
 * threads forked from this frame, not frames. Compensation handling uses two calls:
 * setCompensationHandlersInstalled marks the current scope, and installCompensationHandler
 * attaches a handler frame.
 */
public interface StackFrame extends Iterable<StackFrame>,
        ConcurrencyController {
    /**
     * @return This frame's ID
     */
    public String getFrameID();

    /**
     * @return The ID of the process instance associated with this stack frame.
     */
    public String getInstanceID();

    /**
     * @return The program counter
     */
    public ProcessLocation getPC();

    /**
     * Set the program counter.
     */
    public void setPC(ProcessLocation location);

    /**
     * @return Returns the lower frame in the same thread or null if one does
     *         not exist.
     */
    public StackFrame getLowerFrame();

    /**
     * @return Thread objects forked from this frame.
     */
    public ExecutionThread[] getChildren();

    /**
     * @return true if this frame has at least one child
     */
    public boolean hasChildren();

    /**
     * @return Enclosing frame of this frame.
     */
    public StackFrame getEnclosingFrame();

    /**
     * Halt this frame
     */
    public void halt();

    /**
     * Terminate this frame
     */
    public void terminate();

    /**
     * @return Thread object associated with this stack frame.
     */
    public ExecutionThread getThread();

    /**
     * Set fault handler
     */
    public void setFaultHandler(StackFrame frame);

    /**
     * Get the fault handled frame.
     */
    public StackFrame getFaultHandler();

    /**
     * Remove the current fault handler
     */
    public void removeFaultHandler();

    /***************************************************************************
     * Compensation Handlers
     **************************************************************************/

    /**
     * Set current scope to have installed compensation handlers.
     */
    public void setCompensationHandlersInstalled();

    /**
     * Install the passed-in compensation handler with this frame
     */
    public void installCompensationHandler(StackFrame frame);

    /**
     * Get the compensation handlers installed for this frame.
     */
    public InstalledCompensationHandlers getInstalledCompensationHandlers();

    /**
     * Has the locally scoped compensation handler been installed
     */
    public boolean hasLocalInstalledCompensationHandlers();

    /***************************************************************************
     * State methods
     **************************************************************************/

    /**
     * @return owner <code>StateContainer</code> object.
     */
    public StateContainer getState();

    /**
     * Facility method for finding a variable in this scope chain.
     */
    public StackVariable findVariable(String name);

    /**
     * Facility method for finding a variable in this scope chain. If 'ro', the
     * variable is guaranteed not to be modified by the caller
     */
    public StackVariable findVariable(String name, boolean ro,
            boolean create) throws ConcurrencyException;

    /**
     * Facility method for finding a partner link in this scope chain.
     */
    public PartnerLinkPort findPartnerLink(String partnerLinkId);

    /**
     * Facility method for finding a link in this scope chain.
     */
    public Link findLink(String linkId);

    /**
     * Facility method for finding a correlation set in this scope chain.
     */
    public CorrelationSet findCorrelationSet(String correlationSetId);

    /**
     * Facility method for finding a fault in the scope chain.
     */
    public FaultException findFault();

    /**
     * Returns the process instanced associated with this stack frame.
     * 
     * @return <code>ProcessInstanceContext</code> object.
     */
    public ProcessInstanceContext getProcessInstance();
}
