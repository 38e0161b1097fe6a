/*
 * In-memory store of message exchanges keyed by their exchange key, holding at most one exchange
 * per key. addExchange is synchronized so that its check and insert happen together, and
 * consumeExchange removes and returns an entry in one step, returning null when no exchange is
 * stored under the key.
 */
package com.bea.bpel.services.state;

import com.bea.bpel.state.messaging.MessageExchange;
import com.bea.bpel.state.messaging.MessageExchangeKey;
import com.bea.bpel.state.messaging.MessageExchangeQueue;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory implementation of the <code>MessageExchangeQueue</code> interface.
 */
class InMemoryExchangeQueue
    implements MessageExchangeQueue
{
    private static final long serialVersionUID = 3835159445536716848L;

    private Map<MessageExchangeKey, MessageExchange> exchangeMap =
        new ConcurrentHashMap<MessageExchangeKey, MessageExchange>();

    public MessageExchange consumeExchange(MessageExchangeKey messageExchangeKey)
    {
        return exchangeMap.remove(messageExchangeKey);
    }

    public boolean hasExchange(MessageExchangeKey messageExchangeKey)
    {
        return exchangeMap.containsKey(messageExchangeKey);
    }

    /**
     * Returns false and keeps the stored exchange when the key is already present; synchronizing
     * makes the check and the put a single step for concurrent adders.
     */
    public synchronized boolean addExchange(MessageExchange exchange)
    {
        boolean added = false;
        MessageExchangeKey key = exchange.getKey();
        if (!exchangeMap.containsKey(key)) {
            exchangeMap.put(key, exchange);
            added = true;
        }
        return added;
    }

    @Override
    public String toString()
    {
        return exchangeMap.toString();
    }
}
