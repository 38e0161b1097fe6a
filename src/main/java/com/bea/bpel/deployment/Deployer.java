package com.bea.bpel.deployment;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.compiler.ProcessMetaData;

import java.io.Reader;

/**
 * Deployment of process definitions.
 */
public interface Deployer
{   
    /**
     * A deployment session.
     */
    public interface Session
    {
        /**
         * Deploy a process.
         *
         * @param ref The reference to the process.
         * @param source The source for the process.
         * @param processMetaData The metadata for the process.
         * @exception DeploymentException Failed to deploy the process.
         */
        public void deploy(ProcessReference ref, Reader source,
                           ProcessMetaData processMetaData)
            throws DeploymentException;

        /**
         * Undeploy a process.
         *
         * @param ref The reference to the process to be undeployed.
         * @exception SessionClosedException The session is closed.
         */
        public void undeploy(ProcessReference ref)
            throws SessionClosedException;

        /**
         * Cancel this session. Any uncommitted deployment actions will be rolled back.
         */
        public void cancel();

        /**
         * Commit this session. All uncommitted deployment actions will be committed.
         *
         * @exception SessionClosedException The session is closed.
         */
        public void commit() throws SessionClosedException;
    }

    /**
     * Start a deployment session for processes. There can be at most one active deployment
     * session at any given time.
     *
     * @return A new deployment session.
     * @exception SessionAlreadyActiveException There is an active deployment session.
     */
    public Session startSession() throws SessionAlreadyActiveException;

    /**
     * Cancel the current deployment session. Any un-committed deployment actions will be
     * rolled back.
     */
    public void cancelSession();
}
