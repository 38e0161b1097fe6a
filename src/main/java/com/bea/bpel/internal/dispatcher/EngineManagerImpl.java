/*
 * Hands an inbound event to a new interpreter engine for the event's compiled process. dispatch
 * looks the process up in the compiled process cache and creates an engine through the factory,
 * passing the optional initialization context. It then fills in the instance ID for events that
 * start a new instance, copies that ID into any dispatcher cache entry the request is tied to, and
 * finally queues the event and runs the engine.
 */
package com.bea.bpel.internal.dispatcher;

import com.bea.bpel.internal.EngineManager;
import com.bea.bpel.internal.EngineManagerException;
import com.bea.bpel.internal.compiler.CompiledProcess;
import com.bea.bpel.internal.compiler.CompiledProcessCache;
import com.bea.bpel.internal.dispatcher.cache.DispatcherCache;
import com.bea.bpel.internal.dispatcher.cache.data.CacheData;
import com.bea.bpel.internal.dispatcher.message.RequestResponseMessageExchangeImpl;
import com.bea.bpel.internal.messages.KernelLogLogger;
import com.bea.bpel.interpreter.Engine;
import com.bea.bpel.interpreter.EngineFactory;
import com.bea.bpel.state.InitializationContext;
import com.bea.bpel.state.messaging.Event;

/**
 * A simple implementation which invokes the interpreter.
 */
public class EngineManagerImpl implements EngineManager {

    private CompiledProcessCache _processCache;

    private EngineFactory _engineFactory;

    /** Creates a new instance of EngineManagerImpl */
    public EngineManagerImpl(CompiledProcessCache cache, EngineFactory engineFactory) {
        _processCache = cache;
        _engineFactory = engineFactory;
    }

    /** {@inheritDoc} */
    public void dispatch(Event event) throws EngineManagerException {
        // Same as the two-argument form, with a null initialization context passed through to
        // EngineFactory.newInstance.
        dispatch(event, null);
    }
    
    /** {@inheritDoc} */
    public void dispatch(Event event, InitializationContext initializationContext) throws EngineManagerException {

        // find the BPEL process interpreter
        CompiledProcess process = _processCache.getCompiledProcess(event.getProcessReference());
        if (process == null) {
            // The log text names the process reference, the event and the event's class before the
            // failure is raised as EngineManagerException.
            String msg = KernelLogLogger.processNotFound(
                    event.getProcessReference().toString(),
                    event.toString(),
                    event.getClass().getName());
            throw new EngineManagerException(msg);
        }

        // create a new engine
        Engine engine = _engineFactory.newInstance(
                process.getBPELProcess(),
                event,
                initializationContext);
        // A new instance's ID is known only now; a reply reads it from the event, and a timeout
        // reply from the waiting request's cache entry.
        if (event.getInstanceID() == null) {
            event.setInstanceID(engine.getInstanceID());
        }
        if (event instanceof RequestResponseMessageExchangeImpl) {
            String cacheKey = ((RequestResponseMessageExchangeImpl) event).getCacheKey();
            // A null cache key, or a key with no entry in the cache, skips the update.
            CacheData cacheData = (cacheKey == null) ? null : DispatcherCache.getInstance().get(cacheKey);
            if (cacheData != null) {
                cacheData.setProcessInstanceID(event.getInstanceID());
            }
        }
        // The ID updates above happen before addEvent and invoke, so they are in place while the
        // engine runs this event.
        engine.addEvent(event);
        engine.invoke();

    }

}
