package com.bea.bpel.internal.dispatcher;

import com.bea.bpel.internal.dispatcher.cache.DispatcherCache;
import com.bea.bpel.internal.dispatcher.cache.data.CacheData;
import com.bea.bpel.internal.dispatcher.cache.data.NonBlockingReceiveData;
import com.bea.bpel.internal.dispatcher.message.CallbackContextImpl;
import com.bea.bpel.internal.dispatcher.timer.TimeoutData;
import com.bea.bpel.internal.dispatcher.timer.TimeoutDispatcher;
import com.bea.bpel.internal.dispatcher.timer.TimeoutFaultFactory;
import com.bea.bpel.internal.dispatcher.utils.LogFormatter;
import com.bea.bpel.internal.messages.KernelLogLogger;
import com.bea.bpel.messaging.InboundDispatcher;
import com.bea.bpel.state.messaging.Fault;
import com.bea.bpel.utils.log.Logger;

/**
 * Implementation of the TimeoutDispatcher interface.
 * Dispatches a timeout fault to the CallbackListener of a pending non-blocking receive.
 *
 */
public class TimeoutDispatcherImpl implements TimeoutDispatcher {

    private static Logger       LOGGER = Logger.getInstance(InboundDispatcher.class);

    private final DispatcherCache dispatcherCache = DispatcherCache.getInstance();

    /**
     * @see com.bea.bpel.internal.dispatcher.timer.TimeoutDispatcher#timeout(TimeoutData)
     */
    public void timeout(TimeoutData timeoutData) {


        // Without a key the timer cannot be matched to a pending receive, so it is logged and
        // dropped.
        String cacheKey = timeoutData.getCacheKey();
        if (cacheKey == null) {
            KernelLogLogger.cacheEntryNotFoundOnTimeout(timeoutData.toString());
            return;
        }

        //fetch the data from the cache
        CacheData cachedData = dispatcherCache.get(cacheKey);
        // A missing entry means the response path already removed it, so the timeout does nothing.
        if (cachedData == null) {
            log(cacheKey, "Ignore timeout. Cache data NULL. Response already sent.");
            return;
        } else if (!(cachedData instanceof NonBlockingReceiveData)) {
            KernelLogLogger.unexpectedCacheDataType(cachedData.getClass().getName(), cacheKey);
            return;
        }

        NonBlockingReceiveData data = (NonBlockingReceiveData) cachedData;

        //synchronize on the cached data to ensure that only one party
        //gets to send a response.
        synchronized(data) {
            // The finally block marks the entry replied and removes it even when building the
            // fault or onFault throws, so the entry does not linger.
            try {
                //prepare the fault data.
                Fault fault = TimeoutFaultFactory.newInstance(timeoutData.getTimeout());

                //if reply has already been dispatched then nothing to do
                if (data.isReplied()) {
                    // The replied check and the fault dispatch run under the same lock on data, so
                    // only one response goes out.
                    log(cacheKey, "Ignore timeout. Response already sent.");

                } else {
                    //send the fault to the CallbackListener.
                    log(cacheKey, "Dispatch timeout fault reply on CallbackListener");
                    // The callback context carries the process instance id of the pending receive.
                    data.getCallbackListener().onFault(fault, new CallbackContextImpl(data.getProcessInstanceID()));

                }
            } finally {
                //set the replied flag so that the other party does not send a response
                data.setReplied(true);

                log(cacheKey, "Remove Cache entry");
                dispatcherCache.remove(cacheKey);
            }
        }
    }

    /**
     * The formatted message is built only when debug logging is on.
     */
    private void log(String cacheKey, String msg) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(new LogFormatter(cacheKey, "Timeout").format(msg));
        }
    }
}
