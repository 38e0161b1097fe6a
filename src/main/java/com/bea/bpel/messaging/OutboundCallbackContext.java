package com.bea.bpel.messaging;

/**
 * The context to be passed back during an outbound callback.
 */
public class OutboundCallbackContext 
    implements OutboundCallbackListener.CallbackContext 
{
    /**
     * Null until setPartnerRole is called, because the default constructor leaves it unset.
     */
    private ServiceReference _svcref;

    /**
     * Get the partner role service reference.
     * @return The partner role service reference
     */
    public ServiceReference getPartnerRole()
    {
        return this._svcref;
    }
    
    /**
     * Set the partner role service reference.
     * @param svcref The partner role service reference
     */
    public void setPartnerRole(ServiceReference svcref)
    {
        this._svcref = svcref;
    }
}
