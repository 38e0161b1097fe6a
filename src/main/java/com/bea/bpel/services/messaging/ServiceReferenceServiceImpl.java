/*
 * Holds the factory map that answers service reference lookups, and lets one deployer session at a
 * time stage changes to it. A session starts from a copy of the live map and edits only that copy
 * under the _lock monitor. On commit it swaps the copy in by one volatile write, so readers see
 * either the whole old map or the whole new one. Lookups read the live map without locking, and
 * cancelling leaves it untouched.
 */
package com.bea.bpel.services.messaging;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.deployment.DeploymentException;
import com.bea.bpel.deployment.SessionAlreadyActiveException;
import com.bea.bpel.deployment.SessionClosedException;
import com.bea.bpel.messaging.PartnerLinkReference;
import com.bea.bpel.messaging.ServiceReference;
import com.bea.bpel.messaging.ServiceReferenceService;
import com.bea.bpel.services.messages.Text;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Implementation of the ServiceReferenceService and ServiceRefDeployer. This class is the
 * user of the ServiceReferenceFactory instances registered by the deployer and provides
 * ServiceReferences through the ServiceReferenceService interface.
 *
 */
public class ServiceReferenceServiceImpl
    implements ServiceReferenceService, // User
               ServiceRefDeployer          // Deployer
{
    // ctor

    public ServiceReferenceServiceImpl()
    {
        // This class never edits the live map in place; it is only replaced whole on commit.
        _factories = new ConcurrentHashMap<Key,ServiceReferenceFactory>();
    }

    // ServiceReferenceService

    public ServiceReference createMyRole(ProcessReference processRef,
                                         PartnerLinkReference  partnerLinkRef,
                                         String correlationSetName)
    {
        // The role flag keeps myRole and partnerRole entries apart for the same process and
        // partner link. A missing entry yields null rather than an exception.
        ServiceReferenceFactory factory =
            _factories.get(new Key(processRef, partnerLinkRef, false));

        return factory == null
            ? null
            : factory.createMyRole(correlationSetName);
    }

    public ServiceReference createPartnerRole(ProcessReference processRef,
                                              PartnerLinkReference  partnerLinkRef)
    {
        ServiceReferenceFactory factory =
            _factories.get(new Key(processRef, partnerLinkRef, true));

        return factory == null
            ? null
            : factory.createPartnerRole();
    }

    // ServiceRefDeployer inner implementation -------------------------------------

    private final Lock _lock = new Lock();

    public Session startSession()
        throws SessionAlreadyActiveException
    {
        // checkFree throws while another session is registered, and the check and the set happen
        // under one monitor, so at most one session is open.
        synchronized ( _lock)
        {
            _lock.checkFree();
            SessionImpl session = new SessionImpl();
            _lock.setSession(session);
            return session;
        }
    }

    public void cancelSession() {
        synchronized ( _lock) {
            // After this, any call from the old session fails check, and its staged copy is
            // dropped.
            _lock.release();
        }
    }

    private class SessionImpl
        implements Session
    {
        public SessionImpl() {
            // Edits go to this copy, so lookups keep using the live map until commit.
            _factoriesCopy = new ConcurrentHashMap<Key,ServiceReferenceFactory>(_factories);
        }

        public void deployMyRole(ProcessReference processRef,
                                 PartnerLinkReference  partnerLinkRef,
                                 ServiceReferenceFactory factory)
            throws DeploymentException
        {
            synchronized ( _lock) {
                _lock.check(this);
                // Deploying the same process, partner link and role again replaces the earlier
                // factory.
                _factoriesCopy.put(new Key(processRef, partnerLinkRef, false), factory);
            }
        }

        public void deployPartnerRole(ProcessReference processRef,
                                      PartnerLinkReference  partnerLinkRef,
                                      ServiceReferenceFactory factory)
            throws DeploymentException
        {
            synchronized ( _lock) {
                _lock.check(this);
                _factoriesCopy.put(new Key(processRef, partnerLinkRef, true), factory);
            }
        }

        public void undeploy(ProcessReference processRef)
            throws SessionClosedException
        {
            synchronized ( _lock) {
                _lock.check(this);
                // Removing during iteration is allowed because ConcurrentHashMap key set iterators
                // never throw ConcurrentModificationException; both role entries of the process
                // are removed.
                for (Key key : _factoriesCopy.keySet()) {
                    if ( key._processRef.equals(processRef))
                        _factoriesCopy.remove(key);
                }
            }
        }

        public void cancel() {
            synchronized ( _lock) {
                try {
                    // Cancelling a session that is already closed or replaced does nothing instead
                    // of failing.
                    _lock.check(this);
                }
                catch ( SessionClosedException ex) {
                    // ignore
                    return;
                }
                // cancelSession re-enters the monitor already held, which Java permits.
                cancelSession();
            }
        }

        public void commit()
            throws SessionClosedException
        {
            synchronized ( _lock) {
                _lock.check(this);
                // Release happens inside the same monitor, so the next session snapshots the
                // committed map, and later calls from this session fail.
                _factories = _factoriesCopy;
                _lock.release();
            }
        }

        // map of factories, from partnerlink references
        private Map<Key,ServiceReferenceFactory> _factoriesCopy;
    }

    // Private Key class, combines ProcessReference, PartnerLinkReference and the role

    private static class Key {
        public Key(ProcessReference        processRef,
                   PartnerLinkReference plinkRef,
                   boolean isPartnerRole)
        {
            _processRef = processRef;
            _plinkRef = plinkRef;
            _isPartnerRole = isPartnerRole;
        }

        public int hashCode() {
            // The role flag is left out of the hash, so both role entries share a bucket but still
            // differ in equals.
            return _processRef.hashCode() ^ _plinkRef.hashCode();
        }

        public boolean equals(Object o) {
            // The cast assumes only Key objects are compared, which holds for the maps here.
            Key key = (Key) o;
            return key._processRef.equals(_processRef) &&
                key._plinkRef.equals(_plinkRef) &&
                key._isPartnerRole == _isPartnerRole;
        }

        private ProcessReference        _processRef;
        private PartnerLinkReference _plinkRef;
        private boolean                 _isPartnerRole;
    }

    private volatile Map<Key,ServiceReferenceFactory> _factories;

    // session management
    private static class Lock {
        private Session _session;

        public void setSession(Session session) {
            _session = session;
        }

        public Session getSession() {
            return _session;
        }

        /**
         * Every Lock method expects the caller to hold the Lock monitor; the class has no
         * synchronization of its own.
         */
        public void checkFree()
            throws SessionAlreadyActiveException
        {
            // assume lock held

            if ( _session != null) {
                String msg =
                    Text.SVCREF_SESSION_ALREADY_ACTIVE.toString();
                throw new SessionAlreadyActiveException(msg);
            }
        }

        public void release() {
            // assume lock held

            _session = null;
        }

        /**
         * The comparison is by identity, so a session passes only while it is the exact registered
         * object.
         */
        public void check(Session session)
            throws SessionClosedException
        {
            // assume lock held

            if ( _session != session) {
                String msg =
                    Text.SVCREF_SESSION_CLOSED.toString();
                throw new SessionClosedException(msg);
            }
        }

    } // -- Lock
}
