package com.bea.bpel.state;

import com.bea.bpel.listener.ProcessStepListener;
import com.bea.bpel.security.SecurityContext;
import com.bea.bpel.transaction.Transaction;

import java.io.Serializable;

/**
 * This interface is used by the state and engine services to represent the
 * cross-interface context.  It will be created and associated with a
 * particular process instance.
 */
public interface InitializationContext extends Serializable {

    /**
     * Holds the per-instance context passed to createEnvironment and returned by
     * getInitializationContext.
     */
    public SecurityContext getSecurityContext();

    public Transaction getTransaction();

    public ProcessStepListener getProcessStepListener();
}
