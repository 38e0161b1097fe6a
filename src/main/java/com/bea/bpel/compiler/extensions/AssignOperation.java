/*
 * Describes one compiled assignment step. It names the variables it reads and the one variable it
 * writes, and evaluate gets input values, the security context and the transaction through the
 * supplied context.
 */
package com.bea.bpel.compiler.extensions;

import com.bea.bpel.security.SecurityContext;
import com.bea.bpel.transaction.Transaction;

import java.util.Set;

public interface AssignOperation 
{
    public Set<String> getInputVars();
    public String getOutputVar();
    public boolean isReadOnly();
    public boolean isInPlaceUpdate();
    public Object evaluate(AssignOperationContext context)
            throws EvaluationException;

    public interface AssignOperationContext
    {
        public Object getVariableValue(String variableName) 
                throws EvaluationException;
        public SecurityContext getSecurityContext();
        public Transaction getTransaction();
    }
}
