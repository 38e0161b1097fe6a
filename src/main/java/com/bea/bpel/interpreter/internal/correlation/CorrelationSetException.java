/*
 * Common parent of the correlation set violations, carrying the instance ID and the set reference
 * so handlers can tell which instance and which set failed. Its constructor is package-private, so
 * only classes in this package can extend it.
 */
package com.bea.bpel.interpreter.internal.correlation;

import com.bea.bpel.interpreter.exception.CorrelationViolationException;
import com.bea.bpel.state.CorrelationSetReference;

import weblogic.logging.Loggable;

/**
 * Base class for correlation set violations.
 */
public abstract class CorrelationSetException extends
        CorrelationViolationException {
  private final String instanceID;
  private final CorrelationSetReference correlationSetRef;

  CorrelationSetException(Loggable loggable, String instanceID,
          CorrelationSetReference correlationSetRef) {
    super(loggable);

    this.instanceID = instanceID;
    this.correlationSetRef = correlationSetRef;
  }

  public String getInstanceID() {
    return this.instanceID;
  }

  public CorrelationSetReference getCorrelationSetReference() {
    return correlationSetRef;
  }
}
