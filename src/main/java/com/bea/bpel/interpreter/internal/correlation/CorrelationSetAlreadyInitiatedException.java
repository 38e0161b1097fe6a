/*
 * Signals that a correlation marked to initiate its set found the set already initiated; the
 * logged message names the set, and the instance ID is kept on the exception for callers.
 */
package com.bea.bpel.interpreter.internal.correlation;

import com.bea.bpel.interpreter.internal.correlation.messages.CorrelationLogLogger;
import com.bea.bpel.state.CorrelationSetReference;

/**
 * An exception thrown when a correlation set is already initiated.
 */
public class CorrelationSetAlreadyInitiatedException
        extends CorrelationSetException {
  public CorrelationSetAlreadyInitiatedException(String instanceID,
          CorrelationSetReference correlationSetRef) {
    super(CorrelationLogLogger.raiseCorrelationSetAlreadyInitiatedLoggable(
            correlationSetRef),
            instanceID, correlationSetRef);
  }
}
