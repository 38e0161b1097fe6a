package com.bea.bpel.internal.dispatcher.message;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.interpreter.internal.messaging.ExchangeImpl;
import com.bea.bpel.messaging.PartnerLinkReference;
import com.bea.bpel.state.model.WsdlOperation;

/**
 * RequestOnlyMessageExchangeImpl represents a message exchange which only carries a request,
 * and no reply.
 */
public class RequestOnlyMessageExchangeImpl extends ExchangeImpl
{
    /**
     * A fixed serial version keeps serialized exchanges readable after recompiling, as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor for RequestOnlyMessageExchangeImpl. Initializes the various fields of ExchangeImpl
     * according to the provided parameters
     * @param processRef The reference to the process in the engine
     * @param partnerLinkReference partnerLink the operation is on
     * @param operation the operation
     */
    public RequestOnlyMessageExchangeImpl(ProcessReference processRef, PartnerLinkReference partnerLinkReference,
            WsdlOperation operation)
    {
        super(processRef, partnerLinkReference, operation);
    }


    /**
     * @return The String representation of the instance
     */
    @Override
    public String toString()
    {
        // The labels are appended with no separators, so the parts run together, e.g. "BPEL
        // process: PPartnerLink: L...". A null partner link or operation throws
        // NullPointerException.
        StringBuffer sb = new StringBuffer();
        sb.append("RequestOnlyMessageExchange: ");
        sb.append("BPEL process: ");
        sb.append(this.getProcessReference());
        sb.append("PartnerLink: ");
        sb.append(this.getPartnerLink().toString());
        sb.append("Instruction: ");
        sb.append(this.getOperation().getName());
        return sb.toString();
    } // end toString();


}
