/*
 * Collects the declarations that a single BPEL node makes itself into four name-keyed maps. The
 * constructor asks each registered DeclarationContainer whose container type fits the node's class
 * for its variables, links, partner links and correlation sets, and stores them by name. The
 * getters and hasLocalDeclarations then read those maps. A node whose class fits no container ends
 * with all four maps empty.
 */
package com.bea.bpel.utils.model.declarations;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.xmlbeans.XmlObject;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TCorrelationSet;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TLink;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TPartnerLink;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TVariable;

public class LocalDeclarations
{

    /**
     * Containers are consulted in this order. When more than one fits a node, a later one
     * overwrites an earlier entry of the same name.
     */
    private static final List<? extends DeclarationContainer> DEFAULT_CONTAINERS = Arrays.asList(
            new ProcessDeclarationContainer(),
            new ScopeDeclarationContainer(),
            new OnEventDeclarationContainer(),
            new FlowDeclarationContainer(),
            new ForEachDeclarationContainer(),
            new CatchDeclarationContainer(),
            new CatchAllDeclarationContainer()
    );

    private Map<String,TVariable> variables = new HashMap<String,TVariable>();

    private Map<String,TCorrelationSet> correlationSets = new HashMap<String,TCorrelationSet>();

    private Map<String,TPartnerLink> partnerLinks = new HashMap<String,TPartnerLink>();

    private Map<String,TLink> links = new HashMap<String,TLink>();

    public LocalDeclarations(XmlObject node)
    {
        Class nodeClass = node.getClass();

        for (DeclarationContainer container : DEFAULT_CONTAINERS)
        {
            // The raw-typed calls below cast the node to the container's type parameter inside the
            // implementation, so this isAssignableFrom check is what keeps them from throwing
            // ClassCastException.
            if (container.getContainerType().isAssignableFrom(nodeClass))
            {
                Set<TVariable> variables = container.getVariables(node);
                for (TVariable variable : variables)
                {
                    // Entries are keyed by declared name, so a repeated name keeps only the last
                    // declaration put; two variables named x leave one entry.
                    this.variables.put(variable.getName(), variable);
                }

                Set<TLink> links = container.getLinks(node);
                for (TLink link : links)
                {
                    this.links.put(link.getName(), link);
                }

                Set<TPartnerLink> partnerLinks = container.getPartnerLinks(node);
                for (TPartnerLink partnerLink : partnerLinks)
                {
                    this.partnerLinks.put(partnerLink.getName(), partnerLink);
                }

                Set<TCorrelationSet> cSets = container.getCorrelationSets(node);
                for (TCorrelationSet correlationSet : cSets)
                {
                    this.correlationSets.put(correlationSet.getName(), correlationSet);
                }
            }

        }
    }

    /**
     * Returns the live internal map rather than a copy, so a caller's changes alter this object's
     * state and the result of hasLocalDeclarations.
     */
    public Map<String, TVariable> getVariables()
    {
        return this.variables;
    }

    public Map<String, TCorrelationSet> getCorrelationSets()
    {
        return this.correlationSets;
    }

    public Map<String, TPartnerLink> getPartnerLinks()
    {
        return this.partnerLinks;
    }

    public Map<String, TLink> getLinks()
    {
        return this.links;
    }

    public boolean hasLocalDeclarations()
    {
        return !variables.isEmpty() || !correlationSets.isEmpty() || !partnerLinks.isEmpty() || !links.isEmpty();
    }

}
