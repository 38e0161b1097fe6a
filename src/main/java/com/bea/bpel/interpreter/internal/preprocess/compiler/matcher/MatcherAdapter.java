package com.bea.bpel.interpreter.internal.preprocess.compiler.matcher;

import com.bea.bpel.interpreter.preprocess.Matcher;

import org.apache.xmlbeans.XmlObject;

/**
 * An abstract base class for matchers that handles the unused life-cycle
 * callbacks of a matcher.
 */
public abstract class MatcherAdapter
    implements Matcher {

    /**
     * Does nothing. This callback is a no-op for this implementation.
     *
     * @param definition The compiling source definition.
     */
    public void initialize(final XmlObject definition) {
        // no-op
    }

    /**
     * Does nothing. This callback is a no-op for this implementation.
     */
    public void onCompletion() {
        // no-op
    }
}
