/*
 * Holds a named correlation set with its property names, built either from explicit values or from
 * the parsed process definition. Equality depends on the name and the property names, and hashing
 * on the name alone, so definitions can serve as map or set keys.
 */
package com.bea.bpel.interpreter.internal.correlation;

import com.bea.bpel.interpreter.correlation.CorrelationSetDefinition;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.xml.namespace.QName;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TCorrelationSet;

/**
 * Implementation of a correlation set definition.
 */
public class CorrelationSetDefinitionImpl
        implements CorrelationSetDefinition {
  private final String name;
  private final Set<QName> properties;

  public CorrelationSetDefinitionImpl(String name, Set<QName> properties) {
    assert name != null;
    assert properties != null;

    this.name = name;
    // Copies the given set, so later changes to the caller's set do not affect this definition.
    this.properties = new HashSet<QName>(properties);
  }

  public CorrelationSetDefinitionImpl(TCorrelationSet correlationSet) {
    this.name = correlationSet.getName();

    this.properties = new HashSet<QName>();
    for (Object name : correlationSet.getProperties()) {
      // Each listed property must be a QName; any other element type fails the cast with
      // ClassCastException.
      this.properties.add((QName) name);
    }
  }

  public String getName() {
    return this.name;
  }

  /**
   * Returns a read-only view; callers that try to modify it get UnsupportedOperationException.
   */
  public Set<QName> getProperties() {
    return Collections.unmodifiableSet(this.properties);
  }

  public int hashCode() {
    return this.name.hashCode();
  }

  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }

    if (!(obj instanceof CorrelationSetDefinition)) {
      return false;
    }

    final CorrelationSetDefinition that = (CorrelationSetDefinition) obj;

    return this.name.equals(that.getName()) &&
            this.properties.equals(that.getProperties());
  }

  public String toString() {
    final StringBuilder builder = new StringBuilder();
    builder.append("Correaltion set ");
    builder.append(this.name);
    return builder.toString();
  }
}
