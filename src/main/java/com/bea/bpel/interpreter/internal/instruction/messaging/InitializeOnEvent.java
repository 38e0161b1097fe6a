/*
 * Prepares the scope of an onEvent handler before its body runs. During initialization it records
 * the handler's message variable name and the names of any correlation sets declared in the
 * handler's scope. Each time enter runs, it creates a new variable value through the variable
 * service and a new correlation set for each recorded name in the continuation's state, then moves
 * on to the next instruction.
 */
package com.bea.bpel.interpreter.internal.instruction.messaging;

import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;
import com.bea.bpel.interpreter.internal.execution.transition.RelativeTransition;
import com.bea.bpel.interpreter.internal.instruction.InstructionImpl;
import com.bea.bpel.interpreter.variable.VariableDefinition;

import java.util.HashSet;
import java.util.Set;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TCorrelationSet;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TOnEvent;

public class InitializeOnEvent extends InstructionImpl<TOnEvent> {
    private String variableName;
    /**
     * Being a HashSet, a name declared twice produces only one correlation set.
     */
    private final Set<String> correlationSetNames = new HashSet<String>();

    protected void onInitialize(TOnEvent definition) {
        variableName = definition.getVariable();

        // If the scope declares no correlation sets, this set stays empty and enter creates none.
        if (definition.getScope().isSetCorrelationSets()) {
            for (TCorrelationSet corrSetDef :
                definition.getScope().getCorrelationSets().getCorrelationSetArray()) {

                correlationSetNames.add(corrSetDef.getName());
            }
        }
    }

    public Transition enter(ExecutionContext context) {
        // An onEvent without a variable leaves the name null, so no variable is created.
        if (variableName != null) {
            // The variable is looked up in this instruction's declarations by the name taken from
            // the definition.
            VariableDefinition variable =
                getContext().getDeclarations().getVariables().get(variableName);

            Object value = getEngineContext().getVariableService()
                .newVariable(getProcess(), variable);

            context.getContinuation().getState().newVariable(variableName, value, false);
        }

        for (String name : correlationSetNames) {
            context.getContinuation().getState().newCorrelationSet(name);
        }

        return RelativeTransition.NEXT;
    }
}
