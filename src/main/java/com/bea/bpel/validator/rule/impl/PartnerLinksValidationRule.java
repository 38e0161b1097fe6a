/*
 * Reports partner links that share a name within one partnerLinks element, attaching each
 * diagnostic to the repeated partnerLink rather than to the container.
 */
package com.bea.bpel.validator.rule.impl;

import com.bea.bpel.validator.rule.ValidationRuleAdapter;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import java.util.HashSet;
import java.util.Set;

import javax.xml.namespace.QName;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TPartnerLink;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TPartnerLinks;

/**
 * Validation rule for &lt;bpel:partnerLinks&gt;
 */
public class PartnerLinksValidationRule extends ValidationRuleAdapter {
    private static final QName NAME_PARTNERLINKS =
        new QName("http://docs.oasis-open.org/wsbpel/2.0/process/executable", "partnerLinks");

    public PartnerLinksValidationRule() {
        super(NAME_PARTNERLINKS);
    }

    public boolean validateEnter(ValidationRuleContext ctx) {
        // Created fresh on each call, so names are compared only among the children of this one
        // element.
        Set<String> names = new HashSet<String>();

        TPartnerLinks partnerLinks = (TPartnerLinks)ctx.getElement();

        //ensure no duplicate in partnerLinks
        for (TPartnerLink partnerLink :
            partnerLinks.getPartnerLinkArray()) {
            // Set.add returns false for a name already seen: for names a, b, a only the third link
            // is reported, and a name seen three times gives two reports. Links without a name all
            // add null, so a second unnamed link also counts as a duplicate.
            if (! names.add(partnerLink.getName())) {
                fail(ctx, partnerLink, DiagnosticCodes.BPEL_SA0018,
                        partnerLink.getName());
            }
        }

        return true;
    }
}
