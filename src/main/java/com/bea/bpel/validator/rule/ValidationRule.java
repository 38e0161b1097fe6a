package com.bea.bpel.validator.rule;

import java.util.Set;

import javax.xml.namespace.QName;

public interface ValidationRule
{
    /**
     * @return BPEL element names pertinent to this rule. If null, rule is
     *         applied to all elements.
     */
    Set<QName> getApplicableElements();
    
    /**
     * CompositeValidationRule combines these results with AND; one false makes its combined result
     * false.
     */
    boolean validateEnter(ValidationRuleContext context);
    
    void validateExit(ValidationRuleContext context);
}
