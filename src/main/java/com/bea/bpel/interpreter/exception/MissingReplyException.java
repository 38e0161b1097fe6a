package com.bea.bpel.interpreter.exception;

import com.bea.bpel.interpreter.exception.messages.ExceptionLogLogger;
import com.bea.bpel.messaging.PartnerLinkReference;

import javax.xml.namespace.QName;

public class MissingReplyException extends MessageException {
    /**
     * Plays the same role as FAULT_NAME in the sibling faults: the missingReply QName that
     * handlers match on.
     */
    private static final QName MISSING_REPLY_FAULT =
            new QName("http://docs.oasis-open.org/wsbpel/2.0/process/executable", "missingReply");

    /**
     * Constructs a MissingReplyException.
     *
     * @param partnerLinkRef Link to the partner.
     * @param operationName The operation used to communicate with the partner.
     * @param messageExchangeToken The messageExchange under which the failure occurred.
     */
    public MissingReplyException(final PartnerLinkReference partnerLinkRef,
                                 final String operationName,
                                 final String messageExchangeToken) {
        // Partner link and operation must be non-null, as MessageException asserts; the exchange
        // token may be null.
        super(ExceptionLogLogger.raiseMissingReplyLoggable(String.valueOf(partnerLinkRef), operationName,
                messageExchangeToken),
                MISSING_REPLY_FAULT, partnerLinkRef, operationName, messageExchangeToken);
    }
}
