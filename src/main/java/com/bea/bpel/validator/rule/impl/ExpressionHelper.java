/*
 * Runs the shared language and text checks for expressions and queries before handing the work to
 * the XPath validator. Both methods follow the same order of steps. First they reject any language
 * other than the XPath 1.0 URN. Next they reject text that is empty once trimmed. Finally they
 * build a new XPathExpressionValidator on the rule's context and return its verdict. Each of the
 * first two steps reports one diagnostic through fail and returns false, so later steps never run
 * on input already rejected.
 */
package com.bea.bpel.validator.rule.impl;

import com.bea.bpel.utils.xml.XmlObjectInfo;
import com.bea.bpel.validator.rule.Assert;
import com.bea.bpel.validator.rule.ValidationRuleContext;
import com.bea.bpel.validator.rule.impl.xpath.XPathExpressionValidator;

import org.apache.xmlbeans.XmlObject;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TBooleanExpr;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TDeadlineExpr;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TDurationExpr;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TQuery;

/**
 * Extends Assert so the fail helpers can be called unqualified; the private constructor leaves
 * only the static methods.
 */
class ExpressionHelper
    extends Assert
{
    private ExpressionHelper () { }
    
    /**
     * Callers pass the expression's own language attribute, as ForEachValidationRule does for both
     * counter expressions.
     */
    static boolean validateExpression (XmlObject expression, String expressionLanguage, ValidationRuleContext context) {
        
        // only XPath 1.0 is supported; an unset language is passed on
        if (expressionLanguage != null && !"urn:oasis:names:tc:wsbpel:2.0:sublang:xpath1.0".equals(expressionLanguage)) {
            fail(context, expression, DiagnosticCodes.BPEL_SA0004_EXPRESSION, expressionLanguage);
            return false;
        }
        
        // Whitespace-only text counts as empty: a condition holding just a newline and some spaces
        // trims to nothing and is reported here.
        String text = new XmlObjectInfo(expression).getTextValue().trim();
        
        if (text.equals("")) {
            
            // The code is chosen by the expression's declared type so the report names what kind
            // of expression is missing; any other type falls through to the general NO_EXPRESSION
            // code.
            if (expression instanceof TBooleanExpr)
                fail(context, expression, DiagnosticCodes.VALIDATOR_NO_BOOL_EXPRESSION);
            else if (expression instanceof TDurationExpr)
                fail(context, expression, DiagnosticCodes.VALIDATOR_NO_DURATION_EXPRESSION);
            else if (expression instanceof TDeadlineExpr)
                fail(context, expression, DiagnosticCodes.VALIDATOR_NO_DEADLINE_EXPRESSION);
            else
                fail(context, expression, DiagnosticCodes.VALIDATOR_NO_EXPRESSION);
            
            return false;
        }
        
        XPathExpressionValidator xpathValidator = new XPathExpressionValidator(context);
        
        return xpathValidator.validate(expression);
    }
    
    
    /**
     * Unlike validateExpression, this reads the language from the query itself and skips the
     * language check when the attribute is absent; variableName and partName are passed through to
     * the XPath validator together with the query.
     */
    static boolean validateQuery (String variableName, String partName, TQuery query, ValidationRuleContext context) {
        
        if (query.isSetQueryLanguage()) {
            String language = query.getQueryLanguage();
            if (!language.equals("urn:oasis:names:tc:wsbpel:2.0:sublang:xpath1.0")) {
                fail(context, query, DiagnosticCodes.BPEL_SA0004_QUERY, language);
                return false;
            }
        }
        
        // An empty query gets the general NO_EXPRESSION code, since there is no code specific to
        // queries for this case.
        String text = new XmlObjectInfo(query).getTextValue().trim();
        
        if (text.equals("")) {
            
            fail(context, query, DiagnosticCodes.VALIDATOR_NO_EXPRESSION);
            return false;
        }
        
        XPathExpressionValidator xpathValidator = new XPathExpressionValidator(context);
        
        return xpathValidator.validate(variableName, partName, query);
    }
}
