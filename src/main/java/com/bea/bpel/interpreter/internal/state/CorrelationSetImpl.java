/*
 * Holds one correlation set's state: a reference built from the set's name and frame ID, plus the
 * property values it was initiated with. Initiation happens once: a null map, an empty map, or a
 * second call to initiate each throw, so the values never change after the first success. Until
 * then isInitiated is false and getPropertyValues returns null; afterwards callers get a read-only
 * view.
 */
package com.bea.bpel.interpreter.internal.state;

import com.bea.bpel.interpreter.exception.IllegalEngineStateException;
import com.bea.bpel.interpreter.internal.correlation.messages.CorrelationLogLogger;
import com.bea.bpel.state.CorrelationSet;
import com.bea.bpel.state.CorrelationSetReference;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Implementation of {@link com.bea.bpel.state.CorrelationSet}.
 *
 * @see com.bea.bpel.state.CorrelationSet
 */
class CorrelationSetImpl implements CorrelationSet {

    private static final long serialVersionUID = 3906928997576356663L;

    private final CorrelationSetReference ref;
    /**
     * Stays null until initiate succeeds, and isInitiated tests exactly this null.
     */
    private Map<QName, String> propertyValues;

    /* package */ CorrelationSetImpl(String name, String frameID) {
        assert name != null;
        assert frameID != null;
        this.ref = new CorrelationSetReference(name, frameID);
    }

    public CorrelationSetReference getReference() {
        return ref;
    }

    public void initiate(Map<QName,String> propertyValues) {
        if (propertyValues == null) {
            throw new NullPointerException("propertyValues");
        }
        if (propertyValues.isEmpty()) {
            throw new IllegalArgumentException("propertyValues");
        }
        if (isInitiated()) {
            throw new IllegalEngineStateException(
                    CorrelationLogLogger.raiseCorrelationSetAlreadyInitiatedLoggable(
                            ref));
        }
        // The values are copied, so later changes to the caller's map do not reach this set.
        this.propertyValues = new HashMap<QName,String>(propertyValues);
    }

    public boolean isInitiated() {
        return propertyValues != null;
    }

    public Map<QName,String> getPropertyValues() {
        if (propertyValues == null) {
            return null;
        }
        // A read-only view, so callers cannot change the values after initiation.
        return Collections.unmodifiableMap(propertyValues);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(ref);
        builder.append(" [");
        // Prints "null" inside the brackets before initiation.
        builder.append(propertyValues);
        builder.append("]\'");
        return builder.toString();
    }
}
