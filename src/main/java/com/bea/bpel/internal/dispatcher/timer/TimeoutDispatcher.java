package com.bea.bpel.internal.dispatcher.timer;

/**
 * Interface implmented by dispatchers that can resume messages from timeouts.
 */
public interface TimeoutDispatcher
{
  /**
   * Receives the TimeoutData that was stored with the timer that expired.
   */
  void timeout(TimeoutData timeoutContext);
}
