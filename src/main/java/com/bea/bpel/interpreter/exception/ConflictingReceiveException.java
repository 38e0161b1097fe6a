package com.bea.bpel.interpreter.exception;

import com.bea.bpel.interpreter.exception.messages.ExceptionLogLogger;
import com.bea.bpel.messaging.PartnerLinkReference;

import javax.xml.namespace.QName;

/**
 * A <code>ConflictingReceiveException</code> represents the conflictingReceive fault,
 * raised when receive activities for the same partner link, operation and
 * message exchange are enabled simultaneously.
 * 
 */
public class ConflictingReceiveException extends MessageException{
    /**
     * Standard conflictingReceive fault name; handlers match on this exact QName.
     */
    private static final QName FAULT_NAME =
            new QName("http://docs.oasis-open.org/wsbpel/2.0/process/executable", "conflictingReceive");

    /**
     * Constructs a <code>ConflictingReceiveException</code>.
     *
     * @param partnerLinkRef Link to partner.
     * @param operationName The operation used to communicate with the partner.
     * @param messageExchangeToken The messageExchange under which the failure occurred.
     */
    public ConflictingReceiveException(PartnerLinkReference partnerLinkRef,
                               String operationName,
                               String messageExchangeToken) {
        // String.valueOf would render a null partner link as "null", but MessageException asserts
        // it is non-null, so callers must still pass one. The exchange token may be null.
        super(ExceptionLogLogger.raiseConflictingReceiveLoggable(String.valueOf(partnerLinkRef), operationName,
                messageExchangeToken),
                FAULT_NAME, partnerLinkRef, operationName, messageExchangeToken);
    }
}
