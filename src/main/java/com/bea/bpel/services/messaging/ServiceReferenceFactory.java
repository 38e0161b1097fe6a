package com.bea.bpel.services.messaging;

import com.bea.bpel.messaging.ServiceReference;

/**
 * Factory interface for the creation of ServiceReferences for both sides of a partnerLink.
 *
 */
public interface ServiceReferenceFactory
{
    /**
     * Create a service reference instance for the local side of a partnerLink, ie. a reference
     * pointing to our own process.
     */
    public ServiceReference createMyRole(String partnerLinkName);

    /**
     * Create a service reference instance for the remote side of a partnerLink, ie. a reference
     * pointing to the remote partner.
     */
    public ServiceReference createPartnerRole();

} // -- ServiceReferenceFactory
