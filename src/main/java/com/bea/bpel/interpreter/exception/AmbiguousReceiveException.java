package com.bea.bpel.interpreter.exception;

import com.bea.bpel.interpreter.exception.messages.ExceptionLogLogger;
import com.bea.bpel.messaging.PartnerLinkReference;

import javax.xml.namespace.QName;

/**
 * An <code>AmbiguousReceiveException</code> represents the ambiguousReceive fault,
 * raised when an incoming message matches more than one receipt point.
 * 
 */
public class AmbiguousReceiveException extends MessageException {
    /**
     * Standard WS-BPEL 2.0 fault name; fault handlers match on this QName, so namespace and local
     * part must stay exact.
     */
    private static final QName FAULT_NAME =
            new QName("http://docs.oasis-open.org/wsbpel/2.0/process/executable", "ambiguousReceive");

    /**
     * Constructs an <code>AmbiguousReceiveException</code>.
     *
     * @param partnerLinkRef Link to partner.
     * @param operation The operation used to communicate with the partner.
     */
    public AmbiguousReceiveException(
            final PartnerLinkReference partnerLinkRef, 
            final String operation) {
        // The message exchange token is always null for this fault, so getMessageExchangeToken
        // returns null.
        super(ExceptionLogLogger.raiseAmbiguousReceiveLoggable(String.valueOf(partnerLinkRef), operation),
                FAULT_NAME, partnerLinkRef, operation, null);
    }
}
