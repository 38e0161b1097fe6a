package com.bea.bpel.correlation;

import com.bea.bpel.ProcessReference;

import java.util.Map;
import java.util.Set;

/**
 * A CorrelationService provides services for recording conversational
 * associations between messages associated with properties and optionally 
 * partners, and the objects (and operation) responsible for processing 
 * the message (see MessageProfile), and the container state objects 
 * responsible for MessageExchanges associated with those messages.
 */
public interface CorrelationService
{

    /**
     * Request the MessageExchanges associated with the specified MessageProfiles.
     *
     * @param args a FindArguments object identifies combinations of message 
     *  properties, partner, operation, and process that collectively identify
     *  the correlation target.
     *
     * @return the MessageExchange correlated identifiers for the given MessageProfile
     */
    public Map<MessageProperties, Set<MessageTarget>> find(FindArguments args);

    /**
     * Adds an entry in the CorrelationService
     *
     * @param profile a MessageProfile identifying the execution context
     * @param target a MessageTarget identifying the instance and the
     *  specific message exchange responsible for processing the message.
     */
    public void add(MessageProfile profile, MessageTarget target);

    /**
     * Removes all profiles associated with the specified MessageTarget. 
     * @param ref the ProcessReference identifying the process containing the instances
     * @param target the MessageTarget being removed
     */
    public void remove(ProcessReference ref, MessageTarget target);
    
    /**
     * Removes all profiles associated with the specified ProcessInstance. 
     * @param ref the ProcessReference identifying the process containing the instances
     * @param instanceID the instance id for which all references are to be removed 
     */
    public void remove(ProcessReference ref, String instanceID);
    
}
