/*
 * Declares a serializable partner link identified by a PartnerLinkReference, holding service
 * references for its own role and partner role; both references have setters, so either can be
 * replaced.
 */
package com.bea.bpel.state;

import com.bea.bpel.messaging.PartnerLinkReference;
import com.bea.bpel.messaging.ServiceReference;

import java.io.Serializable;

public interface PartnerLink extends Serializable {
    
    public PartnerLinkReference getReference();

    public boolean isInitializePartnerRole();
    
    public ServiceReference getMyRole();

    public void setMyRole(ServiceReference myRole);

    public ServiceReference getPartnerRole();

    public void setPartnerRole(ServiceReference partnerRole);

}
