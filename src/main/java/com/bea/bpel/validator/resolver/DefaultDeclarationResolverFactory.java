/*
 * Builds the default scoped resolver by collecting the declarations local to the open element and
 * chaining them to the resolver already in scope.
 */
package com.bea.bpel.validator.resolver;

import com.bea.bpel.utils.model.declarations.LocalDeclarations;

import org.apache.xmlbeans.XmlObject;

public class DefaultDeclarationResolverFactory implements DeclarationResolverFactory
{
    public DeclarationResolver newInstance(
            DeclarationResolver inScopeResolver, XmlObject openElement)
    {
        return new DefaultDeclarationResolver(
                inScopeResolver, new LocalDeclarations(openElement));
    }

}
