/*
 * Validates a reply against the process's own role of its partner link, then decides what the
 * reply's variable must match. A normal reply must match the operation's output message, and a
 * reply with faultName set must match that fault's message. A SOAP fault variable name, read from
 * the reply's attributes through XmlObjectInfo, changes both paths. Without faultName it is an
 * error; with faultName it takes the place of the ordinary variable, which must then be absent.
 */
package com.bea.bpel.validator.rule.impl;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.utils.xml.XmlObjectInfo;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import javax.xml.namespace.QName;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TReply;
import org.xmlsoap.schemas.wsdl.TFault;
import org.xmlsoap.schemas.wsdl.TOperation;

/**
 * Validation rule for bpel:reply activities
 */
public class ReplyValidationRule extends MessagingValidationRule {
    private final MessageVariableValidator outputVariableValidator =
        new MessageVariableValidator(
                DiagnosticCodes.BPEL_SA0058_OUTPUT_NOT_MSG_TYPE,
                DiagnosticCodes.BPEL_SA0058_OUTPUT_MISMATCH,
                DiagnosticCodes.VALIDATOR_OUTPUT_VARIABLE_UNDEFINED,
                DiagnosticCodes.BPEL_SA0047_OUTPUT_REQUIRED);

    private final MessageVariableValidator faultVariableValidator =
        new MessageVariableValidator(
                DiagnosticCodes.BPEL_SA0058_FAULT_NOT_MSG_TYPE,
                DiagnosticCodes.BPEL_SA0058_FAULT_MISMATCH,
                DiagnosticCodes.VALIDATOR_FAULT_VARIABLE_UNDEFINED,
                DiagnosticCodes.BPEL_SA0047_FAULT_REQUIRED);
    
    public ReplyValidationRule() {
        super(BPELConstants.NAME_REPLY);
    }

    protected OperationInfo getOperationInfo(ValidationRuleContext ctx) {
        TReply reply = (TReply)ctx.getElement();

        return new OperationInfo(reply.getPartnerLink(), true /* myRole */, 
                reply.getPortType(), reply.getOperation());
    }

    protected void validateVariables(ValidationRuleContext ctx, 
                                     TOperation operation, QName portTypeName) {
        TReply reply = (TReply)ctx.getElement();
        // The SOAP fault variable is read as a raw attribute value, and a null result is treated
        // as no SOAP fault variable.
        XmlObjectInfo info = new XmlObjectInfo(reply);
        String soapFaultName =
            info.getAttributeValue(BPELConstants.SOAP_FAULT_VARIABLE_NAME);

        if (operation.getOutput() == null) {
            // a one-way operation (no output declared) cannot be replied to
            fail(ctx, DiagnosticCodes.BPEL_SA0047_ONEWAY, operation.getName());
            // Returning here skips every variable and fault check for a one-way operation.
            return;
        }

        String variableName = reply.getVariable();

        // Normal reply: the variable must match the output message, or may be absent only if that
        // message exists and has no parts.
        if (!reply.isSetFaultName()) {
            if (soapFaultName != null) {
                fail(ctx, DiagnosticCodes.VALIDATOR_FAULT_SOAPFAULT_NO_FAULTNAME);
            } else {
                outputVariableValidator.validate(ctx, 
                        operation.getOutput().getMessage(), variableName);
            }
        } else {
            // faultName plus a SOAP fault variable: the ordinary variable attribute must not also
            // be set, and the fault name is not looked up in this case.
            if (soapFaultName != null) {
                assertNull(ctx, variableName,
                        DiagnosticCodes.VALIDATOR_FAULT_SOAPFAULT_WITH_FAULTVAR);
            } else {
                QName faultName = reply.getFaultName();
                QName faultMessageName = 
                    getFaultMessageName(portTypeName, faultName, operation);

                // faultMessageName is null if the operation declares no
                // fault with this name in the port type's namespace
                if (faultMessageName == null) {
                    fail(ctx, DiagnosticCodes.VALIDATOR_FAULT_UNDEFINED,
                            faultName);
                } else {
                    faultVariableValidator.validate(ctx, 
                            faultMessageName, variableName);
                    
                }
            }
        }

    }

    /**
     * Returns the message QName of the first fault on the operation whose name equals faultName's
     * local part, provided faultName is in the port type's namespace. Example: port type
     * {urn:a}Svc with faultName {urn:a}bad matches an operation fault named bad, while {urn:b}bad
     * yields null even if such a fault exists.
     */
    private QName getFaultMessageName(QName portTypeName, QName faultName,
                                      TOperation operation) {
        // fault name is in the NS of the portType
        if (portTypeName.getNamespaceURI().
            equals(faultName.getNamespaceURI())) {
            for (TFault fault : operation.getFaultArray()) {
                if (fault.getName().equals(faultName.getLocalPart())) {
                    return fault.getMessage();
                }
            }
        }

        return null;
    }

}
