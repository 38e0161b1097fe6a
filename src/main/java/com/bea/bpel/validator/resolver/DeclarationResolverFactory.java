/*
 * Creates a resolver for a newly opened element's scope, chained to the resolver already in scope.
 */
package com.bea.bpel.validator.resolver;

import org.apache.xmlbeans.XmlObject;

public interface DeclarationResolverFactory
{
    DeclarationResolver newInstance(DeclarationResolver inScopeResolver, XmlObject openElement);
}
