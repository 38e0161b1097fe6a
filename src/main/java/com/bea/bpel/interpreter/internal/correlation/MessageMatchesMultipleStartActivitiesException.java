/*
 * Raised when a message reaches no existing instance and the process has more than one start
 * activity for it, so no single new instance can be chosen. The process, partner link and
 * operation go into the logged message and are also passed to the parent constructor.
 */
package com.bea.bpel.interpreter.internal.correlation;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.interpreter.internal.correlation.messages.CorrelationLogLogger;
import com.bea.bpel.messaging.PartnerLinkReference;

/**
 * Exception thrown when an incoming message matches multiple start activities.
 */
class MessageMatchesMultipleStartActivitiesException
       extends UnmatchedCorrelationViolationException {
  MessageMatchesMultipleStartActivitiesException(ProcessReference processRef,
                                                   PartnerLinkReference partnerLinkRef,
                                                   String operationName) {
    super(CorrelationLogLogger.raiseMatchesMultipleStartActivitiesLoggable(processRef,
            partnerLinkRef, operationName),
            processRef, partnerLinkRef, operationName);
  }
}
