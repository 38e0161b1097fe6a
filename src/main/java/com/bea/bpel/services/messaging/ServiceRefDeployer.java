package com.bea.bpel.services.messaging;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.deployment.DeploymentException;
import com.bea.bpel.deployment.SessionAlreadyActiveException;
import com.bea.bpel.deployment.SessionClosedException;
import com.bea.bpel.messaging.PartnerLinkReference;

/**
 * Callback called by the engine deployer to notify the service factory
 * of the ServiceReferenceFactory implementation to be used.
 *
 */
public interface ServiceRefDeployer
{
    /**
     * Deployer session. Allows the deployer to push active ServiceReferenceFactory
     * on deployment.
     */
    public interface Session
    {
        /**
         * Register a process partner link dependency on a ServiceReferenceFactory.
         *
         * @param processRef Reference of the BPEL process for which the activation is being done.
         * @param partnerLinkRef Reference to the partner link, for which the service reference is
         * the process own service reference of the partner link (the reference with ourselves as
         * the target service -myRole).
         * @param svcRefFactory Factory to register.
         */
        public void deployMyRole(ProcessReference processRef,
                                 PartnerLinkReference partnerLinkRef,
                                 ServiceReferenceFactory svcRefFactory)
            throws DeploymentException;

        /**
         * Register a process partner link dependency on a ServiceReferenceFactory.
         *
         * @param processRef Reference of the BPEL process for which the activation is being done.
         * @param partnerLinkRef Reference to the partner link, for which the service reference is
         * the partner service reference of the partner link (the reference with the partner as
         * the target service - partnerRole).
         * @param svcRefFactory Factory to register.
         */
        public void deployPartnerRole(ProcessReference processRef,
                                      PartnerLinkReference partnerLinkRef,
                                      ServiceReferenceFactory svcRefFactory)
            throws DeploymentException;

        /**
         * Unregister all partner link dependencies for the specified process.
         */
        public void undeploy(ProcessReference processRef)
            throws SessionClosedException;

        /**
         * Cancel the session. The service reference factories are not affected.
         */
        public void cancel();

        /**
         * Commit the deployment of service references. Installs the deployed service reference
         * factories and closes the session.
         */
        public void commit()
            throws SessionClosedException;

    } // -- Session

    /**
     * Create a session for deploying service reference factories.
     */
    public Session startSession()
        throws SessionAlreadyActiveException;

    /**
     * Cancel the current session. No effect if no sessions are active.
     */
    public void cancelSession();
}
