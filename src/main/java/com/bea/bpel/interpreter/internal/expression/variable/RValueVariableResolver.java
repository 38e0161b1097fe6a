package com.bea.bpel.interpreter.internal.expression.variable;

import com.bea.bpel.interpreter.exception.SelectionFailureException;
import com.bea.bpel.interpreter.exception.UninitializedVariableException;
import com.bea.bpel.interpreter.expression.ExpressionFactory;
import com.bea.bpel.interpreter.expression.variable.VariableResolver;
import com.bea.bpel.interpreter.internal.messaging.messages.MessageLogLogger;
import com.bea.bpel.interpreter.internal.variable.VariableConverter;
import com.bea.bpel.interpreter.internal.variable.VariableDefinitionImpl;
import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.interpreter.variable.VariableDefinition;
import com.bea.bpel.state.model.WsdlMessage;
import com.bea.bpel.utils.model.variable.BPELVariableBinding;
import com.bea.bpel.utils.xml.XmlObjectInfo;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;

/**
 * Variable resolver that extracts the XML contents of xs:elements to make it
 * available for expression evaluation. Likewise, definitions for variables
 * that are defined as message types are "collapsed" into a single element.
 */
public class RValueVariableResolver implements VariableResolver {

    private final VariableResolver delegate;

    private final ExpressionFactory.ExpressionContext expressionContext;

    /**
     * Constructs a new instance.
     * 
     * @param delegate the decorated resolver that is used to resolve variables.
     *        Must not be {@code null}.
     * 
     * @param expressionContext the context that provides access to the
     *        compilation caches. Must not be {@code null}.
     * 
     * @see com.bea.bpel.interpreter.internal.expression.ExpressionContextAdaptor
     */
    public RValueVariableResolver(VariableResolver delegate,
            ExpressionFactory.ExpressionContext expressionContext) {
        assert delegate != null;
        assert expressionContext != null;
        this.delegate = delegate;
        this.expressionContext = expressionContext;
    }

    /**
     * The delegate runs first, so its checks for missing values and whole messages still apply.
     * Only XmlObject values are unwrapped to their element and possibly converted. Any other value
     * passes through unchanged.
     */
    public Object resolve(StackFrame activeFrame, QName variableName)
            throws UninitializedVariableException {
        Object value = this.delegate.resolve(activeFrame, variableName);
        if (value != null && value instanceof XmlObject) {
            XmlObject xmlObject = new XmlObjectInfo((XmlObject) value)
                    .getElement();
            value = convertToSimpleType(xmlObject, variableName);
        }
        return value;
    }

    /**
     * For a name with a part, returns a definition built from the WSDL part, looked up in the
     * message named by the variable's definition. If the message is unknown, a selection failure
     * is thrown. If the message has no such part, the variable's own definition is returned.
     */
    private VariableDefinition getVariableDefinition(QName variableName) {
        BPELVariableBinding variableBinding = new BPELVariableBinding(
                variableName.getLocalPart());

        VariableDefinition varDef = this.expressionContext
                .getVariablesInScope().get(variableBinding.getVariableName());
        assert varDef != null;

        if (variableBinding.getPartName() != null) {
            // Check to see if this is a part access.
            WsdlMessage messageDef = this.expressionContext.getProcess()
                    .getMessage(varDef.getName());
            if (messageDef == null) {
                throw new SelectionFailureException(MessageLogLogger
                        .raiseMessageUnknownLoggable(varDef.getName()));
            }

            WsdlMessage.WsdlPart tPart = messageDef.getPart(variableBinding
                    .getPartName());
            if (tPart != null) {
                // Convert our variable into a definition to represent the part.
                return new VariableDefinitionImpl(tPart);
            }
        }
        return varDef;
    }

    /**
     * Only definitions of kind SCHEMA_TYPE whose type is simple are converted. Element and message
     * definitions, and complex types, come back as the same XmlObject.
     */
    private Object convertToSimpleType(XmlObject value, QName variableName) {
        VariableDefinition varDef = getVariableDefinition(variableName);
        if (varDef.getNameType() == VariableDefinition.NameType.SCHEMA_TYPE) {
            SchemaType schemaType = this.expressionContext.getProcess()
                    .getProcessMetaData().getSchemaTypeLoader().findType(
                            varDef.getName());
            assert schemaType != null : "Unable to find schema type "
                    + varDef.getName();
            if (schemaType.isSimpleType()) {
                return VariableConverter.toSimpleType(value, schemaType);
            }
        }
        return value;
    }

}
