package com.bea.bpel.internal.dispatcher.message;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.interpreter.internal.messaging.ExchangeImpl;
import com.bea.bpel.messaging.PartnerLinkReference;
import com.bea.bpel.state.model.WsdlOperation;

/**
 * RequestResponseMessageExchange represents a message exchange which carries the request and response messages (or failures).
 */
public class RequestResponseMessageExchangeImpl extends ExchangeImpl
{
    private static final long serialVersionUID = 1L;

    /**
     * Key of the related DispatcherCache entry. It is neither checked nor looked up here, and may
     * be null.
     */
    private String _cacheKey;

    /**
     * Constructor for RequestResponseMessageExchangeImpl. Initializes the various fields of ExchangeImpl
     * according to the provided parameters
     * @param processReference The reference to the process in the engine
     * @param plRef The PartnerLinkReference the operation is on.
     * @param operation the operation being invoked
     * @param instanceID the id of the process instance
     * @param cacheKey key of the related entry in the DispatcherCache
     */
    public RequestResponseMessageExchangeImpl(ProcessReference processReference, PartnerLinkReference plRef, WsdlOperation operation, String instanceID, String cacheKey)
    {
        super(processReference, plRef, operation);
        // Stored through ExchangeImpl, so toString reads it back with getInstanceID.
        setInstanceID(instanceID);
        this._cacheKey = cacheKey;
    }

    /**
     * @return String representation of the instance
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("RequestResponseMessageExchange: ");
        sb.append(this.getProcessReference());
        sb.append(" ParnterLinkRef: ");
        // Prints the partner link's reference instead of its toString, unlike the request-only
        // exchange.
        sb.append(this.getPartnerLink().getReference());
        sb.append(" Instruction: ");
        sb.append(this.getOperation().getName());
        // The instance id is left out when null. The cache key is always printed, as "null" if
        // unset.
        if (this.getInstanceID() != null){
            sb.append(" InstanceID: ");
            sb.append(this.getInstanceID());
        }
        sb.append(" CacheKey: ");
        sb.append(getCacheKey());

        return sb.toString();
    } //end toString

    /**
     * Retrieve cache key used to store this exchange
     */
    public String getCacheKey() {
        return this._cacheKey;
    }
}
