/*
 * Signals that a correlation requiring an existing set found it not initiated; the set reference
 * and the instance ID go into the logged message and onto the exception.
 */
package com.bea.bpel.interpreter.internal.correlation;

import com.bea.bpel.interpreter.internal.correlation.messages.CorrelationLogLogger;
import com.bea.bpel.state.CorrelationSetReference;

/**
 * An exception thrown when a correlation set is not yet initiated.
 */
public class CorrelationSetNotInitiatedException
        extends CorrelationSetException {
  public CorrelationSetNotInitiatedException(String instanceID,
          CorrelationSetReference correlationSetRef) {
    super(CorrelationLogLogger.raiseCorrelationSetNotInitiatedLoggable(
            correlationSetRef, instanceID),
            instanceID, correlationSetRef);
  }
}
