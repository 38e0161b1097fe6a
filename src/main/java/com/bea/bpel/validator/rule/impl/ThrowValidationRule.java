/*
 * Requires a throw activity to name a fault and, when it names a fault variable, that the variable
 * resolves through the declaration resolver.
 */
package com.bea.bpel.validator.rule.impl;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.validator.rule.ValidationRuleAdapter;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TThrow;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TVariable;

/**
 * validation rule for throw activity.
 */
public class ThrowValidationRule extends ValidationRuleAdapter {
	public ThrowValidationRule() {
		super(BPELConstants.NAME_THROW);
	}

	@Override
    public boolean validateEnter(ValidationRuleContext context) {
        TThrow activity = (TThrow)context.getElement();
        assertNotNull(context, activity.getFaultName(), DiagnosticCodes.VALIDATOR_THROW_NO_FAULT_NAME);
        // The fault variable is optional; it is looked up only when present, and an unresolved
        // name is reported with that name.
        if (activity.isSetFaultVariable()) {
        	String varName = activity.getFaultVariable();
            TVariable variable = context.getDeclarationResolver().getVariable(varName);
            assertNotNull(context, variable, DiagnosticCodes.VALIDATOR_VARIABLE_UNDEFINED, varName);
        }
        return true;
    }
}
