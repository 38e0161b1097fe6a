/*
 * Identifies a message exchange by the pair of partner link and operation name, so that two keys
 * built from equal pairs are equal and hash alike. Subclasses add fields of their own and override
 * equality, hashing and the text form, calling back into this class for the shared pair.
 */
package com.bea.bpel.interpreter.internal.instruction.messaging;

import com.bea.bpel.messaging.PartnerLinkReference;
import com.bea.bpel.state.messaging.MessageExchangeKey;

abstract class AbstractMessageExchangeKey implements MessageExchangeKey {
    private static final long serialVersionUID = -1001931237021108678L;
    private final PartnerLinkReference partnerLinkRef;
    private final String operation;

    public AbstractMessageExchangeKey(PartnerLinkReference partnerLinkRef, String operation) {
        // These asserts only run when assertions are enabled. With them off, a null argument is
        // stored and later fails with a NullPointerException in hashCode or equals.
        assert partnerLinkRef != null;
        assert operation != null;

        this.partnerLinkRef = partnerLinkRef;
        this.operation = operation;
    }

    public PartnerLinkReference getPartnerLink() {
        return partnerLinkRef;
    }

    public String getOperation() {
        return operation;
    }

    public int hashCode() {
        // XOR of the two field hashes stays consistent with equals, because equals compares
        // exactly these two fields.
        return partnerLinkRef.hashCode() ^ operation.hashCode();
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Messaging Activity Key [");
        builder.append(partnerLinkRef);
        builder.append(',');
        builder.append(operation);
        builder.append("] ");
        
        return builder.toString();
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        // Any subclass instance passes this check, so only the shared pair is compared here.
        if (!(obj instanceof AbstractMessageExchangeKey)) {
            return false;
        }

        AbstractMessageExchangeKey that = (AbstractMessageExchangeKey) obj;

        boolean equal = partnerLinkRef.equals(that.partnerLinkRef);
        equal = equal && operation.equals(that.operation);

        return equal;
    }
}
