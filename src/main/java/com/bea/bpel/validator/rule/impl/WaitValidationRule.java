/*
 * Requires a wait activity to set for or until; setting both is not rejected by this check.
 */
package com.bea.bpel.validator.rule.impl;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.validator.rule.ValidationRuleAdapter;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TWait;

public class WaitValidationRule extends ValidationRuleAdapter {
	public WaitValidationRule() {
		super(BPELConstants.NAME_WAIT);
	}

	@Override
	public boolean validateEnter(ValidationRuleContext context) {
		TWait wait = (TWait) context.getElement();

        assertTrue(context, wait.isSetFor() || wait.isSetUntil(), DiagnosticCodes.VALIDATOR_INVALID_WAIT);
        
		return true;
    }
}
