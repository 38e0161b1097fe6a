/*
 * Raised when correlation data selects more than one process instance for a message, so it cannot
 * be routed to one instance. The process, partner link and operation go into the logged message
 * and are also passed to the parent.
 */
package com.bea.bpel.interpreter.internal.correlation;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.interpreter.internal.correlation.messages.CorrelationLogLogger;
import com.bea.bpel.messaging.PartnerLinkReference;

/**
 * Exception thrown when an incoming message matches multiple instances.
 */
class MessageMatchesMultipleInstancesException
       extends UnmatchedCorrelationViolationException {
  MessageMatchesMultipleInstancesException(ProcessReference processRef,
                                            PartnerLinkReference partnerLinkRef,
                                            String operationName) {
    super(CorrelationLogLogger.raiseMatchesMultipleInstancesLoggable(processRef,
            partnerLinkRef, operationName),
            processRef, partnerLinkRef, operationName);
  }
}
