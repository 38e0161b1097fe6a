package com.bea.bpel.internal.dispatcher;

import com.bea.bpel.internal.dispatcher.cache.DispatcherCache;
import com.bea.bpel.internal.dispatcher.cache.data.BlockingReceiveData;
import com.bea.bpel.internal.dispatcher.cache.data.CacheData;
import com.bea.bpel.internal.dispatcher.cache.data.NonBlockingReceiveData;
import com.bea.bpel.internal.dispatcher.message.CallbackContextImpl;
import com.bea.bpel.internal.dispatcher.message.ReplyImpl;
import com.bea.bpel.internal.dispatcher.message.RequestResponseMessageExchangeImpl;
import com.bea.bpel.internal.dispatcher.utils.LogFormatter;
import com.bea.bpel.internal.messages.KernelLogLogger;
import com.bea.bpel.interpreter.messaging.ReplyDispatcher;
import com.bea.bpel.messaging.InboundCallbackListener;
import com.bea.bpel.messaging.InboundDispatcher;
import com.bea.bpel.state.messaging.MessageExchange;
import com.bea.bpel.timer.Timer;
import com.bea.bpel.utils.log.Logger;

/**
 * Routes a process's reply to the inbound request waiting for it. The request is found in
 * DispatcherCache under the cache key held by the exchange.
 */
public class ReplyDispatcherImpl implements ReplyDispatcher {
    /** logger for this class */
    private static Logger LOGGER = Logger.getInstance(InboundDispatcher.class);

    private final DispatcherCache dispatcherCache = DispatcherCache.getInstance();

    /**
     * Only request-response exchanges carry a cache key. Any other exchange is logged and dropped.
     */
    public void reply(MessageExchange messageExchange) {
        // Only RequestResponseMessageExchage type is supported
        if (!(messageExchange instanceof RequestResponseMessageExchangeImpl)) {
            KernelLogLogger.unknownMessageExchange(messageExchange.getClass().getName());
            return;
        }

        // Find in dispatcher cache for cacheKey that is stored in messageExchange.
        // A NULL cacheKey is expected when a timeout reply was already sent;
        // the reply is then discarded.
        String cacheKey = ((RequestResponseMessageExchangeImpl)messageExchange).getCacheKey();
        if (cacheKey == null) {
            log("Ignore Reply. "
                + "Cache key is NULL.  "
                + "This is expected when timeout reply already sent, "
                + "otherwise, this is an error! "
                + "Message Exchange: ", messageExchange );
            return;
        }

        // get() does not remove the entry. Only the non-blocking path removes it here; the
        // blocking path leaves it to the waiting side.
        CacheData cacheData = dispatcherCache.get(cacheKey);
        if (cacheData == null) {
            log("Ignore Reply. "
                + "Cache data is NULL.  "
                + "This is expected when timeout reply already sent, "
                + "otherwise, this is an error! "
                + "Message Exchange: ", messageExchange);
            return;
        }

        // Dispatch onResponse() or onFault() to InboundCallbackListener for non-blocking receive.
        // Dispatch the reply message to Java thread for blocking receive.
        if (cacheData instanceof BlockingReceiveData) {
            replyBlockingReceive(messageExchange, cacheKey, (BlockingReceiveData)cacheData);

        } else if (cacheData instanceof NonBlockingReceiveData) {
            replyNonBlockingReceive(messageExchange, cacheKey, (NonBlockingReceiveData)cacheData);

        } else {
            // An unknown cache data type is only logged: no listener is called and no semaphore is
            // released.
            KernelLogLogger.unknownCacheDataType(messageExchange.toString(), cacheKey, cacheData.getClass().getName());
        }
    }

    private void replyNonBlockingReceive(MessageExchange messageExchange, String cacheKey, NonBlockingReceiveData nonBlockingReceiveData) {
        // Returns before taking the lock, so in this case the timer is not cancelled and the entry
        // stays in the cache.
        if (nonBlockingReceiveData.getCallbackListener() == null) {
            KernelLogLogger.missingCallbackListener(messageExchange.toString(), cacheKey);
            return;
        }

        // Ensure onResponse() or onFault() is not called after onTimeout()
        synchronized (nonBlockingReceiveData) {
            InboundCallbackListener callbackListener = nonBlockingReceiveData.getCallbackListener();
            try {
                // If onTimeout() has not been called
                if (!nonBlockingReceiveData.isReplied()) {

                    // Dispatch the corresponding Response or Fault to Callback Listener
                    if (messageExchange.getOutput() != null) {
                        logNonBlocking(cacheKey, "Dispatch reply on CallbackListener [InstanceID: "
                            , messageExchange.getInstanceID()
                            , "] [Message:", messageExchange.getOutput(), "]");

                        callbackListener.onResponse(
                               messageExchange.getOutput(),
                               new CallbackContextImpl(messageExchange.getInstanceID()));
                    } else if (messageExchange.getFault() != null) {
                        logNonBlocking(cacheKey, "Dispatch fault reply on CallbackListener [InstanceID: "
                            , messageExchange.getInstanceID()
                            , "] [Fault:", messageExchange.getFault(), "]");
                        callbackListener.onFault(
                            messageExchange.getFault(),
                            new CallbackContextImpl(messageExchange.getInstanceID()));
                    } else {
                        KernelLogLogger.invalidResponseForNonBlockingRequest(messageExchange.toString(), cacheKey);
                    }
                } else {
                    logNonBlocking(cacheKey, "Ignore Reply. Request timed out.");
                }
            } finally {
                // The finally block runs even if the listener throws. The timer is cancelled and
                // the entry removed, then the exception propagates.
                Timer timer = nonBlockingReceiveData.getTimer();
                if (timer != null) {
                    logNonBlocking(cacheKey, "Cancel Timer");
                    timer.cancel();
                }
                // Either replying, or having timed out, always clears cache entry
                nonBlockingReceiveData.setReplied(true);
                logNonBlocking(cacheKey, "Remove cache entry");
                dispatcherCache.remove(cacheKey);
            }
        }
    }

    private void replyBlockingReceive(MessageExchange messageExchange, String cacheKey, BlockingReceiveData blockingReceiveData) {
        // CacheData must have a non-NULL ReplyImpl.
        // Attach a callback context for the replying instance to the reply
        ReplyImpl reply = (ReplyImpl)blockingReceiveData.getReply();
        // The assert only runs with assertions enabled; without it, a null reply fails on the next
        // line.
        assert reply != null;
        // The context and the message are set before release(), so the waiting thread sees both
        // once it wakes.
        reply.setCallbackContext(new CallbackContextImpl(messageExchange.getInstanceID()));

        // Set Response or Fault into the corresponding Reply data structure
        if (messageExchange.getOutput() != null) {
            logBlocking(cacheKey, "Setting reply on cache data [InstanceID: "
                , messageExchange.getInstanceID()
                , "] [Message:", messageExchange.getOutput(), "]");
            reply.setMessage(messageExchange.getOutput());

        } else if (messageExchange.getFault() != null) {
            logBlocking(cacheKey, "Setting fault reply on cache data [InstanceID: "
                , messageExchange.getInstanceID()
                , "] [Fault:", messageExchange.getFault(), "]");
            reply.setFault(messageExchange.getFault());

        } else {
            KernelLogLogger.invalidResponseForBlockingRequest(messageExchange.toString(), cacheKey);
        }

        // Released even when the exchange has neither output nor fault. The waiter then wakes with
        // an empty reply instead of waiting for its timeout.
        logBlocking(cacheKey, "Releasing semaphore. Reply will be sent if the request did not timeout.");
        // Releasing the semaphore wakes up the thread waiting for the reply
        blockingReceiveData.getSemaphore().release();
    }

    /**
     * Log without cache key or receive type.
     */
    private void log(Object... objects) {
        logImpl(null, null, objects);
    }

    /**
     * Log for non-blocking receive.
     */
    private void logNonBlocking(String cacheKey, Object... objects) {
        logImpl(cacheKey, "NonBlockingReceive", objects);
    }

    /**
     * Log for blocking receive.
     */
    private void logBlocking(String cacheKey, Object... objects) {
        logImpl(cacheKey, "BlockingReceive", objects);
    }

    /**
     * Formats the parts and logs them at debug level.
     * @param cacheKey the cache key of the reply, may be null
     * @param operationType the receive type, may be null
     */
    private void logImpl(String cacheKey, String operationType, Object... objects) {
        // Formatting is skipped when debug is off, though the varargs array is still built by the
        // caller.
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(new LogFormatter(cacheKey, "Reply", operationType).format(objects));
        }
    }
}
