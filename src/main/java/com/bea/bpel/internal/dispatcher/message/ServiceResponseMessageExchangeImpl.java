package com.bea.bpel.internal.dispatcher.message;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.interpreter.internal.messaging.ExchangeImpl;
import com.bea.bpel.messaging.PartnerLinkReference;
import com.bea.bpel.state.model.WsdlOperation;

/**
 * ServiceResponseMessageExchangeImpl represents a message exchange which only carries the response message corresponding
 * to a request, and no further request information.
 */
public class ServiceResponseMessageExchangeImpl extends ExchangeImpl
{
    /**
     * Fixed serial version, kept for the same reason as in the other exchange types.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor for ServiceResponseMessageExchangeImpl.  Initializes the various fields of ExchangeImpl
     * according to the provided parameters
     * @param processRef The reference to the process in the engine.
     * @param partnerLinkRef partnerLink the operation is on
     * @param operation the operation
     */
    public ServiceResponseMessageExchangeImpl(ProcessReference processRef, PartnerLinkReference partnerLinkRef, WsdlOperation operation)
    {
        // Carries no instance id or cache key. Only the process, partner link and operation are
        // set.
        super(processRef, partnerLinkRef, operation);
    }
}
