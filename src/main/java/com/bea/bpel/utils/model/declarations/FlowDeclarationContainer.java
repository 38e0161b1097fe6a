/*
 * Reports the links declared by a flow activity, which are the only local declarations a flow
 * contributes to LocalDeclarations; variables, correlation sets and partner links are always
 * empty.
 */
package com.bea.bpel.utils.model.declarations;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TCorrelationSet;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TFlow;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TLink;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TPartnerLink;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TVariable;

class FlowDeclarationContainer implements DeclarationContainer<TFlow>
{

    public Class getContainerType()
    {
        return TFlow.class;
    }

    public Set<TVariable> getVariables(TFlow flow)
    {
        return Collections.emptySet();
    }

    public Set<TLink> getLinks(TFlow flow)
    {
        // Without a links child, the immutable empty set is returned. Otherwise every link element
        // is gathered into a new HashSet, so only that branch yields a set a caller may add to.
        if (flow.isSetLinks())
        {
            Set<TLink> links = new HashSet<TLink>();
            for (TLink link : flow.getLinks().getLinkArray())
            {
                links.add(link);
            }

            return links;
        }
        else
        {
            return Collections.emptySet();
        }
    }

    public Set<TCorrelationSet> getCorrelationSets(TFlow flow)
    {
        return Collections.emptySet();
    }

    public Set<TPartnerLink> getPartnerLinks(TFlow tFlow)
    {
        return Collections.emptySet();
    }

}
