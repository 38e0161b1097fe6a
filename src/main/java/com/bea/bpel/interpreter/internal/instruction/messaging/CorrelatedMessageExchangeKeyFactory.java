/*
 * Builds a correlated key for a messaging instruction by taking each correlation of the
 * instruction whose initiate mode is not YES and for which isMatch(true) holds. It looks up that
 * correlation set in the active frame by name and keeps the set's reference only if it is found
 * and already initiated. The resulting set, together with the instruction's partner link and
 * operation, forms the key.
 */
package com.bea.bpel.interpreter.internal.instruction.messaging;

import com.bea.bpel.interpreter.correlation.CorrelationDefinition;
import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.state.CorrelationSet;
import com.bea.bpel.state.CorrelationSetReference;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

class CorrelatedMessageExchangeKeyFactory {
    private CorrelatedMessageExchangeKeyFactory() {
    }

    static CorrelatedMessageExchangeKey newInstance(MessagingInstruction instruction,
            StackFrame activeFrame) {

        Set<CorrelationSetReference> correlationSetRefs =
            new HashSet<CorrelationSetReference>();

        Collection<CorrelationDefinition> correlations =
            instruction.getCorrelations().values();

        for (CorrelationDefinition correlation : correlations) {
            //Only correlation sets that have already been initiated take part in the key.
            if (!correlation.getInitiate().equals(CorrelationDefinition.Initiate.YES) &&
                    correlation.isMatch(true)) {

                CorrelationSet correlationSet = activeFrame.findCorrelationSet(
                        correlation.getCorrelationSet().getName());

                // A set that cannot be found in the frame, or is not yet initiated, is silently
                // left out of the key. It does not cause an error.
                if (correlationSet != null && correlationSet.isInitiated()) {
                    correlationSetRefs.add(correlationSet.getReference());
                }
            }
        }

        // If no correlation qualifies, the set is empty and the key equals one built with the
        // two-argument constructor for the same partner link and operation.
        return new CorrelatedMessageExchangeKey(instruction.getPartnerLinkReference(),
                instruction.getOperationName(), correlationSetRefs);
    }
}
