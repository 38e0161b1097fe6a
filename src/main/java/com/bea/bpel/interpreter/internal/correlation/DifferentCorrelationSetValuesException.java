package com.bea.bpel.interpreter.internal.correlation;

import com.bea.bpel.interpreter.internal.correlation.messages.CorrelationLogLogger;
import com.bea.bpel.state.CorrelationSetReference;

/**
 * An exception thrown when a message's correlation property values differ
 * from those of an initiated correlation set.
 */
public class DifferentCorrelationSetValuesException
        extends CorrelationSetException {
  /**
   * Raised for NO or JOIN correlations when the message's values for the set's properties differ
   * from the values already stored.
   */
  public DifferentCorrelationSetValuesException(String instanceID,
          CorrelationSetReference correlationSetRef) {
    super(CorrelationLogLogger.raiseDifferentCorrelationSetValuesLoggable(
            correlationSetRef), instanceID, correlationSetRef);
  }
}
