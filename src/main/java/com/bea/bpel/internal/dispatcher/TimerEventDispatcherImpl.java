/*
 * Routes each fired timer by the runtime type of its data: TimerDataImpl data is wrapped in a
 * TimerEvent and handed to the EngineManager, while TimeoutData goes to the TimeoutDispatcher.
 * Data of any other type is dropped without logging. Engine dispatch failures, including Errors,
 * are caught and logged rather than rethrown.
 */
package com.bea.bpel.internal.dispatcher;

import com.bea.bpel.internal.EngineManager;
import com.bea.bpel.internal.compiler.CompiledProcessCache;
import com.bea.bpel.internal.dispatcher.timer.TimeoutData;
import com.bea.bpel.internal.dispatcher.timer.TimeoutDispatcher;
import com.bea.bpel.internal.messages.KernelLogLogger;
import com.bea.bpel.interpreter.internal.timer.TimerDataImpl;
import com.bea.bpel.interpreter.internal.timer.TimerEvent;
import com.bea.bpel.state.messaging.Event;
import com.bea.bpel.timer.TimerService;

/**
 * The TimerServiceContext implementation. Routes fired timers either to the
 * engine or to the TimeoutDispatcher.
 */
public class TimerEventDispatcherImpl implements TimerService.TimerServiceContext {

    private CompiledProcessCache _processCache;
    private EngineManager        _engineManager;
    private TimeoutDispatcher    _timeoutDispatcher;

    public TimerEventDispatcherImpl(CompiledProcessCache cache,
            EngineManager engineMgr,
            TimeoutDispatcher timeoutDispatcher) {

        _processCache      = cache;
        _engineManager     = engineMgr;
        _timeoutDispatcher = timeoutDispatcher;

        // These checks run only when assertions are enabled; otherwise null arguments are stored
        // as given.
        assert _processCache != null;
        assert _engineManager != null;
        assert _timeoutDispatcher != null;
    }

    /**
     * @see com.bea.bpel.timer.TimerService.TimerServiceContext#fireTimerEvent(String, TimerService.TimerData)
     */
    public void fireTimerEvent(String timerId, TimerService.TimerData data) {
    	if (data instanceof TimerDataImpl) {
    		engineDispatch(timerId, (TimerDataImpl)data);
    	} else if (data instanceof TimeoutData) {
    		// No exception handling on this path, so anything thrown by the timeout dispatcher
    		// propagates to the caller of fireTimerEvent.
    		_timeoutDispatcher.timeout((TimeoutData) data);
    	}
    }


    /**
     * Delivers the message to the EngineManager.
     */
    private void engineDispatch(String timerId, TimerDataImpl timerData) {
        Event event = new TimerEvent(timerId, timerData);
        try {
            _engineManager.dispatch(event);
        } catch(Throwable e) {
            // Catching Throwable keeps any engine failure from reaching the caller of
            // fireTimerEvent; it is only logged with the event's process reference.
            KernelLogLogger.interpreterInvocation(
                    event.getProcessReference().toString(),
                    event.toString(),
                    event.getClass().getName(),
                    e);
        }
    }
}
