package com.bea.bpel.services;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.compiler.ProcessMetaData;
import com.bea.bpel.deployment.Deployer;
import com.bea.bpel.deployment.DeploymentException;
import com.bea.bpel.deployment.SessionAlreadyActiveException;
import com.bea.bpel.deployment.SessionClosedException;
import com.bea.bpel.messaging.PartnerLinkReference;
import com.bea.bpel.services.messages.Text;
import com.bea.bpel.services.messaging.ServiceRefDeployer;
import com.bea.bpel.services.messaging.ServiceReferenceFactory;

import java.io.Reader;

/**
 * Concrete implementation of ProcessDeployer
 * <p/>
 * It forwards various processInstances metadata operations to its two backing
 * managers.
 */
public class ProcessDeployerImpl
        implements ProcessDeployer
{
    private Deployer _processDeployer;
    private ServiceRefDeployer _svcRefDeployer;

    /**
     * Serves as the monitor for every session operation and records the single active session, so
     * start, check, commit and cancel never interleave.
     */
    private final Lock _lock = new Lock();

    public ProcessDeployerImpl(Deployer processDeployer,
                               ServiceRefDeployer svcRefDeployer)
    {
        _processDeployer = processDeployer;
        _svcRefDeployer = svcRefDeployer;
    }

    // ----------------------------------------------------------
    /**
     * Starts a new deployment session
     */
    // ----------------------------------------------------------
    public ProcessDeployer.Session startSession()
            throws SessionAlreadyActiveException
    {
        ProcessDeployer.Session session;

        synchronized (_lock)
        {
            // Only one session may be active at a time; a second start fails until the current one
            // is committed or cancelled.
            _lock.checkFree();

            Deployer.Session processSession = _processDeployer.startSession();
            ServiceRefDeployer.Session svcRefSession;
            try
            {
                svcRefSession = _svcRefDeployer.startSession();
            }
            catch (Throwable t)
            {
                // The service-reference session failed to start, so the already started process
                // session is cancelled. The active session was never recorded, so the deployer
                // stays free for another start.
                if (processSession != null)
                {
                    processSession.cancel();
                }
                // Rethrown unchanged so callers see the same checked exception they would get from
                // the first start.
                if (t instanceof SessionAlreadyActiveException)
                {
                    throw (SessionAlreadyActiveException)t;
                }
                // Any other failure, checked or not, is wrapped unchecked with the original kept
                // as the cause.
                throw new RuntimeException(t.getMessage(), t);
            }

            session = new SessionImpl(processSession,
                                      svcRefSession);
            // Recorded only after both backing sessions exist; from here on only this exact
            // instance passes check.
            _lock.setSession(session);
        }
        return session;
    }

    // ----------------------------------------------------------
    /**
     * Cancels the active deployment session.
     */
    // ----------------------------------------------------------
    public void cancelSession()
    {
        ProcessDeployer.Session session;

        synchronized (_lock)
        {
            session = _lock.getSession();
            // With no active session there is nothing to cancel, so the call does nothing.
            if (session == null)
            {
                return;
            }

            // Each backing cancel swallows its own failure so the second manager is still
            // cancelled and the lock is always released.
            try
            {
                _processDeployer.cancelSession();
            }
            catch (Throwable t)
            {
            }

            try
            {
                _svcRefDeployer.cancelSession();
            }
            catch (Throwable t)
            {
            }

            _lock.release();
        }
    }


    // ----------------------------------------------------------
    /**
     * A session where various changes to process instance metadata and state can
     * be made and then committed atomically. A session should initially be in
     * an "uncommitted" state. Once an operation is successful and then committed,
     * a session should be in a "committed" state. This means that no further
     * deployment operations can be performed in the session. All such operations
     * will fail.
     */
    // ----------------------------------------------------------
    private class SessionImpl
            implements ProcessDeployer.Session
    {
        /* Session impl fields */
        private Deployer.Session _processSession;
        private ServiceRefDeployer.Session _svcRefSession;

        public SessionImpl(Deployer.Session processSession,
                           ServiceRefDeployer.Session svcRefSession)
        {
            _processSession = processSession;
            _svcRefSession = svcRefSession;
        }

        // ----------------------------------------------------------
        /**
         * Deploys a process.
         *
         * @param processRef the reference of the process being deployed
         * @param process    the process implementation
         * @param metadata   metadata needed to execute the process
         * @throws DeploymentException if the processInstances cannot be deployed
         */
        // ----------------------------------------------------------
        public void deploy(ProcessReference processRef,
                           Reader process,
                           ProcessMetaData metadata)
                throws DeploymentException
        {
            synchronized (_lock)
            {
                // Fails with SessionClosedException once this session has been committed or
                // cancelled.
                _lock.check(this);

                _processSession.deploy(processRef, process, metadata);
            }
        }

        // ----------------------------------------------------------
        /**
         * Registers the myRole endpoint of the partner link as an inbound endpoint
         * for the given process.
         *
         * @param processRef       the process being deployed to the endpoint
         * @param plinkRef         the reference of a partner link on the process
         *                         that will be deployed.
         * @param svcRefFactory a factory that will create an inbound service reference
         *                         to represent the deployed partner link
         * @throws DeploymentException if the myRole of the partner link cannot
         *                             be deployed to
         */
        // ----------------------------------------------------------
        public void deployMyRole(ProcessReference processRef,
                                 PartnerLinkReference plinkRef,
                                 ServiceReferenceFactory svcRefFactory)
                throws DeploymentException
        {
            synchronized (_lock)
            {
                _lock.check(this);

                _svcRefSession.deployMyRole(processRef,
                                            plinkRef,
                                            svcRefFactory);
            }
        }

        // ----------------------------------------------------------
        /**
         * Alias the given partner link service reference to its corresponding
         * deployed partner link in process instances of the given process.
         *
         * @param processRef       the process being deployed to the endpoint
         * @param plinkRef         the reference of a partner link on the process
         *                         that will be deployed.
         * @param svcRefFactory a factory for the service reference that is deployed
         *                         as the partnerRole of the partner link
         * @throws DeploymentException if the partnerRole of the partner link cannot
         *                             be deployed to
         */
        // ----------------------------------------------------------
        public void deployPartnerRole(ProcessReference processRef,
                                      PartnerLinkReference plinkRef,
                                      ServiceReferenceFactory svcRefFactory)
                throws DeploymentException
        {
            synchronized (_lock)
            {
                _lock.check(this);

                _svcRefSession.deployPartnerRole(processRef,
                                                 plinkRef,
                                                 svcRefFactory);
            }
        }

        // ----------------------------------------------------------
        /**
         * Undeploys a process.
         *
         * @param processRef the reference of the process being undeployed
         * @throws SessionClosedException if this _session has been closed.
         */
        // ----------------------------------------------------------
        public void undeploy(ProcessReference processRef)
                throws SessionClosedException
        {
            synchronized (_lock)
            {
                _lock.check(this);

                // Applied to the process session first; if that throws, the service-reference
                // session is not touched.
                _processSession.undeploy(processRef);
                _svcRefSession.undeploy(processRef);
            }
        }

        // ----------------------------------------------------------
        /**
         * Called when the client wants to cancel the changes in this _session.
         * If the _session has already been cancelled, this method should do nothing.
         */
        // ----------------------------------------------------------
        public void cancel()
        {
            synchronized (_lock)
            {
                // A session that is no longer active counts as already cancelled, so repeated
                // cancels return quietly.
                try
                {
                    _lock.check(this);
                }
                catch (SessionClosedException closedE)
                {
                    // The session is already closed.
                    return;
                }

                // Goes through the outer cancelSession so both managers are cancelled and the lock
                // freed; the nested synchronized block is allowed because Java monitors are
                // reentrant.
                ProcessDeployerImpl.this.cancelSession();
            }
        }

        // ----------------------------------------------------------
        /**
         * Commits any changes in this _session.
         *
         * @throws SessionClosedException if this _session has been closed.
         */
        // ----------------------------------------------------------
        public void commit()
                throws SessionClosedException
        {
            synchronized (_lock)
            {
                _lock.check(this);

                // The lock is released only when both commits return; if either throws, this
                // session stays active and still has to be cancelled.
                _processSession.commit();
                _svcRefSession.commit();
                _lock.release();
            }
        }
    }

    /**
     * Holds the one active session, or null when free. It has no locking of its own; every caller
     * synchronizes on the instance.
     */
    private static class Lock
    {
        private ProcessDeployer.Session _session;

        public void setSession(ProcessDeployer.Session session)
        {
            _session = session;
        }

        public ProcessDeployer.Session getSession()
        {
            return _session;
        }

        public void checkFree()
                throws SessionAlreadyActiveException
        {
            if (_session != null)
            {
                String msg = Text.CONT_SESSION_ALREADY_ACTIVE
                        .toString();
                throw new SessionAlreadyActiveException(msg);
            }
        }

        public void release()
        {
            _session = null;
        }

        public void check(ProcessDeployer.Session session)
                throws SessionClosedException
        {
            // Compared by identity, so a session is valid only while it is the exact instance
            // recorded here; after release every earlier session fails.
            if (_session != session)
            {
                String msg = Text.CONT_SESSION_CLOSED.toString();
                throw new SessionClosedException(msg);
            }
        }
    }
}
