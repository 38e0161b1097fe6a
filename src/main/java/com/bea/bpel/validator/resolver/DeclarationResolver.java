/*
 * Looks up BPEL declarations by name as seen from some scope: variables, correlation sets, partner
 * links and links.
 */
package com.bea.bpel.validator.resolver;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TCorrelationSet;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TLink;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TPartnerLink;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TVariable;

public interface DeclarationResolver
{
    TVariable getVariable(String name);
    TCorrelationSet getCorrelationSet(String name);
    TPartnerLink getPartnerLink(String name);
    TLink getLink(String name);
}
