/*
 * Gives a rule what it needs for one element visit: the element and its name, the shared
 * validation context for reporting, and the resolver for names in scope.
 */
package com.bea.bpel.validator.rule;

import com.bea.bpel.validator.ValidationContext;
import com.bea.bpel.validator.resolver.DeclarationResolver;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

public interface ValidationRuleContext
{
    QName getElementName();
    XmlObject getElement();
    ValidationContext getValidationContext();
    DeclarationResolver getDeclarationResolver();
}
