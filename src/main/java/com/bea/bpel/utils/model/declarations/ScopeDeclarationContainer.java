/*
 * Reads the variables, correlation sets and partner links a scope declares directly, for
 * LocalDeclarations to key by name. Each getter returns the elements of the matching wrapper block
 * in a new HashSet when the block is set, and the immutable empty set otherwise; links are always
 * empty. OnEventDeclarationContainer reads correlation sets from the scope nested in an onEvent in
 * the same way.
 */
package com.bea.bpel.utils.model.declarations;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TCorrelationSet;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TLink;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TPartnerLink;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TScope;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TVariable;

class ScopeDeclarationContainer implements DeclarationContainer<TScope>
{

    public Class getContainerType()
    {
        return TScope.class;
    }

    public Set<TVariable> getVariables(TScope scope)
    {
        // isSetVariables tests for the wrapper block, so a scope with a variables block holding no
        // variable yields an empty but mutable HashSet.
        if (scope.isSetVariables())
        {
            Set<TVariable> variables = new HashSet<TVariable>(scope.getVariables().sizeOfVariableArray());
            for (TVariable variable : scope.getVariables().getVariableArray())
            {
                variables.add(variable);
            }

            return variables;
        }
        else
        {
            return Collections.emptySet();
        }
    }

    public Set<TLink> getLinks(TScope tScope)
    {
        return Collections.emptySet();
    }

    public Set<TCorrelationSet> getCorrelationSets(TScope scope)
    {
        if (scope.isSetCorrelationSets())
        {
            Set<TCorrelationSet> correlationSets = new HashSet<TCorrelationSet>(scope.getCorrelationSets().sizeOfCorrelationSetArray());
            for (TCorrelationSet correlationSet : scope.getCorrelationSets().getCorrelationSetArray())
            {
                correlationSets.add(correlationSet);
            }

            return correlationSets;
        }
        else
        {
            return Collections.emptySet();
        }
    }

    public Set<TPartnerLink> getPartnerLinks(TScope scope)
    {
        // Capacity comes from sizeOfPartnerLinkArray, so three partnerLink elements, for example,
        // give a set presized for three entries.
        if (scope.isSetPartnerLinks())
        {
            Set<TPartnerLink> partnerLinks = new HashSet<TPartnerLink>(scope.getPartnerLinks().sizeOfPartnerLinkArray());
            for (TPartnerLink partnerLink : scope.getPartnerLinks().getPartnerLinkArray())
            {
                partnerLinks.add(partnerLink);
            }

            return partnerLinks;
        }
        else
        {
            return Collections.emptySet();
        }
    }

}
