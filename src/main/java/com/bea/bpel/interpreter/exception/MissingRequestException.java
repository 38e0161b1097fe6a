package com.bea.bpel.interpreter.exception;

import com.bea.bpel.interpreter.exception.messages.ExceptionLogLogger;
import com.bea.bpel.messaging.PartnerLinkReference;

import javax.xml.namespace.QName;

public class MissingRequestException extends MessageException {
    /**
     * Standard missingRequest fault name; handlers match on this exact QName.
     */
    private static final QName FAULT_NAME =
            new QName("http://docs.oasis-open.org/wsbpel/2.0/process/executable", "missingRequest");

    /**
     * Constructs a MissingRequestException.
     *
     * @param partnerLinkRef Link to the partner.
     * @param operationName The operation used to communicate with the partner.
     * @param messageExchangeToken The messageExchange under which the failure occurred.
     */
    public MissingRequestException(final PartnerLinkReference partnerLinkRef,
                                   final String operationName,
                                   final String messageExchangeToken) {
        // Partner link and operation must be non-null, as MessageException asserts; the exchange
        // token may be null.
        super(ExceptionLogLogger.raiseMissingRequestLoggable(String.valueOf(partnerLinkRef), operationName,
                messageExchangeToken),
                FAULT_NAME, partnerLinkRef, operationName, messageExchangeToken);
    }
}
