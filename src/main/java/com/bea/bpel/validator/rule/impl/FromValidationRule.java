/*
 * Checks a BPEL from-spec: validateEnter picks one form and hands the element to a per-form
 * method. Each per-form method first rejects attributes that do not belong to its form with
 * BPEL_SA0032_FROM and stops there. The variable form then resolves the variable through the
 * context's declaration resolver, validates any query, and checks a named part against the
 * variable's message type in the process metadata. The expression form delegates to
 * ExpressionHelper, while the literal and partner-link forms only check which attributes are
 * combined.
 */
package com.bea.bpel.validator.rule.impl;

import com.bea.bpel.validator.ValidatorUtils;
import com.bea.bpel.validator.rule.ValidationRuleAdapter;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import javax.xml.namespace.QName;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TFrom;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TVariable;
import org.xmlsoap.schemas.wsdl.TMessage;
import org.xmlsoap.schemas.wsdl.TPart;

/**
 * Validator rule for &lt;bpel:from&gt;
 */
public class FromValidationRule extends ValidationRuleAdapter {
    /**
     * Passed to the superclass constructor as the element name this rule applies to, in the
     * WS-BPEL 2.0 executable process namespace.
     */
    private static final QName NAME_FROM = new QName(
            "http://docs.oasis-open.org/wsbpel/2.0/process/executable","from");

    public FromValidationRule() {
        super(NAME_FROM);
    }

    /**
     * The first attribute found, in the order variable, partnerLink, literal, picks the form of
     * the from-spec. Anything else is validated as an expression. Validation carries on into child
     * elements after a failure, except into a literal: its content is data, not process.
     */
    public boolean validateEnter(ValidationRuleContext ctx) {
        TFrom from = (TFrom)ctx.getElement();

        if (from.isSetVariable()) {
            validateVariable(from, ctx);
        } else if (from.isSetPartnerLink()) {
            validatePartnerLink(from, ctx);
        } else if (from.isSetLiteral()) {
            validateLiteral(from, ctx);
        } else {
            validateExpression(from, ctx);
        }

        return !from.isSetLiteral();
    }

    /**
     * Variable form: expressionLanguage, endpointReference, literal and partnerLink are rejected,
     * while part, query and property may accompany the variable.
     */
    private void validateVariable(TFrom from, ValidationRuleContext ctx) {
        if (from.isSetExpressionLanguage() ||
            from.isSetEndpointReference()  ||
            from.isSetLiteral()            ||
            from.isSetPartnerLink()) {
            fail(ctx, DiagnosticCodes.BPEL_SA0032_FROM);
            return;
        }

        String varName = from.getVariable();

        // An undeclared name stops validation here, so the query and part checks below never run
        // against a missing declaration.
        TVariable variable = ctx.getDeclarationResolver().getVariable(varName);

        if (variable == null) {
            fail(ctx, DiagnosticCodes.VALIDATOR_VARIABLE_UNDEFINED, varName);
            return;
        }

        // The query is checked before the part; if ExpressionHelper reports the query invalid, the
        // part check is skipped.
        if (from.isSetQuery()) {
            if (!ExpressionHelper.validateQuery(from.getVariable(),
                    from.getPart(), from.getQuery(), ctx)) {
                return;
            }
        }

        // A part is accepted only on a variable declared with messageType; any other variable
        // carrying a part gets BPEL_SA0034.
        if (from.isSetPart()) {
            if (!variable.isSetMessageType()) {
                fail(ctx, DiagnosticCodes.BPEL_SA0034, varName);
                return;
            }

            String partName = from.getPart();

            QName messageName = variable.getMessageType();

            TMessage message =
                ctx.getValidationContext().getProcessMetaData()
                    .getMessage(messageName);

            // When the message type is not found in the process metadata, no part diagnostic is
            // raised here; otherwise a part name missing from the message is reported with the
            // variable, message and part names.
            if (message != null) {
                TPart part = ValidatorUtils.getPartDef(message, partName);

                assertNotNull(ctx, part,
                        DiagnosticCodes.VALIDATOR_MSG_PART_UNDEFINED,
                        varName, messageName, partName);
            }
        }

    }

    /**
     * Fallback form reached when no variable, partnerLink or literal is set, so a part, query or
     * property given without a variable also lands here and is rejected; only expressionLanguage
     * may accompany the expression.
     */
    private void validateExpression(TFrom from, ValidationRuleContext ctx) {
        if (from.isSetEndpointReference() ||
            from.isSetLiteral()            ||
            from.isSetPart()              ||
            from.isSetPartnerLink()        ||
            from.isSetProperty()           ||
            from.isSetQuery()              ||
            from.isSetVariable()) {
            fail(ctx, DiagnosticCodes.BPEL_SA0032_FROM);
            return;
        }

        // The expressionLanguage value is passed through unchanged, including when the attribute
        // is unset.
        ExpressionHelper.validateExpression(from, from.getExpressionLanguage(),
                ctx);
    }

    /**
     * A literal must stand alone: any of the listed attributes next to it is reported as
     * BPEL_SA0032_FROM.
     */
    private void validateLiteral(TFrom from, ValidationRuleContext ctx) {
        if (from.isSetExpressionLanguage() ||
            from.isSetEndpointReference() ||
            from.isSetPart() ||
            from.isSetPartnerLink() ||
            from.isSetProperty() ||
            from.isSetQuery() ||
            from.isSetVariable()) {
            fail(ctx, DiagnosticCodes.BPEL_SA0032_FROM);
            return;
        }
    }

    /**
     * Only the attribute mix is checked; the partner link name is not looked up against
     * declarations in this rule.
     */
    private void validatePartnerLink(TFrom from, ValidationRuleContext ctx) {
        // every attribute except PartnerLink and EndpointReference should be null
        if (from.isSetExpressionLanguage() ||
            from.isSetPart() ||
            from.isSetProperty() ||
            from.isSetQuery() ||
            from.isSetVariable() ||
            from.isSetLiteral()) {
            fail(ctx, DiagnosticCodes.BPEL_SA0032_FROM);
            return;
        }
    }

}
