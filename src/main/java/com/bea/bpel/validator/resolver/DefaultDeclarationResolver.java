/*
 * Resolves names through a chain of scopes. Each lookup first checks the declarations local to
 * this scope and, on a miss, asks the parent resolver. The nearest enclosing declaration therefore
 * shadows any outer one with the same name. A null parent marks the outermost scope, where a miss
 * yields null.
 */
package com.bea.bpel.validator.resolver;

import com.bea.bpel.utils.model.declarations.LocalDeclarations;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TCorrelationSet;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TLink;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TPartnerLink;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TVariable;

class DefaultDeclarationResolver implements DeclarationResolver
{
    /**
     * Null for the outermost scope, which ends the recursive lookup.
     */
    private final DeclarationResolver parentResolver;
    private final LocalDeclarations localDeclarations;
    
    DefaultDeclarationResolver(DeclarationResolver parentResolver, LocalDeclarations localDeclarations)
    {
        assert localDeclarations != null;
        this.parentResolver = parentResolver;
        this.localDeclarations = localDeclarations;
    }
    
    public TVariable getVariable(String name)
    {
        // For example, a variable declared both here and in an enclosing scope resolves to the
        // local one, and the parent is not consulted.
        TVariable variable = localDeclarations.getVariables().get(name);
        if (variable == null && parentResolver != null)
        {
            variable = parentResolver.getVariable(name);
        }
        return variable;
    }

    public TCorrelationSet getCorrelationSet(String name)
    {
        TCorrelationSet correlationSet = 
            localDeclarations.getCorrelationSets().get(name);
        if (correlationSet == null && parentResolver != null)
        {
            correlationSet = parentResolver.getCorrelationSet(name);
        }
        return correlationSet;
    }

    public TPartnerLink getPartnerLink(String name)
    {
        TPartnerLink partnerLink = localDeclarations.getPartnerLinks().get(name);
        if (partnerLink == null && parentResolver != null)
        {
            partnerLink = parentResolver.getPartnerLink(name);
        }
        return partnerLink;
    }

    public TLink getLink(String name)
    {
        TLink link = localDeclarations.getLinks().get(name);
        if (link == null && parentResolver != null)
        {
            link = parentResolver.getLink(name);
        }
        return link;
    }
    
}
