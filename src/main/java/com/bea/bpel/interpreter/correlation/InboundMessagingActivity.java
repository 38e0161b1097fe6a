package com.bea.bpel.interpreter.correlation;

import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.messaging.PartnerLinkReference;
import com.bea.bpel.state.messaging.MessageExchangeKey;

import java.util.Map;

/**
 * Describes an activity that consumes inbound messages: the correlations, operation, partner link
 * and message exchange used to route a message to it. The queue key depends on the frame passed
 * in, so the same activity may give different keys in different frames.
 */
public interface InboundMessagingActivity {
    
    /**
     * Get the correlation definitions keyed by correlation set name.
     * @return the correlations
     */
    public Map<String, CorrelationDefinition> getCorrelations();
    
    /**
     * Get the operation name.
     * @return the operation name
     */
    public String getOperationName();
  
    /**
     * Return the key to the queue.  The key is the partner link name
     * together with portype, operationName, and messageExchangeName.
     * @return key to the queue.
     */
    public MessageExchangeKey getMessageExchangeKey(StackFrame pcs);
    
    /**
     * Return true if this activity is allowed to create a new process instance.
     * 
     * @return true if the instantiation of the instance happens here.
     */
    public boolean isStartActivity();   
    
    /**
     * Return the name of the message exchange of this activity.
     * 
     * @return the message exchange name
     */
    public String getMessageExchange();
        
    /**
     * Return the PartnerLinkReference
     * 
     * @return the partner link reference
     */
    public PartnerLinkReference getPartnerLinkReference();
}
