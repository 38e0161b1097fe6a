/*
 * Groups a fixed set of rules into a single rule by passing every call to an internal
 * CompositeValidationRule. This lets a suite sit inside other suites or composites like any single
 * rule. Null entries among the given rules are skipped by the composite.
 */
package com.bea.bpel.validator.rule;

import java.util.Set;

import javax.xml.namespace.QName;

public class ValidationSuite implements ValidationRule
{
    private final CompositeValidationRule compositeRules = new CompositeValidationRule();
    
    public ValidationSuite(ValidationRule... rules)
    {
        assert rules != null;
        
        for (ValidationRule rule : rules)
        {
            compositeRules.addRule(rule);
        }
    }
    
    public Set<QName> getApplicableElements()
    {
        return compositeRules.getApplicableElements();
    }
    
    public boolean validateEnter(ValidationRuleContext context)
    {
        return compositeRules.validateEnter(context);
    }

    public void validateExit(ValidationRuleContext context)
    {
        compositeRules.validateExit(context);
    }
    
}
