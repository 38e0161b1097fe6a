/*
 * Wraps a parsed correlation element from the process definition as an immutable value that
 * records which correlation set it uses, how it initiates that set, and whether it applies to
 * inbound or outbound messages. The constructor resolves the initiate mode and both direction
 * flags once, so isMatch and getInitiate are plain field reads afterwards.
 */
package com.bea.bpel.interpreter.internal.correlation;

import com.bea.bpel.interpreter.correlation.CorrelationDefinition;
import com.bea.bpel.interpreter.correlation.CorrelationSetDefinition;
import com.bea.bpel.interpreter.exception.IllegalEngineStateException;
import com.bea.bpel.interpreter.internal.correlation.messages.CorrelationLogLogger;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TCorrelation;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TCorrelationWithPattern;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TInitiate;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TPattern;

import weblogic.logging.Loggable;

/**
 * Implementation of a CorrelationDefinition.
 */
public class CorrelationDefinitionImpl
    implements CorrelationDefinition {
  private final CorrelationSetDefinition correlationSetDefinition;
  private final CorrelationDefinition.Initiate initiate;
  private final boolean matchesInbound;
  private final boolean matchesOutbound;

  public CorrelationDefinitionImpl(TCorrelation correlation,
      CorrelationSetDefinition correlationSetDefinition) {
    assert correlation != null;
    assert correlationSetDefinition != null;

    this.correlationSetDefinition = correlationSetDefinition;

    this.initiate = getInitiate(correlation);

    // Without a pattern, or with a pattern other than REQUEST or RESPONSE, both flags end up true.
    // Example: pattern REQUEST gives matchesInbound false and matchesOutbound true, and RESPONSE
    // gives the reverse.
    if (correlation instanceof TCorrelationWithPattern) {
      final TCorrelationWithPattern correlationWithPattern =
          (TCorrelationWithPattern) correlation;
      this.matchesInbound =
          !TPattern.REQUEST.equals(correlationWithPattern.getPattern());
      this.matchesOutbound =
          !TPattern.RESPONSE.equals(correlationWithPattern.getPattern());
    }
    else {
      this.matchesInbound = true;
      this.matchesOutbound = true;
    }
  }

  /**
   * Maps the schema enum to the engine enum by value. Any value other than YES, NO or JOIN is
   * treated as a broken definition and raises IllegalEngineStateException, with a logged message
   * naming the set and the value.
   */
  private CorrelationDefinition.Initiate getInitiate(TCorrelation correlation) {
    if (TInitiate.YES.equals(correlation.getInitiate())) {
      return CorrelationDefinition.Initiate.YES;
    }
    else if (TInitiate.NO.equals(correlation.getInitiate())) {
      return CorrelationDefinition.Initiate.NO;
    }
    else if (TInitiate.JOIN.equals(correlation.getInitiate())) {
      return CorrelationDefinition.Initiate.JOIN;
    }

    final Loggable message = CorrelationLogLogger
        .raiseCorrelationSetInvalidInitiateLoggable(
            correlation.getSet(), correlation.getInitiate());
    throw new IllegalEngineStateException(message);
  }

  public boolean isMatch(boolean inbound) {
    if (inbound) {
      return this.matchesInbound;
    }
    else {
      return this.matchesOutbound;
    }
  }

  public CorrelationSetDefinition getCorrelationSet() {
    return this.correlationSetDefinition;
  }

  public Initiate getInitiate() {
    return this.initiate;
  }

  /**
   * Hashes on the set alone, which stays consistent with equals because equal objects must share a
   * set.
   */
  public int hashCode() {
    return this.correlationSetDefinition.hashCode();
  }

  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }

    if (!(obj instanceof CorrelationDefinition)) {
      return false;
    }

    final CorrelationDefinition that = (CorrelationDefinition) obj;

    // The direction flags take no part in equality, so two definitions for the same set and
    // initiate mode but different patterns compare equal.
    return this.correlationSetDefinition.equals(that.getCorrelationSet()) &&
            this.initiate.equals(that.getInitiate());
  }

  public String toString() {
    final StringBuilder builder = new StringBuilder();
    builder.append("Correlation [");
    builder.append(this.correlationSetDefinition);
    builder.append("] ");
    builder.append(this.initiate);
    return builder.toString();
  }
}
