/*
 * Extends a partner link with incomplete message exchanges, looked up by operation name and
 * exchange ID, that can be accepted and later completed.
 */
package com.bea.bpel.state;

import com.bea.bpel.state.messaging.MessageExchange;

public interface PartnerLinkPort extends PartnerLink {
    
    public MessageExchange getIncompleteExchange(String operationName, String messageExchangeID);

    public void completeExchange(String operationName, String messageExchangeID);

    public void acceptIncompleteExchange(MessageExchange incompleteExchange, String activityName);
    
    public MessageExchange[] completeExchanges();
}
