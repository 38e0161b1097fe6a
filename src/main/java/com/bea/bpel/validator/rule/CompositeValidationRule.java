/*
 * Combines many rules into one by indexing them by the element names they apply to, plus a list of
 * rules that apply to every element. On enter and on exit it runs the rules registered for the
 * current element name and then the all-element rules, each group in registration order. Its own
 * applicable set is the set of indexed names, or null once any rule applies everywhere.
 */
package com.bea.bpel.validator.rule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

public class CompositeValidationRule implements ValidationRule
{
    private final Map<QName, List<ValidationRule>> ruleMap = new HashMap<QName, List<ValidationRule>>();
    private final List<ValidationRule> allElementRules = new ArrayList<ValidationRule>();
    
    public void addRule(ValidationRule rule)
    {
        // Null rules are ignored, so callers can pass optional rules without checking them.
        if (rule == null)
        {
            return;
        }
        final Set<QName> applicableElements = rule.getApplicableElements();
        if (applicableElements == null)
        {
            allElementRules.add(rule);
        }
        else
        {
            // A rule that lists several names is stored under each of them; because the names come
            // from a set, a rule appears at most once per name.
            for (QName elementName : applicableElements)
            {
                List<ValidationRule> rules = ruleMap.get(elementName);
                if (rules == null)
                {
                    rules = new ArrayList<ValidationRule>();
                    ruleMap.put(elementName, rules);
                }
                rules.add(rule);
            }
        }
    }
    
    public Set<QName> getApplicableElements()
    {
        if (allElementRules.isEmpty())
        {
            // Returns the map's live key set, so names added by later addRule calls appear in it.
            return ruleMap.keySet();
        }
        else
        {
            return null;
        }
    }

    public boolean validateEnter(ValidationRuleContext context)
    {
        boolean validateChildren = true;
        List<ValidationRule> rules = ruleMap.get(context.getElementName());
        if (rules != null)
        {
            for (ValidationRule rule : rules)
            {
                // Uses &= rather than && so every rule still runs after one vetoes; the children
                // are skipped if any rule returns false.
                validateChildren &= rule.validateEnter(context);
            }
        }
        for (ValidationRule rule : allElementRules)
        {
            validateChildren &= rule.validateEnter(context);
        }
        return validateChildren;
    }

    public void validateExit(ValidationRuleContext context)
    {
        List<ValidationRule> rules = ruleMap.get(context.getElementName());
        if (rules != null)
        {
            for (ValidationRule rule : rules)
            {
                rule.validateExit(context);
            }
        }
        for (ValidationRule rule : allElementRules)
        {
            rule.validateExit(context);
        }
    }
    
}
