/*
 * Finds the XMLBeans schema type that a BPEL variable reference in an XPath expression points to.
 * It looks up the variable's declaration and then reads either the type or element of a message
 * part, or the variable's own type or element. The name is then resolved through the process
 * metadata's schema type loader. Each problem is recorded through the shared expression context,
 * and a copy goes into an optional caller-supplied collection so the caller can see what this one
 * lookup raised. The result is null whenever no type can be determined.
 */
package com.bea.bpel.validator.rule.impl.xpath;

import com.bea.bpel.utils.model.variable.BPELVariableBinding;
import com.bea.bpel.validator.ValidatorUtils;
import com.bea.bpel.validator.diagnostic.DiagnosticCode;
import com.bea.bpel.validator.diagnostic.SeverityLevel;
import com.bea.bpel.validator.diagnostic.ValidationDiagnostic;
import com.bea.bpel.validator.diagnostic.ValidationDiagnostics;
import com.bea.bpel.validator.rule.impl.DiagnosticCodes;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaGlobalElement;
import org.apache.xmlbeans.SchemaType;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TVariable;
import org.xmlsoap.schemas.wsdl.TMessage;
import org.xmlsoap.schemas.wsdl.TPart;

/**
 * Helper class to get schema type of a variable\part
 */
class SchemaTypeResolver
{
    private final XPathExpressionValidationContext context;

    SchemaTypeResolver(XPathExpressionValidationContext context )
    {
        assert( context != null );
        this.context = context;
    }

    /**
     * The diagnostic is always recorded on the context. The caller's collection only gets a copy
     * when it is non-null, which lets the handler tell whether this single lookup produced
     * anything.
     */
    private void addDiagnostic( ValidationDiagnostics diagnostics, SeverityLevel level,
            DiagnosticCode code, Object... args)
    {
        ValidationDiagnostic diagnostic = context.addDiagnostic( level, code, args);
        if (diagnostics != null) {
            diagnostics.addDiagnostic( diagnostic );
        }
    }

    /**
     * get schema type of a variable
     * @param variable variable binding
     * @param diagnostics if not null, diagnostics is added in addition to context.
     * @return the schema type, or null if it cannot be determined
     */
    SchemaType getSchemaType(BPELVariableBinding variable,
            ValidationDiagnostics diagnostics) {

        TVariable tVariable = context.getDeclarationResolver().getVariable(variable.getVariableName());

        if (tVariable == null) {
            addDiagnostic(diagnostics, SeverityLevel.ERROR,
                    DiagnosticCodes.VALIDATOR_XPATH_VAR_UNDEFINED,
                    variable.getVariableName(), context.getExpressionText());
            return null;
        }

        // A part name only has meaning for a message-typed variable, so naming a part on a type-
        // or element-declared variable is an error.
        if (!tVariable.isSetMessageType() && variable.getPartName()!=null)
        {
            addDiagnostic(diagnostics, SeverityLevel.ERROR,
                    DiagnosticCodes.VALIDATOR_XPATH_VARIABLE_NOT_MSG_TYPE,
                    variable.getVariableName(), context.getExpressionText());
            return null;
        }

        SchemaType schemaType = null;

        if (tVariable.isSetMessageType())
        {
            // A message as a whole has no single schema type, so a message variable can only be
            // typed through one of its parts.
            if ( variable.getPartName() == null )
            {
                addDiagnostic(diagnostics, SeverityLevel.ERROR,
                        DiagnosticCodes.VALIDATOR_XPATH_VAR_MESSAGE_TYPE_NO_PART,
                        variable.getVariableName(), context.getExpressionText());
                return null;
            }

            TMessage message = context.getValidationContext()
                    .getProcessMetaData().getMessage( tVariable.getMessageType() );

            // No diagnostic is added here. Returning early also skips the unknown-type warning at
            // the end.
            if ( message == null )
            {
                return null;
            }

            TPart part = ValidatorUtils.getPartDef( message,
                    variable.getPartName());

            if ( part == null )
            {
                addDiagnostic(diagnostics, SeverityLevel.ERROR,
                        DiagnosticCodes.VALIDATOR_XPATH_MSG_PART_UNDEFINED,
                        variable.getVariableName(),
                        tVariable.getMessageType(),
                        variable.getPartName(),
                        context.getExpressionText());

                return null;
            }

            // When a part sets both a type and an element, the type is used.
            if ( part.isSetType())
            {
                schemaType = getSchemaType( part.getType());
            }
            else if (part.isSetElement())
            {
                schemaType = getSchemaTypeForElement( part.getElement());
            }
        }
        else if (tVariable.isSetType()) {
            schemaType = getSchemaType( tVariable.getType() );
        }
        else if (tVariable.isSetElement()) {
            schemaType = getSchemaTypeForElement( tVariable.getElement() );
        }

        // This warning is reached when the type or element name is set but the loader does not
        // know it, or when neither is set. For example, a variable declared with a type name
        // absent from the loaded schemas ends here and returns null.
        if ( schemaType == null )
        {
            addDiagnostic(diagnostics, SeverityLevel.WARNING,
                    DiagnosticCodes.VALIDATOR_XPATH_UNKNOWN_SCHEMA_TYPE,
                    variable,
                    context.getExpressionText());
        }

        return schemaType;
    }

    /**
     * An element name resolves to the type of its global element declaration. An unknown element
     * gives null, which the caller reports as an unknown schema type.
     */
    private SchemaType getSchemaTypeForElement(QName elementName) {
        SchemaGlobalElement elementDef = context.getValidationContext()
                .getProcessMetaData().getSchemaTypeLoader().findElement( elementName);

        return elementDef == null ? null : elementDef.getType();
    }

    private SchemaType getSchemaType(QName typeName) {
        return context.getValidationContext().getProcessMetaData()
                .getSchemaTypeLoader().findType( typeName );
    }
}
