/*
 * Executes one copy step of an assign: the to-spec is resolved to a target, the from-spec to a
 * source value, and the variable service writes the source into the target. Both expressions are
 * compiled once at initialization, together with the parent assign's validate flag, the
 * keep-source-element-name option and the ignore-missing-data flag. After a write, every variable
 * named by the to-spec is marked initialized, optionally schema-validated and reported to
 * listeners. The union of from and to variable names feeds the inherited exclusive-key lookup.
 */
package com.bea.bpel.interpreter.internal.instruction.assign;

import com.bea.bpel.interpreter.exception.SelectionFailureException;
import com.bea.bpel.interpreter.exception.SelectionFailureItemCountException;
import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;
import com.bea.bpel.interpreter.expression.Expression;
import com.bea.bpel.interpreter.expression.ExpressionFactory;
import com.bea.bpel.interpreter.internal.execution.transition.RelativeTransition;
import com.bea.bpel.interpreter.internal.expression.ExpressionContextAdaptor;
import com.bea.bpel.interpreter.internal.instruction.messages.InstructionLogLogger;
import com.bea.bpel.interpreter.internal.listener.event.UpdatedVariablesNotifier;
import com.bea.bpel.interpreter.internal.util.LogActivity;
import com.bea.bpel.interpreter.internal.variable.VariableDefinitionImpl;
import com.bea.bpel.interpreter.internal.variable.VariableValidator;
import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.interpreter.variable.UpdateOptions;
import com.bea.bpel.interpreter.variable.VariableDefinition;
import com.bea.bpel.state.StackVariable;
import com.bea.bpel.state.messaging.Message;
import com.bea.bpel.utils.log.Logger;
import com.bea.bpel.utils.xml.XmlObjectInfo;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.apache.xmlbeans.XmlObject;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TAssign;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TBoolean;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TCopy;

/**
 * Implementation of the BPEL <code>TCopy</code> instruction.
 */
public class Copy extends VariableDataResolver<TCopy> {

    private static final Logger LOGGER = Logger.getInstance(Copy.class);

    private Expression fromExpression;

    private Expression toExpression;

    /**
     * Taken from the enclosing assign, so every copy in one assign shares it.
     */
    private boolean validate;

    /**
     * Left at its default unless the copy sets keepSrcElementName explicitly; passed to every
     * updateVariable call.
     */
    private final UpdateOptions options = new UpdateOptions();

    /**
     * When set, a from-spec that selects zero items turns the copy into a no-op instead of a
     * fault.
     */
    private boolean ignoreMissingData;

    private Set<String> variableNames;

    /**
     * Variables written by this copy; only these are marked initialized, searched for a validation
     * definition and announced.
     */
    private Set<String> toVariableNames;

    private UpdatedVariablesNotifier variablesNotifier;

    @Override
    protected void onInitialize(TCopy copy) {
        ExpressionFactory.ExpressionContext expressionContext = new ExpressionContextAdaptor(
                getContext());
        this.toExpression = getEngineContext().getExpressionFactory()
                .newInstance(expressionContext, copy.getTo());
        this.fromExpression = getEngineContext().getExpressionFactory()
                .newInstance(expressionContext, copy.getFrom());

        XmlObjectInfo info = new XmlObjectInfo(copy);
        TAssign assign = (TAssign) info.getParent();
        this.validate = TBoolean.YES.equals(assign.getValidate());

        if (copy.isSetKeepSrcElementName()) {
            this.options.getKeepSrcElementNameOption().setValue(
                    TBoolean.YES.equals(copy.getKeepSrcElementName()));
        }
        this.ignoreMissingData = TBoolean.YES.equals(copy
                .getIgnoreMissingFromData());

        this.toVariableNames = this.toExpression.getVariableNames();

        this.variableNames = Collections.unmodifiableSet(buildVariableNames());

        this.variablesNotifier = new UpdatedVariablesNotifier(getProcess(),
                getProcessNode(), getContext().getDeclarations());
    }

    private Set<String> buildVariableNames() {
        Set<String> variableNames = new HashSet<String>();
        variableNames.addAll(this.fromExpression.getVariableNames());
        variableNames.addAll(this.toExpression.getVariableNames());
        return variableNames;
    }

    @Override
    protected Set<String> getVariableNames() {
        return this.variableNames;
    }

    @Override
    public Transition enter(ExecutionContext context) {
        // The target is resolved before the source, so a failing to-spec faults without evaluating
        // the from-spec.
        Object toVar = evaluateTo(context.getContinuation());
        Object fromVar = evaluateFrom(context);
        // fromVar is null only when missing data was ignored; then nothing is written, marked or
        // notified.
        if (fromVar != null) {
            getEngineContext().getVariableService().updateVariable(getProcess(),
                    toVar, fromVar, this.options);
            updateVariableStatus(context.getContinuation());
            // Validation runs after the status update, against the value just written into the
            // target.
            if (this.validate) {
                validate(context.getContinuation(), toVar);
            }
            this.variablesNotifier
                    .notify(context.getContinuation(), this.toVariableNames);
        }
        return RelativeTransition.NEXT;
    }

    private void updateVariableStatus(StackFrame activeFrame) {
        for (String variableName : this.toVariableNames) {
            StackVariable stackVariable = activeFrame.findVariable(variableName,
                    false, false);
            assert stackVariable != null : "Stack variable " + variableName
                    + " not found";
            stackVariable.setStatus(StackVariable.Status.INIT);
        }
    }

    private Object evaluateFrom(ExecutionContext context) {
        Object fromVar = null;
        try {
            fromVar = this.fromExpression.resolve(context.getContinuation(),
                    null);
            // A null source is a plain selection failure and is not caught by the handler below,
            // whatever ignoreMissingData says.
            if (fromVar == null) {
                throw new SelectionFailureException(InstructionLogLogger
                        .raiseFromValueNullLoggable());
            }
        } catch (SelectionFailureItemCountException ex) {
            // Only a count of exactly zero is forgiven: with ignoreMissingData set, a selection of
            // two items still rethrows; the forgiven case returns null.
            if (!this.ignoreMissingData || ex.getItemCount() != 0) {
                throw ex;
            }
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug(new LogActivity(this,
                        "Ignoring missing from data"));
            }
        }
        return fromVar;
    }

    private Object evaluateTo(StackFrame activeFrame) {
        Object toVar = this.toExpression.resolve(activeFrame, null);
        if (toVar == null) {
            throw new SelectionFailureException(InstructionLogLogger
                    .raiseToValueNullLoggable());
        }
        return toVar;
    }

    private void validate(StackFrame activeFrame, Object toVar) {
        Object value;
        // XML targets are validated as their whole owning document, which findToDefinition then
        // matches by identity; other values are passed as they are.
        if (toVar instanceof XmlObject) {
            value = new XmlObjectInfo((XmlObject) toVar).getDocument();
        } else {
            value = toVar;
        }
        VariableValidator.validate(getProcess(), findToDefinition(activeFrame, value), value);
    }

    /**
     * The declaration of the validated document, which gives the schema type that a typed value is
     * validated against: that of the to-variable holding it, or of the message part holding it. A
     * to-spec written as an expression or through a property names no part, so the part is found by
     * its content. A whole message has none.
     */
    private VariableDefinition findToDefinition(StackFrame activeFrame, Object document) {
        // Variables are checked in set iteration order and the first match wins; a value that
        // matches nothing yields a null definition.
        for (String variableName : this.toVariableNames) {
            VariableDefinition definition = getContext().getDeclarations().getVariables().get(variableName);
            Object value = activeFrame.findVariable(variableName, false, false).getValue();
            if (value instanceof Message) {
                for (Message.Part part : ((Message) value).getParts()) {
                    // Identity comparison: the part's content must sit in the very same document
                    // object, not an equal copy.
                    if (part.getContent() != null
                            && new XmlObjectInfo(part.getContent()).getDocument() == document) {
                        // The part definition is looked up in the process's message named by the
                        // variable's declaration.
                        return new VariableDefinitionImpl(getProcess().getMessage(
                                definition.getName()).getPart(part.getName()));
                    }
                }
            } else if (value instanceof XmlObject
                    && new XmlObjectInfo((XmlObject) value).getDocument() == document) {
                return definition;
            }
        }
        return null;
    }

}
