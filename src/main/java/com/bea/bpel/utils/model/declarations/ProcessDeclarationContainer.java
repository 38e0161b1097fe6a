/*
 * Reads the process-level variables, correlation sets and partner links directly from a TProcess
 * for LocalDeclarations, which keys them by name. Each getter checks whether its wrapping block is
 * present and, if so, copies the declared elements into a HashSet presized to the array's length.
 * Otherwise it returns the immutable empty set. A process never yields links here.
 */
package com.bea.bpel.utils.model.declarations;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TCorrelationSet;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TLink;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TPartnerLink;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TProcess;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TVariable;

class ProcessDeclarationContainer implements DeclarationContainer<TProcess>
{

    public Class getContainerType()
    {
        return TProcess.class;
    }

    public Set<TVariable> getVariables(TProcess process)
    {
        if (process.isSetVariables())
        {
            // Presizing only sets the initial capacity. The set still grows if needed, and its
            // contents are the elements of the variables block.
            Set<TVariable> variables = new HashSet<TVariable>(process.getVariables().sizeOfVariableArray());
            for (TVariable variable : process.getVariables().getVariableArray())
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

    /**
     * Among the registered containers, only FlowDeclarationContainer reports links, so a process
     * always returns the empty set.
     */
    public Set<TLink> getLinks(TProcess tProcess)
    {
        return Collections.emptySet();
    }

    /** Return the local declarations only (not the declarations inherited from
     * the parent containers).
     */
    public Set<TCorrelationSet> getCorrelationSets(TProcess process)
    {
        // A missing correlationSets block and an empty one both end with no correlation sets. The
        // first returns the immutable empty set and the second an empty HashSet.
        if (process.isSetCorrelationSets())
        {
            Set<TCorrelationSet> correlationSets = new HashSet<TCorrelationSet>(process.getCorrelationSets().sizeOfCorrelationSetArray());
            for (TCorrelationSet correlationSet : process.getCorrelationSets().getCorrelationSetArray())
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

    /** Return the local declarations only (not the declarations inherited from
     * the parent containers).
     */
    public Set<TPartnerLink> getPartnerLinks(TProcess process)
    {
        if (process.isSetPartnerLinks())
        {
            Set<TPartnerLink> partnerLinks = new HashSet<TPartnerLink>(process.getPartnerLinks().sizeOfPartnerLinkArray());
            for (TPartnerLink partnerLink : process.getPartnerLinks().getPartnerLinkArray())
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
