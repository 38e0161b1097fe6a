/*
 * Checks a single partnerLink declaration: it must name at least one role, may set
 * initializePartnerRole only together with a partnerRole, and must name a partnerLinkType. When
 * that type is found in the process metadata, each declared role is looked up in it, and the
 * role's port type must also exist in the metadata. The messaging rules rely on these diagnostics
 * and skip reporting the same problems themselves.
 */
package com.bea.bpel.validator.rule.impl;

import com.bea.bpel.validator.ValidatorUtils;
import com.bea.bpel.validator.diagnostic.DiagnosticCode;
import com.bea.bpel.validator.rule.ValidationRuleAdapter;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import javax.xml.namespace.QName;

import org.oasisOpen.docs.wsbpel.x20.plnktype.TPartnerLinkType;
import org.oasisOpen.docs.wsbpel.x20.plnktype.TRole;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TPartnerLink;
import org.xmlsoap.schemas.wsdl.TPortType;

/**
 * Validator rule for &lt;bpel:partnerLink&gt;
 */
public class PartnerLinkValidationRule extends ValidationRuleAdapter {
    private static final QName
        NAME_PARTNERLINK = new QName("http://docs.oasis-open.org/wsbpel/2.0/process/executable","partnerLink");

    public PartnerLinkValidationRule() {
        super(NAME_PARTNERLINK);
    }

    public boolean validateEnter(ValidationRuleContext ctx) {
        TPartnerLink partnerLink = (TPartnerLink)ctx.getElement();

        String partnerLinkName = partnerLink.getName();

        // The two asserts run independently, so one partner link can collect BPEL_SA0016 and
        // BPEL_SA0017 together.
        assertTrue(ctx, partnerLink.isSetMyRole() ||
            partnerLink.isSetPartnerRole(),
            DiagnosticCodes.BPEL_SA0016, partnerLinkName);

        // Equivalent to: initializePartnerRole set implies partnerRole set.
        assertTrue(ctx, partnerLink.isSetPartnerRole() ||
            !partnerLink.isSetInitializePartnerRole(),
            DiagnosticCodes.BPEL_SA0017, partnerLinkName);

        QName linkTypeName = partnerLink.getPartnerLinkType();

        // Without a link type the role checks cannot run, so the method returns after reporting;
        // returning true still lets child elements be visited.
        if (linkTypeName == null) {
            fail(ctx, DiagnosticCodes.VALIDATOR_NO_LINKTYPE_SPECIFIED, 
                    partnerLinkName);
            return true;
        }

        TPartnerLinkType partnerLinkType =
            ctx.getValidationContext().getProcessMetaData()
                .getPartnerLinkType(linkTypeName);

        // An unknown partnerLinkType gets no diagnostic from this rule, and the role checks are
        // skipped.
        if (partnerLinkType == null) {
            return true;
        }

        if (partnerLink.isSetMyRole()) {
            validateRole(ctx, partnerLink, partnerLinkType,
                    partnerLink.getMyRole(), 
                    DiagnosticCodes.VALIDATOR_MY_ROLE_UNDEFINED);
        }

        if (partnerLink.isSetPartnerRole()) {
            validateRole(ctx, partnerLink, partnerLinkType,
                    partnerLink.getPartnerRole(), 
                    DiagnosticCodes.VALIDATOR_PARTNER_ROLE_UNDEFINED);
        }

        return true;
    }

    /**
     * A role name absent from the link type is reported with missingRoleCode; otherwise the role's
     * portType QName must resolve in the process metadata, or VALIDATOR_PORT_TYPE_UNDEFINED is
     * raised with that QName.
     */
    private void validateRole(ValidationRuleContext ctx,
                              TPartnerLink partnerLink,
                              TPartnerLinkType partnerLinkType,
                              String roleName,
                              DiagnosticCode missingRoleCode) {
        TRole role = ValidatorUtils.getRole(partnerLinkType, roleName);

        if (role == null) {
            fail(ctx, missingRoleCode, roleName, partnerLink.getName());
        } else {
            TPortType portType =
                ctx.getValidationContext().getProcessMetaData()
                    .getPortType(role.getPortType());

            assertNotNull(ctx, portType, 
                    DiagnosticCodes.VALIDATOR_PORT_TYPE_UNDEFINED,
                    role.getPortType());
        }
    }
}
