/*
 * Checks that a reply naming a soapFaultVariable matches the one declared on the innermost
 * enclosing catch or catchAll. Entering a handler pushes its value, leaving it pops, and a reply
 * in between reads the top, so enter and exit calls must come in matched order. The stack lives in
 * the validation context's user properties under KEY, so it persists across calls for the whole
 * run.
 */
package com.bea.bpel.validator.rule.impl;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.utils.xml.XmlObjectInfo;
import com.bea.bpel.validator.rule.ValidationRuleAdapter;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.Stack;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

/**
 * <code>SoapFaultVariableValidationRule</code> checks that the soap fault
 * variable specified in a reply activity within a catch/catchAll matches that
 * defined for the catch/catchAll handler. 
 */
public class SoapFaultVariableValidationRule extends ValidationRuleAdapter {
	
    private static final Set<QName> SETUP_NAMES = new HashSet<QName>(Arrays.asList(
            new QName[] {BPELConstants.NAME_CATCHALL, BPELConstants.NAME_CATCH}));
    private static final String KEY = "com.bea.bpel.validator.soapFaultVariable";
    
	public SoapFaultVariableValidationRule() {
		super(BPELConstants.NAME_CATCHALL, BPELConstants.NAME_CATCH, BPELConstants.NAME_REPLY);
	}

	@Override
	public boolean validateEnter(ValidationRuleContext context) {
		Stack<String> soapFaultVariableStack;
		XmlObjectInfo objInfo;
        String soapFaultVariable;
        String catchAllSoapFaultVariable;
        XmlObject node = context.getElement();
        
        if(SETUP_NAMES.contains(context.getElementName())){
        	objInfo = new XmlObjectInfo(node);
            soapFaultVariable = objInfo.getAttributeValue(BPELConstants.SOAP_FAULT_VARIABLE_NAME);
            // Null is pushed too when the handler has no soapFaultVariable, keeping pushes and
            // pops paired and hiding an outer handler's value from replies inside this one.
            getSoapFaultVarStack(context).push(soapFaultVariable);
        } else if(BPELConstants.NAME_REPLY.equals(context.getElementName())) {
        	objInfo = new XmlObjectInfo(node);
            soapFaultVariable = objInfo.getAttributeValue(BPELConstants.SOAP_FAULT_VARIABLE_NAME);
            if (soapFaultVariable != null) {
            	soapFaultVariableStack = getSoapFaultVarStack(context);
            	// Outside every handler the expected value is null, so a named soap fault variable
            	// there is reported; inside a catch with "f", a reply with "g" fails while "f"
            	// passes.
            	catchAllSoapFaultVariable = soapFaultVariableStack.isEmpty() ? null : soapFaultVariableStack.peek();
	        	assertEquals(context, catchAllSoapFaultVariable, soapFaultVariable, 
	        			DiagnosticCodes.VALIDATOR_FAULT_NAME_VAR_NOT_DEFINED, soapFaultVariable);
	        }
        }
        
        return true;
	}

	@Override
	public void validateExit(ValidationRuleContext context) {
		Stack<String> soapFaultVariableStack;
		
		if(SETUP_NAMES.contains(context.getElementName())){
			soapFaultVariableStack = getSoapFaultVarStack(context);
			// Guards against EmptyStackException if an exit arrives without a matching push.
			if(!soapFaultVariableStack.isEmpty()){
        		soapFaultVariableStack.pop();
	        }
		}
	}
	
	@SuppressWarnings("unchecked")
	private static Stack<String> getSoapFaultVarStack(ValidationRuleContext context){
        Stack<String> soapFaultVariableStack = 
    		(Stack<String>) context.getValidationContext().getUserProperties().get(KEY);
        
        // Created lazily on first use and stored back so later calls share the same stack.
        if (soapFaultVariableStack == null) {
        	soapFaultVariableStack = new Stack<String>();
        	context.getValidationContext().getUserProperties().put(KEY, 
        		soapFaultVariableStack);
        }
        
        return soapFaultVariableStack;
	}
}
