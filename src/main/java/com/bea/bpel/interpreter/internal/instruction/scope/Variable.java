/*
 * Declares, on entry, a variable in the current frame's state. onInitialize decides once whether
 * the variable starts initialized. A from-expression makes it initialized and sets up a notifier.
 * A message-typed variable counts as initialized only when its WSDL message has no parts. enter
 * creates the variable through the variable service, assigns the resolved from-value if there is
 * one, records the variable with that flag, and notifies listeners.
 */
package com.bea.bpel.interpreter.internal.instruction.scope;

import com.bea.bpel.interpreter.exception.SelectionFailureException;
import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;
import com.bea.bpel.interpreter.expression.Expression;
import com.bea.bpel.interpreter.internal.execution.transition.RelativeTransition;
import com.bea.bpel.interpreter.internal.expression.ExpressionContextAdaptor;
import com.bea.bpel.interpreter.internal.instruction.InstructionImpl;
import com.bea.bpel.interpreter.internal.instruction.messages.InstructionLogLogger;
import com.bea.bpel.interpreter.internal.listener.event.UpdatedVariablesNotifier;
import com.bea.bpel.interpreter.internal.variable.VariableDefinitionImpl;
import com.bea.bpel.interpreter.variable.VariableDefinition;
import com.bea.bpel.state.model.WsdlMessage;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TVariable;

/**
 * Variable instruction
 */
public class Variable extends InstructionImpl<TVariable> {
    private String variableName;
    private VariableDefinition variableDefinition = null;
    private Expression fromExpression = null;
    private boolean initialized = false;
    private UpdatedVariablesNotifier variablesNotifier;

    protected void onInitialize(TVariable definition) {
        variableName = definition.getName();
        variableDefinition = new VariableDefinitionImpl(definition);
        if (definition.isSetFrom()) {
            this.fromExpression = getEngineContext().getExpressionFactory()
                    .newInstance(new ExpressionContextAdaptor(getContext()),
                            definition.getFrom());
            // Marked initialized because enter always either assigns the from-value or throws.
            this.initialized = true;
            variablesNotifier = new UpdatedVariablesNotifier(
                    getProcess(), getProcessNode(), getContext().getDeclarations());
        } else if (variableDefinition.getNameType() == VariableDefinition.NameType.MESSAGE) {
            // check if the variable has any parts
            WsdlMessage message = getProcess().getMessage(variableDefinition.getName());
            // For example, a message with no parts has nothing to fill, so it counts as
            // initialized; one with parts starts uninitialized. Other types without a from stay
            // false.
            this.initialized = !message.hasParts();
        }
    }

    public Transition enter(ExecutionContext context) {
        // A new variable object is created on each entry, so re-entering starts from a fresh
        // value.
        Object newVar = getEngineContext().getVariableService().newVariable(
                getProcess(),
                variableDefinition);

        if (fromExpression != null) {
            // Resolved against the current continuation. A null result throws
            // SelectionFailureException before the variable is ever added to the state.
            Object value = fromExpression.resolve(context.getContinuation(), null);
            if (value == null) {
                throw new SelectionFailureException(InstructionLogLogger.raiseFromValueNullLoggable());
            }
            
            getEngineContext().getVariableService().updateVariable(getProcess(), newVar, value, null);
        }
        // Registered only after the assignment, so the state never holds this variable without its
        // from-value.
        context.getContinuation().getState().newVariable(variableName, newVar, initialized);
        // The notifier exists only when there is a from-expression, so notification happens only
        // for variables assigned here.
        if (variablesNotifier != null) {
            variablesNotifier.notify(context.getContinuation(), variableName);
        }

        return RelativeTransition.NEXT;
    }
}
