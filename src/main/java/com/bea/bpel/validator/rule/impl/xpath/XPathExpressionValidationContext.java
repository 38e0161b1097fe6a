/*
 * Holds the state for one expression that the type resolver and the handler share: the rule
 * context, the namespace bindings taken from the expression's XML, and its text. The namespaces
 * and text are computed once at construction and reused by every lookup and message. addDiagnostic
 * anchors each diagnostic to the expression object, records it on the validation context, and
 * returns it so callers can read its severity.
 */
package com.bea.bpel.validator.rule.impl.xpath;

import com.bea.bpel.utils.xml.NamespaceContextMapFactory;
import com.bea.bpel.utils.xml.XmlObjectInfo;
import com.bea.bpel.validator.ValidationContext;
import com.bea.bpel.validator.diagnostic.DiagnosticCode;
import com.bea.bpel.validator.diagnostic.SeverityLevel;
import com.bea.bpel.validator.diagnostic.ValidationDiagnostic;
import com.bea.bpel.validator.resolver.DeclarationResolver;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import javax.xml.namespace.NamespaceContext;

import org.apache.xmlbeans.XmlObject;

/**
 * XPath Expression Context
 */
class XPathExpressionValidationContext
{
    private final ValidationRuleContext validationRuleContext;
    private final XmlObject expression;
    private final NamespaceContext namespaceContext;
    private final String expressionText;

    XPathExpressionValidationContext( ValidationRuleContext ruleContext,
        XmlObject expression )
    {
        this.validationRuleContext = ruleContext;
        this.expression = expression;
        // Prefixes in the expression are resolved against the namespaces in scope at this XML
        // object.
        this.namespaceContext = NamespaceContextMapFactory.newInstance( expression );
        this.expressionText = new XmlObjectInfo( expression ).getTextValue();
    }

    ValidationContext getValidationContext()
    {
        return validationRuleContext.getValidationContext();
    }

    DeclarationResolver getDeclarationResolver()
    {
        return validationRuleContext.getDeclarationResolver();
    }

    NamespaceContext getNamespaceContext()
    {
        return namespaceContext;
    }

    String getExpressionText()
    {
        return expressionText;
    }

    /**
     * The diagnostic is recorded before it is returned, so the caller does not need to add it
     * again.
     */
    ValidationDiagnostic addDiagnostic(
        SeverityLevel level, DiagnosticCode code, Object ... args )
    {
        ValidationDiagnostic diagnostic =
            new ValidationDiagnostic( level, expression, code, args );

        validationRuleContext.getValidationContext().addDiagnostic( diagnostic );

        return diagnostic;
    }

}
