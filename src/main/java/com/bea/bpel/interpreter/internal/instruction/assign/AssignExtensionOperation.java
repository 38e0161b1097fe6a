/*
 * Runs a compiler-supplied extension assign operation as one instruction step. Initialization
 * collects the base names of the input variables, plus the output variable for writable
 * operations, so the inherited exclusive-key logic covers them. It also builds a reading resolver,
 * a writing resolver and the transaction propagation. On entry the operation evaluates against a
 * context that reads variables through the reading resolver. A non-null result is copied into the
 * output variable, which is then marked initialized and announced to listeners.
 */
package com.bea.bpel.interpreter.internal.instruction.assign;

import com.bea.bpel.compiler.extensions.AssignOperation;
import com.bea.bpel.compiler.extensions.EvaluationException;
import com.bea.bpel.interpreter.exception.SubLanguageExecutionFaultException;
import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;
import com.bea.bpel.interpreter.expression.variable.VariableResolver;
import com.bea.bpel.interpreter.internal.execution.transition.RelativeTransition;
import com.bea.bpel.interpreter.internal.expression.ExpressionContextAdaptor;
import com.bea.bpel.interpreter.internal.expression.variable.BPELVariableResolver;
import com.bea.bpel.interpreter.internal.expression.variable.RValueVariableResolver;
import com.bea.bpel.interpreter.internal.listener.event.UpdatedVariablesNotifier;
import com.bea.bpel.security.SecurityContext;
import com.bea.bpel.state.StackVariable;
import com.bea.bpel.transaction.Transaction;
import com.bea.bpel.transaction.TransactionPropagation;
import com.bea.bpel.utils.model.variable.BPELVariableBinding;
import com.bea.bpel.utils.transaction.TransactionUtils;
import com.bea.bpel.utils.xml.XmlObjectInfo;

import java.util.HashSet;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

public class AssignExtensionOperation 
  extends VariableDataResolver<XmlObject> {

    private AssignOperation _operation;

    /**
     * Base variable names, part selectors stripped, that getExclusiveKeys turns into stack
     * variable keys; being a set, an input that is also the output appears once.
     */
    private Set<String> _variableNames;

    // out variable as specified in the operation
    private String _outputVariableName; 

    /**
     * Reads inputs as rvalues, with RValueVariableResolver unwrapping XML values and converting
     * simple schema types.
     */
    private VariableResolver _fromVarResolver;

    /**
     * Resolves the output as an lvalue, creating empty part content if needed; stays null for
     * read-only operations.
     */
    private VariableResolver _toVarResolver;

    private UpdatedVariablesNotifier _variablesNotifier;

    private TransactionPropagation _txnPropagation;
    
    public AssignExtensionOperation(AssignOperation operation) {
        this._operation = operation;
    }

    protected void onInitialize(XmlObject definition) {
        this._variableNames = new HashSet<String>();
        for (String name : this._operation.getInputVars()) {
            BPELVariableBinding var = new BPELVariableBinding(name);
            this._variableNames.add(var.getVariableName());
        }

        this._fromVarResolver = new RValueVariableResolver(
          new BPELVariableResolver(getProcess(), true),
          new ExpressionContextAdaptor(getContext()));

        if (!this._operation.isReadOnly()) {
            BPELVariableBinding var 
              = new BPELVariableBinding(this._operation.getOutputVar());
            this._outputVariableName = var.getVariableName();
            this._variableNames.add(this._outputVariableName);

            this._toVarResolver 
              = new BPELVariableResolver(getProcess(), false);
        }

        this._variablesNotifier = new UpdatedVariablesNotifier(
          getProcess(), getProcessNode(), getContext().getDeclarations());

        // Propagation comes from the parent of the definition element, with NOT_SUPPORTED as the
        // default.
        this._txnPropagation = TransactionUtils.getTransactionPropagation(
            new XmlObjectInfo(definition).getParent(), 
            TransactionPropagation.NOT_SUPPORTED);
    }

    protected Set<String> getVariableNames() {
        return this._variableNames;
    }

    public Transition enter(final ExecutionContext context) {
        // Combines the configured propagation with the instance's current transaction; the result
        // is fixed for this step and exposed to the operation.
        final Transaction transaction = TransactionUtils.getEffectiveTransaction(
            this._txnPropagation, context.getProcessInstance().getTransaction());

        AssignOperation.AssignOperationContext evalContext 
          = new AssignOperation.AssignOperationContext() {

            public SecurityContext getSecurityContext() {
                return context.getProcessInstance().getSecurityContext();
            }

            public Transaction getTransaction() {
                return transaction;
            }

            public Object getVariableValue(String varname) 
            throws EvaluationException {
                try {
                    // Each name becomes a QName with no namespace and is resolved in the current
                    // continuation frame; any failure, including an uninitialized variable,
                    // reaches the operation as an EvaluationException with the cause attached.
                    return _fromVarResolver.resolve(context.getContinuation(),
                      new QName(varname));
                }
                catch (Exception e) {
                    throw new EvaluationException(e.getMessage(), e);
                }
            }
        };
        
        Object fromVar = null;
        try {
            fromVar = this._operation.evaluate(evalContext);
        } catch (EvaluationException e) {
            // Failures from the operation itself become a sub-language execution fault of the
            // process.
            throw new SubLanguageExecutionFaultException(e);
        }
        
        // A null result, or a read-only operation, leaves the output variable untouched and skips
        // the status change and notification.
        if (null != fromVar && !this._operation.isReadOnly()) {
            // The full output name, part selector included, is resolved, so a part target gets
            // fresh content if it is empty.
            Object toVar = this._toVarResolver.resolve(context.getContinuation(),
              new QName(this._operation.getOutputVar()));
            getEngineContext().getVariableService().updateVariable(
              getProcess(), toVar, fromVar, null);

            StackVariable stackVariable = context.getContinuation().findVariable(
              this._outputVariableName, false, false);
            assert stackVariable != null : "Stack variable " 
              + this._outputVariableName + " not found";
            // Marked initialized only after the update has been applied, so the listeners notified
            // next see the new state.
            stackVariable.setStatus(StackVariable.Status.INIT);
            this._variablesNotifier.notify(
              context.getContinuation(), this._outputVariableName);
        }

        return RelativeTransition.NEXT;
    }
    
}
