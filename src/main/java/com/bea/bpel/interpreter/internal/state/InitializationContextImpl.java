package com.bea.bpel.interpreter.internal.state;

import com.bea.bpel.listener.ProcessStepListener;
import com.bea.bpel.security.SecurityContext;
import com.bea.bpel.state.InitializationContext;
import com.bea.bpel.transaction.Transaction;

/**
 * Implementation of {@link InitializationContext}.
 *
 */
public class InitializationContextImpl implements InitializationContext {

    private static final long serialVersionUID = -4336559959283247127L;
    
    /**
     * All three fields are fixed at construction. The getters return exactly what was passed, null
     * included.
     */
    private final SecurityContext securityContext;
    private final Transaction transaction;
    private final ProcessStepListener listener; 

    /**
     * Constructor.
     */
    public InitializationContextImpl() {
        // The no-argument form leaves the security context, transaction and step listener all
        // null, so callers must allow for each being absent.
        this(null, null, null);
    }


    /**
     * Constructor.
     *
     * @param securityContext The security context for the BPEL engine (may be null)
     * @param transaction The transaction for the BPEL engine (may be null)
     * @param listener The listener for process state updates (may be null)
     */
    public InitializationContextImpl(
            SecurityContext securityContext, 
            Transaction transaction,
            ProcessStepListener listener) {
        this.securityContext = securityContext;
        this.transaction = transaction;
        this.listener = listener;
    }

    /** 
     * {@inheritDoc}
     */
    public SecurityContext getSecurityContext() {
        return securityContext;
    }

    /** 
     * {@inheritDoc}
     */
    public Transaction getTransaction() {
        return transaction;
    }

    /**
     * {@inheritDoc}
     */
    public ProcessStepListener getProcessStepListener() {
        return this.listener;
    }

}
