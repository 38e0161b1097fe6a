package com.bea.bpel.messaging;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.listener.ProcessStepListener;
import com.bea.bpel.security.SecurityContext;
import com.bea.bpel.transaction.Transaction;

/**
 * An {@link InboundDispatcher.InboundContext} implementation.
 */
public class InboundDispatcherContext 
    implements InboundDispatcher.InboundContext 
{
    /**
     * The process reference, partner link and operation are required and fixed at construction.
     * Every other field is optional and starts unset: null, or zero for the timeout.
     */
    private ProcessReference _processRef;
    private InboundDispatcher.OpaqueCorrelation _correlation;
    private PartnerLinkReference _pLinkRef;
    private String _operation;
    private ServiceReference _svcref;
    /**
     * Held in seconds as a short, so the largest timeout is 32767 seconds, about 9.1 hours. It
     * stays 0 until setTimeout is called.
     */
    private short _timeout; 
    private SecurityContext _securityContext;
    private Transaction _transaction;
    private ProcessStepListener _processStepListener;

    /**
     * Constructor.
     * @param processRef The process type's reference
     * @param pLinkRef The reference to the partner link
     * @param operation Request operation
     */
    public InboundDispatcherContext(ProcessReference processRef, PartnerLinkReference pLinkRef,
                                    String operation)
    {
        // These are assertions only. With assertions disabled, nulls are stored and then returned
        // by the getters.
        assert processRef != null;
        assert pLinkRef != null;
        assert operation != null;

        this._processRef = processRef;
        this._pLinkRef = pLinkRef;
        this._operation = operation;
    }

    /**
     * Get the process reference.
     * @return The process reference
     */
    public ProcessReference getProcessReference()
    {
        return this._processRef;
    }

    /**
     * Get the reference to the partner link.
     * @return The partner link reference
     */
    public PartnerLinkReference getPartnerLinkReference()
    {
        return this._pLinkRef;
    }

    /**
     * Get the request operation
     * @return The operation
     */
    public String getOperation()
    {
        return this._operation;
    }

    /**
     * Get the opaque correlation
     * @return The opaque correlation
     */
    public InboundDispatcher.OpaqueCorrelation getOpaqueCorrelation()
    {
        // Null unless setOpaqueCorrelation was called. Under the InboundContext contract, null
        // means no correlation was provided.
        return this._correlation;
    }

    /**
     * Set the opaque correlation
     * @param correlation Opaque correlation
     */
    public void setOpaqueCorrelation(InboundDispatcher.OpaqueCorrelation correlation)
    {
        // Accepts null, which clears a correlation set earlier.
        this._correlation = correlation;
    }
    
    /**
     * Get the service reference.
     * @return The service reference.
     */
    public ServiceReference getServiceReference()
    {
        return _svcref;
    }
    
    /**
     * Set the service reference.
     * @param svcref The service reference to set in the context.
     */
    public void setServiceReference(ServiceReference svcref)
    {
        this._svcref = svcref;
    }
    
    /**
     * Get the invoke activity timeout.
     * @return The timeout value as a number of seconds.
     */
    public short getTimeout()
    {
        return this._timeout;
    }
    
    /**
     * Set the invoke activity timeout.
     * @param timeout The timeout value as a number of seconds.
     */
    public void setTimeout(short timeout) 
    {
        this._timeout = timeout;
    }
    
    /**
     * Get the security context.
     * @return The security context.
     */
    public SecurityContext getSecurityContext()
    {
        return this._securityContext;
    }

    /**
     * Set the security context.
     * @param context The security context.
     */
    public void setSecurityContext(SecurityContext context)
    {
        this._securityContext = context;
    }
    
    /**
     * Get the transaction.
     * @return The transaction.
     */
    public Transaction getTransaction()
    {
        return this._transaction;
    }
    
    /**
     * Set the transaction.
     * @param transaction The transaction.
     */
    public void setTransaction(Transaction transaction)
    {
        this._transaction = transaction;
    }
    
    /**
     * Get the process step listener.
     * @return The process step listener.
     */
    public ProcessStepListener getProcessStepListener()
    {
        // Null unless a listener was set, which the InboundContext contract reads as no listener.
        return this._processStepListener;
    }
    
    /**
     * Set the process step listener.
     * @param processStepListener The process step listener.
     */
    public void setProcessStepListener(ProcessStepListener processStepListener)
    {
        this._processStepListener = processStepListener;
    }

}
