/*
 * Checks a forEach element on entry. It needs a counterName, a start and a final counter
 * expression, and an enclosed scope, and that scope may not declare a variable named after the
 * counter. Each counter expression that is present is passed to
 * ExpressionHelper.validateExpression along with its own language attribute. Every check runs
 * whatever the earlier ones found, and the method returns true in all cases.
 */
package com.bea.bpel.validator.rule.impl;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.validator.rule.ValidationRuleAdapter;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TExpression;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TForEach;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TScope;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TVariable;

public class ForEachValidationRule
    extends ValidationRuleAdapter
{
    public ForEachValidationRule () {
        super(BPELConstants.NAME_FOREACH);
    }
    
    
    @Override
    public boolean validateEnter (ValidationRuleContext context) {
        
        TForEach forEach = (TForEach) context.getElement();
        
        // Kept in a local because the scope check below needs it and is skipped when it is null.
        String counterName = forEach.getCounterName();
        
        // the counterName attribute must be specified
        
        assertNotNull(context, counterName, DiagnosticCodes.VALIDATOR_FOREACH_NO_COUNTER_NAME);
        
        TExpression expression = forEach.getStartCounterValue();
        
        // the startCounterValue element must be specified
        
        if (expression == null) {
            fail(context, DiagnosticCodes.VALIDATOR_FOREACH_NO_START_COUNTER_VALUE);
        } else {
            // The helper's boolean result is not used here; the helper reports its own failures
            // through the context.
            ExpressionHelper.validateExpression(expression, expression.getExpressionLanguage(), context);
        }
        
        expression = forEach.getFinalCounterValue();
        
        if (expression == null) {
            fail(context, DiagnosticCodes.VALIDATOR_FOREACH_NO_FINAL_COUNTER_VALUE);
        } else {
            ExpressionHelper.validateExpression(expression, expression.getExpressionLanguage(), context);
        }
        
        
        // Without a scope there are no variables to compare, and without a counterName there is no
        // name to compare against, so either gap skips the clash check.
        if (forEach.getScope() == null) {
            
            // the scope element must be specified
            
            fail(context, DiagnosticCodes.VALIDATOR_FOREACH_NO_SCOPE);
            
        } else if (counterName != null) {
            
            // no variable declared in the enclosed scope may have the counter's name
            
            TScope scope = forEach.getScope();
            
            if (scope.isSetVariables()) {
                
                // Every clashing variable is reported separately against the scope, so two
                // variables named i with counter i give two SA0076 failures.
                for (TVariable variable : scope.getVariables().getVariableArray()) {
                    
                    if (counterName.equals(variable.getName()))
                        fail(context, scope, DiagnosticCodes.BPEL_SA0076, counterName);
                }
            }
        }
        
        return true;
    }
}
