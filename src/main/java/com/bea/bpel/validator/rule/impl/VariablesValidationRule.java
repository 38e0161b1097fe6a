package com.bea.bpel.validator.rule.impl;

import com.bea.bpel.validator.rule.ValidationRuleAdapter;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import java.util.HashSet;
import java.util.Set;

import javax.xml.namespace.QName;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TVariable;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TVariables;

/**
 * validation rule for variables.
 */
public class VariablesValidationRule extends ValidationRuleAdapter {
	private static final QName NAME_VARIABLES = new QName("http://docs.oasis-open.org/wsbpel/2.0/process/executable", "variables");
	
	public VariablesValidationRule() {
		super(NAME_VARIABLES);
	}

	@Override
	public boolean validateEnter(ValidationRuleContext context) {
		// The set is local to one variables element, so duplicates are detected only among its
		// children, not against enclosing scopes.
		Set<String> variableNames = new HashSet<String>();
		TVariables variables = (TVariables) context.getElement();
		
        for (TVariable variable: variables.getVariableArray()) {
            // Check variable name against existing names in scope.
	        if (!variableNames.add(variable.getName())) {
	            // Example: children a, b, a report the second a on that child element, not on the
	            // variables element.
	            fail(context, variable, DiagnosticCodes.BPEL_SA0023, variable.getName());
	            // a rule returning false typically causes the subtree to be skipped. In this case that
	            // would mean the other child variables are not checked
	        }
	    }
        
		return true;
    }
}
