/*
 * Resolves a named partner link from the active stack frame and returns either the link object
 * itself or one of its two roles. The constructor that is used fixes the role once. resolve looks
 * the link up again on every call and picks the result from that stored role. The expression never
 * reads any variable.
 */
package com.bea.bpel.interpreter.internal.expression;

import com.bea.bpel.interpreter.expression.Expression;
import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.state.PartnerLinkPort;

import java.util.Collections;
import java.util.Set;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TRoles;

/**
 * An expression used to resolve a partner link.
 * <p>
 * The default result if no particular role is specified is the partner link
 * object.
 * </p>
 */
class PartnerLinkExpression implements Expression {
    private final String partnerLinkName;
    private final TRoles.Enum role;

    PartnerLinkExpression(final String partnerLinkName) {
        assert partnerLinkName != null : "No partner link name";

        this.partnerLinkName = partnerLinkName;
        this.role = null;
    }

    PartnerLinkExpression(final String partnerLinkName,
            final TRoles.Enum role) {
        assert partnerLinkName != null : "No partner link name";
        assert role != null : "No role";

        this.partnerLinkName = partnerLinkName;
        this.role = role;
    }

    public Object resolve(final StackFrame activeFrame,
            final Object contextObject) {
        Object value = null;

        // The context object is ignored. The lookup is by name in the active frame on each call,
        // so the result reflects whatever link the frame holds at that moment.
        final PartnerLinkPort partnerLink = activeFrame
                .findPartnerLink(partnerLinkName);

        // A role that is neither MY_ROLE nor PARTNER_ROLE matches no branch, and the result stays
        // null.
        if (role == null) {
            value = partnerLink;
        } else if (role == TRoles.MY_ROLE) {
            value = partnerLink.getMyRole();
        } else if (role == TRoles.PARTNER_ROLE) {
            value = partnerLink.getPartnerRole();
        }

        return value;
    }

    public Set<String> getVariableNames() {
        return Collections.emptySet();
    }
}
