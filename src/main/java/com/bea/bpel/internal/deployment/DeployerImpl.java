/*
 * Lets callers compile and deploy BPEL processes in a session whose changes are applied to the
 * compiled process cache together. Only one session can be active: startSession records it in a
 * Lock object, and each session operation synchronizes on that lock and checks that it is still
 * the recorded session. deploy and undeploy change the map the session got from getCacheCopy when
 * it was created. commit passes that map to the cache's setCache and frees the lock, while cancel
 * or cancelSession frees the lock without touching the cache. A session that has been committed or
 * cancelled fails its later calls with SessionClosedException.
 */
package com.bea.bpel.internal.deployment;

import com.bea.bpel.ContainerFactory;
import com.bea.bpel.ProcessReference;
import com.bea.bpel.compiler.CompilerException;
import com.bea.bpel.compiler.ProcessMetaData;
import com.bea.bpel.deployment.Deployer;
import com.bea.bpel.deployment.DeploymentException;
import com.bea.bpel.deployment.SessionAlreadyActiveException;
import com.bea.bpel.deployment.SessionClosedException;
import com.bea.bpel.internal.Text;
import com.bea.bpel.internal.compiler.CompiledProcess;
import com.bea.bpel.internal.compiler.CompiledProcessCache;
import com.bea.bpel.interpreter.preprocess.PreprocessorContext;

import java.io.Reader;
import java.util.concurrent.ConcurrentHashMap;

public class DeployerImpl implements Deployer {

    private CompiledProcessCache _cache;

    private com.bea.bpel.internal.compiler.Compiler _compiler;

    /**
     * Create an instance of the BPEL process compiler/deployer.
     * 
     * @param context Context used to compile a BPEL process.
     * @param cache Cache of compiled BPEL processes.
     * @param preprocessorContext Context passed to the compiler.
     */
    public DeployerImpl(ContainerFactory.ContainerContext context, CompiledProcessCache cache, PreprocessorContext preprocessorContext) {

        _cache = cache;
        // One compiler serves every session. In the shown code it is called only while _lock is
        // held, so compilations run one at a time.
        _compiler = new com.bea.bpel.internal.compiler.Compiler(context, preprocessorContext);

    }

    // guards the single active deployment session
    private final Lock _lock = new Lock();

    /** {@inheritDoc} */
    public Session startSession() throws SessionAlreadyActiveException {

        synchronized (_lock) {

            // Throws SessionAlreadyActiveException while another session is recorded, so a second
            // startSession fails until the first commits or is cancelled.
            _lock.checkFree();

            SessionImpl session = new SessionImpl();
            _lock.setSession(session);
            return session;

        }

    }

    /** {@inheritDoc} */
    public void cancelSession() {

        synchronized (_lock) {
            // Frees the lock no matter which session holds it, and works even when none does. The
            // holder's map is never passed to setCache, and its later calls fail the identity
            // check.
            _lock.release();
        }

    }

    private class SessionImpl implements Session {

        private ConcurrentHashMap<ProcessReference, CompiledProcess> _cacheCopy;

        /**
         * Creates an instance of a session.
         */
        public SessionImpl() {
            // Obtained once, when startSession creates the session. deploy and undeploy act on
            // this map, and commit hands it to the cache.
            _cacheCopy = _cache.getCacheCopy();
        }

        /** {@inheritDoc} */
        public void deploy(ProcessReference processRef, Reader process, ProcessMetaData metadata) throws DeploymentException {

            if (processRef == null) {
                throw new IllegalArgumentException("The process reference cannot be null");
            }

            if (process == null) {
                throw new IllegalArgumentException("The Reader argument for the BPEL process cannot be null.");
            }

            if (metadata == null) {
                throw new IllegalArgumentException("The BPEL Metadata argument cannot be null.");
            }

            // The argument checks run before locking. The session check and the compile both run
            // under the lock, so a session cancelled concurrently cannot still add a process.
            synchronized (_lock) {

                _lock.check(this);

                try {

                    // Deploying a reference that is already in the map replaces its compiled
                    // process.
                    CompiledProcess compiledProcess = _compiler.compile(processRef, process, metadata);
                    _cacheCopy.put(
                            processRef,
                            compiledProcess);

                } catch (CompilerException e) {

                    // Compiler errors and any other Throwable, Errors included, are both wrapped
                    // in DeploymentException and differ only in message text. The process
                    // reference and the cause's message are passed as the message arguments.
                    String msg = Text.DEPLOYER_COMPILATION_ERROR.toString(new Object[] { processRef, e.getMessage() });
                    throw new DeploymentException(msg, e);

                } catch (Throwable t) {

                    String msg = Text.DEPLOYER_COMPILATION_UNEXPECTED_ERROR.toString(new Object[] { processRef, t.getMessage() });
                    throw new DeploymentException(msg, t);

                }

            }

        }


        /** {@inheritDoc} */
        public void undeploy(ProcessReference processRef) throws SessionClosedException {

            if (processRef == null) {
                throw new IllegalArgumentException("The process reference cannot be null");
            }

            synchronized (_lock) {

                _lock.check(this);
                // Removing a reference that is not in the map changes nothing.
                _cacheCopy.remove(processRef);

            }

        }

        /** {@inheritDoc} */
        public void cancel() {

            synchronized (_lock) {

                try {
                    // A session that is no longer current cancels silently instead of throwing, so
                    // cancel after commit, or a second cancel, does nothing.
                    _lock.check(this);
                } catch (SessionClosedException e) {
                    // do nothing
                    return;
                }

                // This call is still inside synchronized(_lock); cancelSession locks the same
                // monitor again, which Java allows for the thread that already owns it.
                cancelSession();

            }

        }

        /** {@inheritDoc} */
        public void commit() throws SessionClosedException {

            synchronized (_lock) {

                // The map is set and the lock released under the same monitor, so a session
                // started afterwards takes its map from the committed cache.
                _lock.check(this);

                // flush cache copy to the underlying cache
                _cache.setCache(_cacheCopy);

                // release lock so that another session can start
                _lock.release();

            }

        }

    }

    /**
     * Records the one active session; a null _session means the lock is free. Its methods do no
     * locking of their own, so every caller synchronizes on the instance.
     */
    private static class Lock {

        private Session _session;

        public void setSession(Session session) {
            _session = session;
        }

        public Session getSession() {
            return _session;
        }

        public void checkFree() throws SessionAlreadyActiveException {

            if (_session != null) {
                String msg = "The deploymenr session is already active.";
                throw new SessionAlreadyActiveException(msg);
            }

        }

        public void release() {
            _session = null;
        }

        public void check(Session session) throws SessionClosedException {

            // Compared by identity, so only the exact session object that startSession recorded
            // passes.
            if (_session != session) {
                String msg = "The deployment session is closed.";
                throw new SessionClosedException(msg);
            }

        }

    }

}
