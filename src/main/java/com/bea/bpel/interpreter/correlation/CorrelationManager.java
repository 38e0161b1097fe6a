package com.bea.bpel.interpreter.correlation;

import com.bea.bpel.correlation.CorrelationService;
import com.bea.bpel.correlation.MessageProperties;
import com.bea.bpel.correlation.MessageTarget;
import com.bea.bpel.interpreter.exception.AmbiguousReceiveException;
import com.bea.bpel.interpreter.exception.CorrelationViolationException;
import com.bea.bpel.interpreter.process.BPELProcess;
import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.messaging.PartnerLinkReference;
import com.bea.bpel.state.messaging.Message;

import java.util.Collection;

/**
 * Web Service message calls may embed properties from the correlation Sets
 * in the soap headers.  These properties are used when creating or reusing
 * the target execution state.  The CorrelationManager finds the appropriate
 * state that is the target of a "receive". And in the case of "onMessage" or
 * any other new instance activity, it creates the appropriate process instance
 */
public interface CorrelationManager {

    /** Return the property values in this object to avoid duplicate getCorrelation requests. */
    public MessageProperties calculateProperties(BPELProcess process, Message message);

    /**
     * Finds the target of an inbound message, existing or new instance. Pass the properties from
     * calculateProperties so the correlation values are not computed twice.
     */
    public MessageTarget find(
            final BPELProcess process, final PartnerLinkReference partnerLinkRef, 
            final String operation, final Message message, 
            final MessageProperties properties) 
        throws CorrelationViolationException, AmbiguousReceiveException;
    
    /**
     * Limits the search to instances already running, also matching the message exchange name;
     * more than one match is reported as AmbiguousReceiveException.
     */
    public MessageTarget findExistingInstance(final BPELProcess process, 
                              final String messageExchange, 
                              final PartnerLinkReference partnerLinkRef, 
                              final String operation, 
                              final Message message, 
                              final MessageProperties properties) 
        throws CorrelationViolationException, AmbiguousReceiveException;
    
    /**
     * Looks only for an activity that can create a new instance; its signature declares only
     * CorrelationViolationException.
     */
    public MessageTarget findNewInstance(final BPELProcess process, 
                             final PartnerLinkReference partnerLinkRef, 
                             final String operation, 
                             final Message message, 
                             final MessageProperties properties) 
        throws CorrelationViolationException;

    /**
     * Applies each correlation definition to the frame using the computed message properties;
     * whether join applies is decided by the caller through effectiveJoin.
     */
    void applyCorrelations(StackFrame frame,
                           Collection<CorrelationDefinition> correlations,
                           MessageProperties properties,
                           boolean effectiveJoin);

    CorrelationService getCorrelationService();

}
