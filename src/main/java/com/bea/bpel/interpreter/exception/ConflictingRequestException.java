package com.bea.bpel.interpreter.exception;

import com.bea.bpel.interpreter.exception.messages.ExceptionLogLogger;
import com.bea.bpel.messaging.PartnerLinkReference;

import javax.xml.namespace.QName;

/**
 * A <code>ConflictingRequestException</code> represents the conflictingRequest fault,
 * raised when a request arrives for a partner link, operation and message exchange
 * that already has an open request.
 * 
 */
public class ConflictingRequestException extends MessageException {
    /**
     * Standard conflictingRequest fault name; handlers match on this exact QName.
     */
    private static final QName FAULT_NAME =
            new QName("http://docs.oasis-open.org/wsbpel/2.0/process/executable", "conflictingRequest");

    /**
     * Constructs a <code>ConflictingRequestException</code>.
     *
     * @param partnerLinkRef Link to partner.
     * @param operationName The operation used to communicate with the partner.
     * @param messageExchangeToken The messageExchange under which the failure occurred.
     */
    public ConflictingRequestException(PartnerLinkReference partnerLinkRef,
                               String operationName,
                               String messageExchangeToken) {
        // Partner link and operation must be non-null, as MessageException asserts; the exchange
        // token is kept even when null.
        super(ExceptionLogLogger.raiseConflictingRequestLoggable(String.valueOf(partnerLinkRef), operationName,
                messageExchangeToken),
                FAULT_NAME, partnerLinkRef, operationName, messageExchangeToken);
    }
}
