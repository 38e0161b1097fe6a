/*
 * Sends a reply carried by a MessageExchange.
 */
package com.bea.bpel.interpreter.messaging;

import com.bea.bpel.state.messaging.MessageExchange;

public interface ReplyDispatcher
{
    void reply( MessageExchange messageExchange );
}
