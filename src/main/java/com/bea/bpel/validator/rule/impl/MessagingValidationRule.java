package com.bea.bpel.validator.rule.impl;

import com.bea.bpel.compiler.ProcessMetaData;
import com.bea.bpel.validator.ValidatorUtils;
import com.bea.bpel.validator.diagnostic.DiagnosticCode;
import com.bea.bpel.validator.rule.ValidationRuleAdapter;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.oasisOpen.docs.wsbpel.x20.plnktype.TPartnerLinkType;
import org.oasisOpen.docs.wsbpel.x20.plnktype.TRole;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TPartnerLink;
import org.xmlsoap.schemas.wsdl.TOperation;
import org.xmlsoap.schemas.wsdl.TParam;
import org.xmlsoap.schemas.wsdl.TPortType;

/**
 * base class for validating common portions of messaging-related
 * activities, like &lt;bpel:invoke&gt;, &lt;bpel:reply&gt; and
 * &lt;bpel:receive&gt;.
 */
public abstract class MessagingValidationRule extends ValidationRuleAdapter {
    /**
     * Contains properties required for validation of messaging-related
     * process elements.
     */
    protected static class OperationInfo {
        /**
         * These fields are set only in the constructor, so each instance describes a single
         * activity.
         */
        private String partnerLink;
        private boolean myRole;
        private QName optionalPortType;
        private String operationName;

        /**
         * Constructor
         * 
         * @param partnerLink name of the partner link
         * @param myRole boolean indicating if the local or remote
         *               role should be validated. For
         *               &lt;bpel:invoke&gt; rules, the remote role
         *               needs to be validated (i.e. should be
         *               <code>false</code>), and for
         *               &lt;bpel:receive&gt; and &lt;bpel:reply&gt;
         *               rules, the local role needs to be validated
         *               (i.e. should be <code>true</code>).
         * @param optionalPortType optionally declared port type
         *                         (understood only for
         *                         activities). Can be
         *                         <code>null</code>, if no optional
         *                         port type is declared.
         * @param operationName name of the operation to validate
         */
        public OperationInfo(String partnerLink, boolean myRole,
                             QName optionalPortType, String operationName) {
            this.partnerLink = partnerLink;
            this.myRole = myRole;
            this.optionalPortType = optionalPortType;
            this.operationName = operationName;
        }

        public String getPartnerLink() {
            return partnerLink;
        }

        public boolean isMyRole() {
            return myRole;
        }

        public QName getOptionalPortType() {
            return optionalPortType;
        }

        public String getOperationName() {
            return operationName;
        }
    }
    
    protected MessagingValidationRule(QName... applicableElementNames) {
        super(applicableElementNames);
    }

    /**
     * Abstract method to be implemented by the base classes to
     * provide information required for validation of messaging
     * activities. 
     *
     * @param ctx validation context
     * @return operation information object.
     */
    protected abstract OperationInfo getOperationInfo(ValidationRuleContext ctx);

    /**
     * {@inheritDoc}
     * 
     * <p> Subclasses of this class must implement {@link
     * #getOperationInfo(ValidationRuleContext)} to provide the
     * MessagingValidationRule-specific attribute values. This
     * method performs the following validations:
     *
     * <p> 1. If not <code>null</code>, the <code>partnerLink</code>
     * attribute must name a partnerLink declared within the enclosing
     * scope. The partner link, in turn, must refer to a defined
     * &lt;bpel:partnerLinkType&gt; and a role. Either the local or
     * the remote role may be checked, depending on {@link
     * OperationInfo#isMyRole()}.
     *
     * <p> 2. If an optional port type is declared (see {@link
     * OperationInfo#getOptionalPortType()}), verifies that the port
     * type identified by the <code>portType</code> attribute matches
     * the port type referenced by the partner link.
     * 
     * <p> 3. The operation must be defined by the port type
     * identified by the partner link role, must declare an input
     * message and must not be a solicit-response operation. See also
     * {@link #validateVariables(ValidationRuleContext, TOperation, QName)}
     * for validation of activity-specific attributes.
     */
    public final boolean validateEnter(ValidationRuleContext ctx) {
        // This method is final, so subclasses can only supply the OperationInfo and the variable
        // checks. Each stage returns null when it cannot continue, and later stages are then
        // skipped. A broken partner link therefore produces no operation or variable diagnostics.
        // The method always returns true.
        OperationInfo operationInfo = getOperationInfo(ctx);
        
        QName portTypeName =
            validatePartnerLink(ctx, operationInfo.getPartnerLink(),
                    operationInfo.isMyRole(),
                    operationInfo.getOptionalPortType());

        // A null result means no partnerLink attribute, an error already reported here, or a
        // declaration problem that PartnerLinkValidationRule reports.
        if (portTypeName == null) {
            return true;
        }

        TOperation operation =
            validateOperation(ctx, portTypeName, operationInfo.getOperationName());

        if (operation == null) {
            return true;
        }
        
        validateVariables(ctx, operation, portTypeName);

        return true;
    }

    /**
     * Validate messaging-related variables for a given operation.
     */
    protected abstract void validateVariables(ValidationRuleContext ctx,
                                           TOperation operation,
                                           QName roleTypeName);

    
    /**
     * 
     * @param ctx validation context
     * @param partnerLinkName name of the partner link to validate
     * @param myRole boolean indicating if the local or the remote
     *               role should be checked
     * @param optionalPortType optional port type, if specified
     * 
     * @return name of the port type
     */
    private QName validatePartnerLink(ValidationRuleContext ctx, 
                                      String partnerLinkName, boolean myRole,
                                      QName optionalPortType) {
        // An activity without a partnerLink attribute gets no messaging checks and no diagnostic
        // from this rule.
        if (partnerLinkName == null) {
            return null;
        }

        TPartnerLink partnerLink =
            ctx.getDeclarationResolver().getPartnerLink(partnerLinkName);

        if (partnerLink == null) {
            fail(ctx, DiagnosticCodes.VALIDATOR_PARTNER_LINK_UNDEFINED,
                    partnerLinkName);
            return null;
        }

        QName partnerLinkTypeName = partnerLink.getPartnerLinkType();

        if (partnerLinkTypeName == null) {
            // See VALIDATOR_NO_LINKTYPE_SPECIFIED in PartnerLinkValidationRule
            return null;
        }

        // When myRole is true, the partner link's myRole is used. Otherwise its partnerRole is
        // used. An invoke passes false; receive and reply pass true.
        String roleName = (myRole ? partnerLink.getMyRole() : partnerLink.getPartnerRole());

        if (roleName == null) {
            DiagnosticCode code =
                (myRole) ? DiagnosticCodes.VALIDATOR_MISSING_MY_ROLE :
                    DiagnosticCodes.VALIDATOR_MISSING_PARTNER_ROLE;
            
            fail(ctx, code, partnerLinkName);
            return null;
        }

        ProcessMetaData metaData = ctx.getValidationContext().getProcessMetaData();

        TPartnerLinkType partnerLinkType =
            metaData.getPartnerLinkType(partnerLinkTypeName);

        // An unresolved partnerLinkType stops validation here without a diagnostic from this rule.
        if (partnerLinkType == null) {
            return null;
        }

        TRole role = ValidatorUtils.getRole(partnerLinkType, roleName);

        // See VALIDATOR_MY_ROLE_UNDEFINED and
        // VALIDATOR_PARTNER_ROLE_UNDEFINED in PartnerLinkValidationRule
        if (role == null) {
            return null;
        }

        QName roleTypeName = role.getPortType();

        // roleTypeName may be null if the PartnerLinkType is incorrect
        if (roleTypeName != null && optionalPortType != null) {
            if (!optionalPortType.equals(roleTypeName)) {
                fail(ctx, DiagnosticCodes.BPEL_SA0005,
                        optionalPortType, roleTypeName);
            }
        }

        return roleTypeName;
    }

    /**
     * This returns the operation only when it exists in the port type, declares an input, and is
     * not solicit-response. Every rejection except an unresolved port type is reported.
     */
    private TOperation validateOperation(ValidationRuleContext ctx,
                                         QName roleTypeName,
                                         String operationName) {
        TPortType portType =
            ctx.getValidationContext().getProcessMetaData()
                .getPortType(roleTypeName);

        // Port type may be null if the PartnerLinkType declares a
        // non-existent role type
        // See VALIDATOR_PORT_TYPE_UNDEFINED in PartnerLinkValidationRule
        if (portType == null) {
            return null;
        }

        TOperation operation = ValidatorUtils.getOperation(portType,
                operationName);

        if (operation == null) {
            fail(ctx, DiagnosticCodes.VALIDATOR_OPERATION_UNDEFINED,
                    operationName);
            return null;
        }

        TParam input = operation.getInput();
        TParam output = operation.getOutput();

        if (input == null) {
            fail(ctx, DiagnosticCodes.BPEL_SA0001_NOTIFICATION, operationName);
            return null;
        }

        // With both input and output present, element order decides the style. Input first means
        // request-response; output first means solicit-response.
        if (output != null && isSolicit(input, output)) {
            fail(ctx, DiagnosticCodes.BPEL_SA0001_SOLICIT, operationName);
            return null;
        }

        return operation;
    }

    /**
     * comparePosition returns a negative value when input comes before output, and zero or
     * positive otherwise. For <input/><output/> this gives -1, so the result is false. For
     * <output/><input/> it gives 1, so the result is true. Both cursors are disposed in finally
     * blocks, even if the comparison throws.
     */
    private static boolean isSolicit(TParam input, TParam output) {
        XmlCursor cur = input.newCursor();

        try {
            XmlCursor cur2 = output.newCursor();

            try {
                return cur.comparePosition(cur2) >= 0;
            } finally {
                cur2.dispose();
            }
        } finally {
            cur.dispose();
        }
    }

}
