/*
 * Base for correlation violations raised when an incoming message cannot be matched. It passes the
 * Loggable to CorrelationViolationException and keeps the process, partner link and operation name
 * for callers to read through its getters. The constructor is package-private, so only classes in
 * this package can subclass it.
 */
package com.bea.bpel.interpreter.internal.correlation;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.interpreter.exception.CorrelationViolationException;
import com.bea.bpel.messaging.PartnerLinkReference;

import weblogic.logging.Loggable;

public abstract class UnmatchedCorrelationViolationException extends CorrelationViolationException {

    private final ProcessReference processRef;
    private final PartnerLinkReference partnerLinkRef;
    private final String operationName;

    /**
     * The three references are stored as given, with no null checks.
     */
    UnmatchedCorrelationViolationException(final Loggable l,
                                           final ProcessReference processRef,
                                           final PartnerLinkReference partnerLinkRef,
                                           final String operationName) {
        super(l);
        this.processRef = processRef;
        this.partnerLinkRef = partnerLinkRef;
        this.operationName = operationName;
    }

    public ProcessReference getProcessRef() {
        return processRef;
    }

    public PartnerLinkReference getPartnerLinkRef() {
        return partnerLinkRef;
    }

    public String getOperationName() {
        return operationName;
    }

}
