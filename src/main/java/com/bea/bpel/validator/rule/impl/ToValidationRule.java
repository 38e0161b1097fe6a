/*
 * Validates a to-spec by picking one of three variants from its attributes: variable first, then
 * partnerLink, otherwise an expression. Each variant reports BPEL_SA0032_TO when it carries
 * attributes that do not belong to it. Variable targets are also resolved through the declaration
 * resolver and, when a part is given, checked against the variable's WSDL message.
 */
package com.bea.bpel.validator.rule.impl;

import com.bea.bpel.validator.ValidatorUtils;
import com.bea.bpel.validator.rule.ValidationRuleAdapter;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import javax.xml.namespace.QName;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TTo;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TVariable;
import org.xmlsoap.schemas.wsdl.TMessage;
import org.xmlsoap.schemas.wsdl.TPart;

public class ToValidationRule extends ValidationRuleAdapter {
	private static final QName NAME_TO = new QName("http://docs.oasis-open.org/wsbpel/2.0/process/executable", "to");
	
	public ToValidationRule() {
		super(NAME_TO);
	}

	@Override
	public boolean validateEnter(ValidationRuleContext context) {
		TTo to = (TTo) context.getElement();
		
        if (to.isSetVariable()) {
            validateVariable(to, context);
        } else if (to.isSetPartnerLink()) {
            validatePartnerLink(to, context);
        } else {
            validateExpression(to, context);
        }
        
        return true;
    }

	private void validateExpression(TTo to, ValidationRuleContext context) {
        // Reached only when variable and partnerLink are both unset, so in practice part, property
        // or query cause the failure here.
        if (to.isSetPart() || to.isSetPartnerLink() || to.isSetProperty() || to.isSetQuery() || to.isSetVariable()) {
            fail(context, DiagnosticCodes.BPEL_SA0032_TO);
        } else {
            ExpressionHelper.validateExpression(to, to.getExpressionLanguage(), context);
        }
    }

    private void validatePartnerLink(TTo to, ValidationRuleContext context) {
        // A partnerLink target takes none of these other attributes.
        if (to.isSetPart() || to.isSetProperty() || to.isSetQuery() || to.isSetVariable() || to.isSetExpressionLanguage()) {
            fail(context, DiagnosticCodes.BPEL_SA0032_TO);
        }
    }

    private void validateVariable(TTo to, ValidationRuleContext context) {
        if (to.isSetExpressionLanguage() || to.isSetPartnerLink()) {
            fail(context, DiagnosticCodes.BPEL_SA0032_TO);
        } else {
            String varName = to.getVariable();
            TVariable variable = context.getDeclarationResolver().getVariable(varName);
            if (variable == null) {
            	fail(context, DiagnosticCodes.VALIDATOR_VARIABLE_UNDEFINED, varName);
            } else {
            	// A failed query check ends validation of this to-spec, skipping the part checks
            	// below.
            	if (to.isSetQuery() && !ExpressionHelper.validateQuery(to.getVariable(), to.getPart(), to.getQuery(), context)) {
            		return;
            	}
            	
	            if (to.isSetPart()) {
	            	// Parts exist only on message-typed variables; an element- or type-declared
	            	// variable given a part gets BPEL_SA0034.
	            	if (!variable.isSetMessageType()) {
				        // Part is being used for a variable that is not a WSDL message variable.
				        fail( context, DiagnosticCodes.BPEL_SA0034, varName);
	            	} else {
		                String partName = to.getPart();
		                QName messageName = variable.getMessageType();
		                TMessage message = context.getValidationContext().getProcessMetaData().getMessage(messageName);
		                
		                // When the message type cannot be found the part is not checked here;
		                // VariableValidationRule reports the unknown message type on the
		                // declaration.
		                if(message != null){
		                    TPart part = ValidatorUtils.getPartDef(message, partName);
		                    assertNotNull(context, part, DiagnosticCodes.VALIDATOR_MSG_PART_UNDEFINED, varName, messageName, partName);
		                }
	            	}
	            }
            }
        }
    }
}
