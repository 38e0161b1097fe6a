/*
 * Correlation violation for the no-messaging-activities case: the constructor builds the matching
 * catalog Loggable from the process, partner link and operation name, and hands it with those same
 * three values to the base class.
 */
package com.bea.bpel.interpreter.internal.correlation;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.interpreter.internal.correlation.messages.CorrelationLogLogger;
import com.bea.bpel.messaging.PartnerLinkReference;

class NoMessagingActivitiesException extends UnmatchedCorrelationViolationException {

    public NoMessagingActivitiesException(final ProcessReference processRef, final PartnerLinkReference partnerLinkRef,
                                          final String operationName) {
		super(CorrelationLogLogger.raiseNoMessagingActivitiesLoggable(
                                          processRef,
                                          partnerLinkRef,
                                          operationName),
                processRef, partnerLinkRef, operationName);
    }

}
