/*
 * Key for the reply to an invoke: it adds the ID of the continuation's frame to the partner link
 * and operation. InvokeRequest and InvokeResponse both build this key from the frame ID of the
 * current continuation, which is how the response step finds the exchange the request step
 * created. Invokes of the same operation from different frames therefore get separate keys.
 */
package com.bea.bpel.interpreter.internal.instruction.messaging;

import com.bea.bpel.messaging.PartnerLinkReference;
import com.bea.bpel.utils.HashCodeBuilder;

class InvokeMessageExchangeKey extends AbstractMessageExchangeKey {
    private static final long serialVersionUID = 7468420734716176018L;
    private final String frameID;

    InvokeMessageExchangeKey(PartnerLinkReference partnerLinkRef,
            String operation, String frameID) {

        super(partnerLinkRef, operation);

        // Only checked when assertions are on. A null frame ID would otherwise fail later in
        // hashCode or equals.
        assert frameID != null;

        this.frameID = frameID;
    }

    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();

        builder.add(getPartnerLink());
        builder.add(getOperation());
        // The frame ID is part of the hash, so keys differing only by frame fall into different
        // buckets.
        builder.add(frameID);

        return builder.hashCode();
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Invoke Messaging Activity Key [");
        builder.append(getPartnerLink());
        builder.append(',');
        builder.append(getOperation());
        builder.append("] ");
        builder.append(',');
        builder.append(frameID);

        return builder.toString();
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof InvokeMessageExchangeKey)) {
            return false;
        }

        InvokeMessageExchangeKey that = (InvokeMessageExchangeKey) obj;

        // Partner link and operation are compared by the parent first, and the frame IDs are
        // compared only if those match.
        boolean equal = super.equals(that);
        equal = equal && frameID.equals(that.frameID);

        return equal;
    }
}
