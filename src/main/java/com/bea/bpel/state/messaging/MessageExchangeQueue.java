package com.bea.bpel.state.messaging;

import java.io.Serializable;

/**
 * General interface supporting exchanging messaging
 * within BPEL processes.
 */
public interface MessageExchangeQueue extends Serializable {

  /**
   * Adds an exchange to this queue.
   * @param messageexchange
   * @return whether the message exchange was added
   */
  boolean addExchange(MessageExchange messageexchange);

  /**
   * Determines whether this exchange queue has a message exchange meeting the
   * provided key.
   * @param key
   * @return whether such a message exchange exists
   */
  boolean hasExchange(MessageExchangeKey key);

  /**
   * Call hasExchange first if you need to detect a missing match. The interface does not say what
   * this returns when nothing matches.
   */
  MessageExchange consumeExchange(MessageExchangeKey key);

}
