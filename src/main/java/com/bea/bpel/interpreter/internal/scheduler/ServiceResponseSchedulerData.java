/*
 * Message scheduler data for a response from a partner service, which a fault can replace. It
 * keeps the whole PartnerLink next to the reference that the parent stores.
 */
package com.bea.bpel.interpreter.internal.scheduler;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.messaging.ServiceReference;
import com.bea.bpel.state.PartnerLink;
import com.bea.bpel.state.messaging.Fault;
import com.bea.bpel.state.messaging.Message;
import com.bea.bpel.state.messaging.MessageExchangeKey;

public class ServiceResponseSchedulerData extends MessageSchedulerData {
    
    private static final long serialVersionUID = 1L;
    
    private Fault _fault;
    private PartnerLink _partnerLink;
    
    private boolean _isFault = false;
    

    public ServiceResponseSchedulerData(ProcessReference processRef, PartnerLink partnerLink, 
            ServiceReference srvcRef, String operation, Message message, String instanceID, MessageExchangeKey messageExchangeKey) {
        
        // partnerLink must not be null, because its reference is read before anything else. There
        // is no opaque correlation, cache key or initialization context for a response.
        super(processRef, partnerLink.getReference(), srvcRef, operation, message, instanceID, messageExchangeKey, null, null, null);
        _partnerLink = partnerLink;
    }
    
    
    /**
     * Sets the flag even when fault is null. Use isFault(), not getFault() != null, to tell
     * whether setFault was called.
     */
    public void setFault(Fault fault) {
        _fault = fault;
        _isFault = true;
    }
    
    public boolean isFault() {
        return _isFault;
    }
    
    
    public Fault getFault() {
        return _fault;
    }
    
    public PartnerLink getPartnerLink() {
        return _partnerLink;
    }
    

}
