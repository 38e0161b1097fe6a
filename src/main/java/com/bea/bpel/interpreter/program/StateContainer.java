package com.bea.bpel.interpreter.program;

import com.bea.bpel.concurrent.ConcurrencyException;
import com.bea.bpel.interpreter.exception.FaultException;
import com.bea.bpel.interpreter.state.ProcessInstanceContext;
import com.bea.bpel.messaging.PartnerLinkReference;
import com.bea.bpel.messaging.ServiceReference;
import com.bea.bpel.state.CorrelationSet;
import com.bea.bpel.state.Counter;
import com.bea.bpel.state.Link;
import com.bea.bpel.state.PartnerLinkPort;
import com.bea.bpel.state.StackVariable;
import com.bea.bpel.timer.Timer;

/**
 * Defines the operations on the scope state.
 */
public interface StateContainer {

    /********************************************************
     * variable
     *******************************************************/

    /**
     * Returns <code>StackVariable</code> object created in
     * <code>StackFrame</code> and managed by this <code>StateContainer<code>.
     * 
     * @param name
     *            variable name
     * @param value
     *            The initial value of the stack variable
     * @param hasInitializers
     *            If true, the variable can be initialized again
     */
    public StackVariable newVariable(String name, Object value, boolean hasInitializers);

    /**
     * Returns <code>StackVariable</code> object with the specified name in this
     * state container.
     */
    public StackVariable getVariable(String name) throws ConcurrencyException;

    /********************************************************
     * Wait table
     *******************************************************/

    public void setTimer(Timer timer);

    /**
     * Timer, counter and fault exception are single values with setters. Variables, partner links,
     * links and correlation sets are made by their new methods and then looked up by name or id.
     * Only getVariable declares ConcurrencyException; creating a variable does not.
     */
    public Timer getTimer();

    /********************************************************
     * Partner Link
     *******************************************************/

    /**
     * Returns <code>PartnerLinkPort</code> object managed by this
     * <code>StateContainer</code>.
     */
    public PartnerLinkPort newPartnerLink(PartnerLinkReference ref, ServiceReference serviceRef,
            boolean isTrivial);

    /**
     * Returns <code>PartnerLinkPort</code> object associated with specified ID.
     */
    public PartnerLinkPort getPartnerLink(String id);

    /**
     * Returns the reference of existing PartnerLink objects.
     */
    public PartnerLinkPort[] getAllPartnerLinks();

    /********************************************************
     * Faults
     *******************************************************/

    /**
     * Set the FaultException if it is being caught.
     */
    public void setFaultException(FaultException fault);

    /**
     * Returns the FaultException
     */
    public FaultException getFaultException();

    /********************************************************
     * Link
     *******************************************************/

    /**
     * Creates an object which represents the status of link activity.
     */
    public Link newLink(String id);

    /**
     * Returns the reference of <code>Link</code> object.
     */
    public Link getLink(String id);

    /********************************************************
     * Counter
     *******************************************************/

    /**
     * Sets a runtime counter for counting the number of successful branches in
     * an <i>OR join condition<i> for following <i>source<i>.
     */
    public void setCounter(Counter counter);

    /**
     * Returns a runtime counter for counting the number of successful branches
     * in an <i>OR join condition<i> for following <i>source<i>.
     */
    public Counter getCounter();

    /********************************************************
     * CorrelationSet
     *******************************************************/

    /**
     * Returns <code>CorrelationSet</code> object created in this
     * <code>StateContainer</code>.
     * 
     * @param id
     *            correlation set id
     */
    public CorrelationSet newCorrelationSet(String id);

    /**
     * 
     * Retrieve the correlation set instance for "id".
     */
    public CorrelationSet getCorrelationSet(String id);

    /********************************************************
     * Properties
     *******************************************************/

    public void setProperty(String id, Object property);

    /**
     * The result type is inferred at the call site and not checked here, so a wrong type shows up
     * as a ClassCastException where the value is used.
     */
    public <T> T getProperty(String id);

    public ProcessInstanceContext getProcessInstance();
}
