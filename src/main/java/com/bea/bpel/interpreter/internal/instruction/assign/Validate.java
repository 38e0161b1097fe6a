/*
 * Checks named BPEL variables against their declarations when this instruction runs. onInitialize
 * collects the names once from the definition, and each enter finds every variable in the active
 * frame and hands its declaration, name and value to VariableValidator before moving on.
 */
package com.bea.bpel.interpreter.internal.instruction.assign;

import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;
import com.bea.bpel.interpreter.internal.execution.transition.RelativeTransition;
import com.bea.bpel.interpreter.internal.instruction.InstructionImpl;
import com.bea.bpel.interpreter.internal.variable.VariableValidator;
import com.bea.bpel.state.StackVariable;

import java.util.ArrayList;
import java.util.List;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TValidate;

/**
 * Implementation of the BPEL <code>TValidate</code> instruction.
 */
public class Validate extends InstructionImpl<TValidate> {

    /**
     * Empty until onInitialize fills it, so entering before initialization validates nothing.
     */
    private final List<String> variableNames;

    public Validate() {
        this.variableNames = new ArrayList<String>();
    }

    @Override
    protected void onInitialize(TValidate definition) {
        // getVariables returns untyped elements, and each one is cast to String.
        for (Object name : definition.getVariables()) {
            this.variableNames.add((String) name);
        }
    }

    @Override
    public Transition enter(ExecutionContext context) {
        for (String variableName : this.variableNames) {
            // Variables are validated in their listed order. The first failure stops the remaining
            // checks.
            StackVariable variable = context.getContinuation().findVariable(
                    variableName, true, false);
            // The declaration is looked up by name in the context's declarations, while the value
            // comes from the frame lookup above.
            VariableValidator.validate(getProcess(),
                    getContext().getDeclarations().getVariables().get(variableName),
                    variableName, variable.getValue());
        }
        // Reached only once every listed variable has passed.
        return RelativeTransition.NEXT;
    }

}
