/*
 * Key for messages matched by correlation: it adds to the partner link and operation the set of
 * correlation set references that were already initiated when the key was built. The factory in
 * this package builds these keys from a messaging instruction and its active frame. The set takes
 * part in equality and hashing, so two keys match only when they name the same correlation sets.
 */
package com.bea.bpel.interpreter.internal.instruction.messaging;

import com.bea.bpel.messaging.PartnerLinkReference;
import com.bea.bpel.state.CorrelationSetReference;
import com.bea.bpel.utils.HashCodeBuilder;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class CorrelatedMessageExchangeKey extends AbstractMessageExchangeKey {
    private static final long serialVersionUID = 5465902664209741813L;
    private final Set<CorrelationSetReference> correlationSetRefs;

    public CorrelatedMessageExchangeKey(PartnerLinkReference partnerLinkRef, String operation) {
        super(partnerLinkRef, operation);

        // The shared immutable empty set is used here. Set equality compares contents, so this key
        // equals one built with an empty copied set.
        correlationSetRefs = Collections.emptySet();
    }

    public CorrelatedMessageExchangeKey(PartnerLinkReference partnerLinkRef,
            String operation, Set<CorrelationSetReference> correlationSetRefs) {

        super(partnerLinkRef, operation);

        assert correlationSetRefs != null;

        // The copy means later changes to the caller's set cannot alter this key's hash or
        // equality after it has been stored.
        this.correlationSetRefs = new HashSet<CorrelationSetReference>(correlationSetRefs);
    }

    Set<CorrelationSetReference> getCorrelationSets() {
        return correlationSetRefs;
    }

    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();

        builder.add(getPartnerLink());
        builder.add(getOperation());
        // Set hashes do not depend on element order, so the same references added in any order
        // give the same hash.
        builder.add(correlationSetRefs);

        return builder.hashCode();
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Messaging Activity Key [");
        builder.append(getPartnerLink());
        builder.append(',');
        builder.append(getOperation());
        builder.append("] ");
        builder.append(", ");
        builder.append(correlationSetRefs);

        return builder.toString();
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        // A plain AbstractMessageExchangeKey is rejected here, even though its own equals would
        // accept an instance of this class.
        if (!(obj instanceof CorrelatedMessageExchangeKey)) {
            return false;
        }

        CorrelatedMessageExchangeKey that = (CorrelatedMessageExchangeKey) obj;

        // The parent compares the partner link and operation. The correlation sets are compared
        // only when those match.
        boolean equal = super.equals(that);
        equal = equal && correlationSetRefs.equals(that.correlationSetRefs);

        return equal;
    }
}
