package com.bea.bpel.messaging;

import com.bea.bpel.ProcessReference;

/**
 * Service responsible for creating service references.
 */
public interface ServiceReferenceService 
{
    /**
     * Get a service reference representing the partner role.
     * 
     * @return The partner role service reference.
     */
    public ServiceReference createPartnerRole(ProcessReference processRef,
                                              PartnerLinkReference pLinkRef);
    
    /**
     * Create a service reference representing my role for the given partner link.
     * 
     * @param operation The partner operation.
     * @return The my role service reference.
     */
    public ServiceReference createMyRole(ProcessReference processRef,
                                         PartnerLinkReference pLinkRef,
                                         String operation);
}
