package com.bea.bpel.interpreter.exception;

import com.bea.bpel.messaging.PartnerLinkReference;

import javax.xml.namespace.QName;

import weblogic.logging.Loggable;

/**
 * An abstract base class for the messaging faults.
 * Maintains the partner link, operationName and messageExchangeToken from the message exchange.
 * 
 */
abstract class MessageException extends BPELException {
    /** The partner link on which the failure occurred */
    private final PartnerLinkReference partnerLinkRef;
    /** The operation on which the failure occurred */
    private final String operationName;
    /** The message exchange under which the failure occurred */
    private final String messageExchangeToken;

    /**
     * Constructs a <code>MessageException</code>.
     *
     * @param loggable The associated <code>Loggable</code>.
     * @param faultName The fault name.
     * @param partnerLinkRef The partner with which the conflict occurred.
     * @param operationName The operationName on the partner link.
     * @param messageExchangeToken The messageExchange ID on which the conflict occurred.
     */
    MessageException(final Loggable loggable, final QName faultName,
                     final PartnerLinkReference partnerLinkRef,
                     final String operationName,
                     final String messageExchangeToken) {
        super(loggable, faultName);
        // Partner link and operation are required, but these checks run only with assertions
        // enabled. The exchange token may be null, as AmbiguousReceiveException always passes.
        assert partnerLinkRef != null;
        assert operationName != null;
        this.partnerLinkRef = partnerLinkRef;
        this.operationName = operationName;
        this.messageExchangeToken = messageExchangeToken;
    }

    public PartnerLinkReference getPartnerLinkReference() {
        return partnerLinkRef;
    }
    
    public String getOperationName() {
        return operationName;
    }

    /**
     * Null when the fault was raised without a message exchange.
     */
    public String getMessageExchangeToken() {
        return messageExchangeToken;
    }
}
