/*
 * Looks up BPEL variables, and optionally one message part, in the active stack frame for
 * expression evaluation. The QName entry point splits the local name into variable and part with
 * BPELVariableBinding and delegates to the string overload. It then rejects whole messages and
 * missing values. The rvalue flag chosen at construction decides how the frame is searched and how
 * an empty part is treated: reading requires content, while writing creates it.
 */
package com.bea.bpel.interpreter.internal.expression.variable;

import com.bea.bpel.interpreter.exception.UninitializedVariableException;
import com.bea.bpel.interpreter.expression.variable.VariableResolver;
import com.bea.bpel.interpreter.internal.messaging.PartContentFactory;
import com.bea.bpel.interpreter.internal.variable.VariableValidator;
import com.bea.bpel.interpreter.process.BPELProcess;
import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.state.StackVariable;
import com.bea.bpel.state.messaging.Message;
import com.bea.bpel.utils.model.variable.BPELVariableBinding;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

/**
 * Default implementation of the {@link VariableResolver} interface.
 * <p>
 * This implementation supports all operations BPEL.
 * </p>
 */
public class BPELVariableResolver implements VariableResolver {

    /**
     * Builds empty part content from the process's message definitions; used only when resolving
     * as an lvalue.
     */
    private final PartContentFactory partContentFactory;

    private final boolean rvalue;

    /**
     * Constructs a new instance.
     * 
     * @param process the associated process. Must not be {@code null}.
     * 
     * @param rvalue true to use variables as RVALUES otherwise LVALUES.
     */
    public BPELVariableResolver(BPELProcess process, boolean rvalue) {
        assert process != null;
        this.partContentFactory = new PartContentFactory(process);
        this.rvalue = rvalue;
    }

    public Object resolve(StackFrame activeFrame, QName variableName) {
        BPELVariableBinding variableBinding 
          = new BPELVariableBinding(variableName.getLocalPart());

        Object value = resolve(activeFrame, variableBinding.getVariableName(), 
            variableBinding.getPartName());

        // A whole message cannot be handed to an expression, only one of its parts; a variable not
        // found in the frame comes back as null and is reported as uninitialized.
        if (value instanceof Message) {
            throw new MessageVariableNotAllowedException(
                variableName.getLocalPart());
        } else if (value == null) {
            throw new UninitializedVariableException(variableName.getLocalPart());
        }

        return value;
    }

    public Object resolve(StackFrame activeFrame, String variableName, String partName) {
        assert variableName != null;

        Object value = null;
        // Passes rvalue and its inverse as the two search flags, so read and write resolvers
        // search the frame differently.
        StackVariable variable = activeFrame.findVariable(variableName, rvalue,
            !rvalue);
        if (variable != null) {
            value = variable.getValue();
            if (partName != null) {
                if (!(value instanceof Message)) {
                    throw new MessageVariableRequiredException(variableName, partName);
                }

                Message message = (Message) value;
                Message.Part part = message.getPart(partName);
                if (part == null) {
                    throw new PartInvalidException(variableName, message.getName(), partName);
                }

                // Reading a part requires it to already hold content; writing to an empty part
                // first fills it with a fresh instance built from the message and part names, so
                // the later assignment has an object to write into.
                if (rvalue) {
                    VariableValidator.validateInitialized(
                        variableName, part);
                } else if (part.getContent() == null) {
                    XmlObject content = this.partContentFactory.newInstance(
                        message.getName(), part.getName());
                    part.setContent(content);
                }

                value = part.getContent();
            }
        }
        return value;
    }
    
}
