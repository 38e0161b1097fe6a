/*
 * Outbound invocation in two steps. newMessageExchange builds an exchange for a process reference,
 * a partner link and a WSDL operation. dispatch sends it with an InvokeContext that supplies the
 * security context and transaction.
 */
package com.bea.bpel.interpreter.messaging;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.interpreter.exception.UnsupportedReferenceException;
import com.bea.bpel.messaging.PartnerLinkReference;
import com.bea.bpel.security.SecurityContext;
import com.bea.bpel.state.messaging.MessageExchange;
import com.bea.bpel.state.model.WsdlOperation;
import com.bea.bpel.transaction.Transaction;

public interface InvokeDispatcher
{
    interface InvokeContext
    {
        SecurityContext getSecurityContext();
        
        Transaction getTransaction();
    }
    
    MessageExchange newMessageExchange( ProcessReference processReference, PartnerLinkReference partnerLink, WsdlOperation wsdlOperation );
    
    /**
     * UnsupportedReferenceException is the checked failure callers must handle.
     */
    void dispatch( MessageExchange messageExchange, InvokeContext invokeContext ) throws UnsupportedReferenceException;
}
