/*
 * Creates, on entry, a partner link in the current frame's state. onInitialize caches a reference
 * built from the definition's name, which is passed twice, and caches two flags from the
 * definition. enter uses the flags to create a my-role service reference only when myRole is set,
 * registers the link, and attaches a partner-role reference only when initializePartnerRole is
 * yes.
 */
package com.bea.bpel.interpreter.internal.instruction.scope;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;
import com.bea.bpel.interpreter.internal.execution.transition.RelativeTransition;
import com.bea.bpel.interpreter.internal.instruction.InstructionImpl;
import com.bea.bpel.messaging.PartnerLinkReference;
import com.bea.bpel.messaging.ServiceReference;
import com.bea.bpel.state.PartnerLinkPort;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TBoolean;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TPartnerLink;

/**
 * PartnerLink instruction
 */
public class PartnerLink extends InstructionImpl<TPartnerLink> {
    private PartnerLinkReference partnerLinkRef;
    private boolean myRoleSet,
                    initializePartnerRole;
    
    protected void onInitialize(TPartnerLink definition) {
        partnerLinkRef = new PartnerLinkReference(definition.getName(), definition.getName());
        myRoleSet = definition.isSetMyRole();
        // Any value other than TBoolean.YES leaves the flag false. Calling equals on the constant
        // avoids dereferencing the getter's result.
        initializePartnerRole = TBoolean.YES.equals(definition.getInitializePartnerRole());
    }
    
    public Transition enter(ExecutionContext context) {
        ProcessReference processRef = getProcess().getProcessReference();
        ServiceReference myRole = null;
        
        // Without myRole, the link is registered with a null my-role reference; with it, the
        // reference is tied to this instance's ID.
        if (myRoleSet) {
            myRole = getEngineContext().getServiceReferenceService().createMyRole(
                    processRef,
                    partnerLinkRef,
                    context.getProcessInstance().getID());
        }
        
        // The port is created first, and the partner role is set on the port it returns.
        PartnerLinkPort link = context.getContinuation().getState().newPartnerLink(
                partnerLinkRef,
                myRole,
                initializePartnerRole);
        
        if (initializePartnerRole) {
            ServiceReference partnerRole = getEngineContext().getServiceReferenceService().createPartnerRole(
                    processRef,
                    partnerLinkRef);
            
            link.setPartnerRole(partnerRole);
        }
        
        return RelativeTransition.NEXT;
    }
    
    /**
     * Returns the reference built in onInitialize, which is null until that has run.
     */
    public PartnerLinkReference getReference() {
        return partnerLinkRef;
    }
}
