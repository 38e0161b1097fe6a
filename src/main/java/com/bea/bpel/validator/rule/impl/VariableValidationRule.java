/*
 * Validates a variable declaration: the name must be an NCName with no dot, and exactly one of
 * messageType, element or type must be set. Only when that holds is the chosen type looked up, a
 * WSDL message in the process metadata for messageType and the schema type loader for element and
 * type. An inline from initializer is then checked for message-type compatibility with the
 * variable. Failures are reported while validateEnter still returns true.
 */
package com.bea.bpel.validator.rule.impl;

import com.bea.bpel.validator.rule.ValidationRuleAdapter;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaGlobalElement;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SchemaTypeLoader;
import org.apache.xmlbeans.impl.common.XMLChar;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TVariable;
import org.xmlsoap.schemas.wsdl.TMessage;

/**
 * validation rule for variable.
 */
public class VariableValidationRule extends ValidationRuleAdapter {
	private static final QName NAME_VARIABLE = new QName("http://docs.oasis-open.org/wsbpel/2.0/process/executable", "variable");
	
	public VariableValidationRule() {
		super(NAME_VARIABLE);
	}

	@Override
	public boolean validateEnter(ValidationRuleContext context) {
		TVariable variable = (TVariable) context.getElement();
		String varName = variable.getName();
		
        // Variable name must be NCName without dot
		assertTrue(context, XMLChar.isValidNCName(varName), DiagnosticCodes.BPEL_SA0024_NCNAME, varName);
        // The two name checks run independently, so "a.b" is a valid NCName yet still reports
        // BPEL_SA0024_DOT.
        assertTrue(context, varName.indexOf('.') == -1, DiagnosticCodes.BPEL_SA0024_DOT, varName);
        
		if (validateDefinition(context, variable)) {
			// if definition valid
	        if (variable.isSetMessageType()) {
	        	validateMessageTypeVariable(variable, varName, context);
	        } else if (variable.isSetElement()) {
	        	validateElementVariable(variable, varName, context);
            } else if (variable.isSetType()) {
            	validateTypeVariable(variable, varName, context);
            }
            
            if (variable.isSetFrom()) {
                // Null unless the from-spec is a plain variable reference with no part, property
                // or query; from variable="x" with x of message type m gives m.
                QName fromMessageType = VariableUtils.getEffectiveMessageType(variable.getFrom(), context.getDeclarationResolver());
                
                // For element- or type-declared variables getMessageType returns null, so the
                // compatibility check gets null as the target type.
                CompatibilityHelper.validateMessageTypeCompatibility(context, fromMessageType, variable.getMessageType());
            }
		}
		
		return true;
    }

	private boolean validateDefinition(ValidationRuleContext context,
			TVariable variable) {
		
		int definitions = 0;
	    
	    if (variable.isSetMessageType()) {
	        ++definitions;
	    }
	    
	    if (variable.isSetElement()) {
	        ++definitions;
	    }
	    
	    if (variable.isSetType()) {
	        ++definitions;
	    }
	    
	    // Example: messageType and type both set gives definitions 2, reports BPEL_SA0025_MULTIPLE
	    // and returns false, skipping every lookup in validateEnter.
	    if (definitions == 0) {
	        fail(context, DiagnosticCodes.BPEL_SA0025_MISSING, variable.getName());
	    } else if (definitions > 1) {
	        fail(context, DiagnosticCodes.BPEL_SA0025_MULTIPLE, variable.getName());
	    }
	    
	    return definitions == 1;
	}
	
	private void validateTypeVariable(TVariable variable, String varName,
			ValidationRuleContext context) {
		// make sure the type is defined in the schema
		QName typeName = variable.getType();
		SchemaTypeLoader loader = context.getValidationContext().getProcessMetaData().getSchemaTypeLoader();
		SchemaType type = loader.findType(typeName);
		assertNotNull(context, type, DiagnosticCodes.VALIDATOR_VARIABLE_TYPE_UNDEFINED, typeName, varName);
	}
	
	private void validateElementVariable(TVariable variable, String varName,
			ValidationRuleContext context) {
		// make sure the element is defined
		QName elementName = variable.getElement();
		SchemaTypeLoader loader = context.getValidationContext().getProcessMetaData().getSchemaTypeLoader();
		SchemaGlobalElement element = loader.findElement(elementName);
		assertNotNull(context, element, DiagnosticCodes.VALIDATOR_VARIABLE_ELEMENT_UNDEFINED, elementName, varName);
	}

	private void validateMessageTypeVariable(TVariable variable, String varName,
			ValidationRuleContext context) {
		// make sure message type is WSDL message
		QName messageType = variable.getMessageType();
		TMessage messageDef = context.getValidationContext().getProcessMetaData().getMessage(messageType);
		assertNotNull(context, messageDef, DiagnosticCodes.VALIDATOR_VARIABLE_MSG_TYPE_UNDEFINED, messageType, varName);
	}
}
