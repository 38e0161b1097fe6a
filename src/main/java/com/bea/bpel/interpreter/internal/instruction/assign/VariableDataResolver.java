package com.bea.bpel.interpreter.internal.instruction.assign;

import com.bea.bpel.interpreter.instruction.ExclusiveDataResolver;
import com.bea.bpel.interpreter.internal.instruction.InstructionImpl;
import com.bea.bpel.interpreter.internal.state.StackVariableKey;
import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.state.StackVariable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.xmlbeans.XmlObject;

/**
 * Base implementation of a <code>ExclusiveDataResolver</code> for assign
 * instruction and extensions.
 */
abstract class VariableDataResolver<T extends XmlObject> extends
        InstructionImpl<T> implements ExclusiveDataResolver {

    /**
     * Returns the names of the variables that will be used in this instruction.
     * 
     * @return the variable names
     */
    protected abstract Set<String> getVariableNames();

    /**
     * Yields one key per variable used, pairing the ID of the frame that declares it with its
     * name. Variables with the same name in different frames therefore give distinct keys. The key
     * order follows the set's iteration order.
     */
    public List<Object> getExclusiveKeys(StackFrame activeFrame) {
        List<Object> variables = new ArrayList<Object>();
        for (String variableName : getVariableNames()) {
            StackVariable variable = activeFrame
                    .findVariable(variableName, false, false);
            variables.add(new StackVariableKey(variable.getFrameID(), variable
                    .getName()));
        }
        return variables;
    }

}
