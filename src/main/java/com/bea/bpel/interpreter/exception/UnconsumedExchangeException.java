/*
 * Illegal engine state raised when a message exchange was left unconsumed; the exchange itself is
 * kept so callers can inspect it.
 */
package com.bea.bpel.interpreter.exception;

import com.bea.bpel.interpreter.exception.messages.ExceptionLogLogger;
import com.bea.bpel.state.messaging.MessageExchange;

/**
 * The UnconsumedExchangeException signals that an exchange was left unconsumed.
 * 
 */
public class UnconsumedExchangeException extends IllegalEngineStateException
{
    private static final long serialVersionUID = -8788058519964451455L;
    
    private final MessageExchange exchange;
    
    public UnconsumedExchangeException(final MessageExchange exchange)
    {
        // The exchange and its key must be non-null, because the process reference, partner link
        // and operation are read here; String.valueOf turns any null among those values into
        // "null".
        super(ExceptionLogLogger.raiseMessageUnconsumedLoggable(String.valueOf(exchange.getProcessReference()),
                String.valueOf(exchange.getKey().getPartnerLink()),
                String.valueOf(exchange.getKey().getOperation())));
        this.exchange = exchange;
    }
    
    public MessageExchange getUnconsumedExchange()
    {
        return exchange;
    }
}
