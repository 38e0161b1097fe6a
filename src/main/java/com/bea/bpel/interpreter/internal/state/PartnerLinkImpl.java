/*
 * Holds a partner link's state: its fixed reference plus "my role" and partner-role service
 * references, which can be set and replaced at any time. The initializePartnerRole flag, fixed at
 * construction, decides what happens when the partner role is read before it is set. With the flag
 * false the getter returns null; with it true the getter throws UninitializedPartnerRoleException.
 * The one-argument constructor leaves the flag false.
 */
package com.bea.bpel.interpreter.internal.state;

import com.bea.bpel.interpreter.exception.UninitializedPartnerRoleException;
import com.bea.bpel.messaging.PartnerLinkReference;
import com.bea.bpel.messaging.ServiceReference;
import com.bea.bpel.state.PartnerLink;

/**
 * This class models the state information associated with the BPEL
 * <code>partnerLink</code> element.
 *
 * @see com.bea.bpel.state.PartnerLink
 */
public class PartnerLinkImpl 
    implements PartnerLink {

    private final PartnerLinkReference partnerLinkRef;
    private final boolean initializePartnerRole;
    private ServiceReference myRole;
    private ServiceReference partnerRole;

    public PartnerLinkImpl(PartnerLinkReference partnerLinkRef) {
        assert partnerLinkRef != null;
        this.partnerLinkRef = partnerLinkRef;
        this.initializePartnerRole = false;
    }
    
    public PartnerLinkImpl(PartnerLinkReference partnerLinkRef, boolean initializePartnerRole) {
        assert partnerLinkRef != null;
        this.partnerLinkRef = partnerLinkRef;
        this.initializePartnerRole = initializePartnerRole;
    }

    public PartnerLinkReference getReference() {
        return partnerLinkRef;
    }

    public ServiceReference getMyRole() {
        return myRole;
    }

    public void setMyRole(ServiceReference epr) {
        this.myRole = epr;
    }

    public ServiceReference getPartnerRole() {
        // Example: built with true and never given setPartnerRole, a read throws; after
        // setPartnerRole(x), it returns x.
        if (initializePartnerRole && partnerRole == null) {
            throw new UninitializedPartnerRoleException(partnerLinkRef);
        }
        return partnerRole;
    }

    public void setPartnerRole(ServiceReference epr) {
        this.partnerRole = epr;
    }

    public String toString() {
        return partnerLinkRef.toString();
    }

    public boolean isInitializePartnerRole() {
        return this.initializePartnerRole;
    }
}
