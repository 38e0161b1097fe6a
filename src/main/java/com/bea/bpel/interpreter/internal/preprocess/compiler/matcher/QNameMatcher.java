package com.bea.bpel.interpreter.internal.preprocess.compiler.matcher;

import com.bea.bpel.interpreter.preprocess.CompileContext;

import javax.xml.namespace.QName;

/**
 * Matches an activity if it matches the element name that is specified.
 */
public class QNameMatcher extends MatcherAdapter {

    private QName elementName;

    /**
     * Sets the element name to evaluate.
     *
     * @param elementName The element name to evaluate.
     */
    public void setElementName(final QName elementName) {
        // Null is rejected only when assertions are enabled. Left unset, elementName makes isMatch
        // throw NullPointerException.
        assert elementName != null;
        this.elementName = elementName;
    }

    /**
     * Indicates whether the specified source matches. This method will
     * match if the current activity being compiled represents the activity
     * name set on this matcher.
     *
     * @param context The current context of the source that is being compiled.
     * @return <code>true</code> if the current source activity matches;
     *         <code>false</code> otherwise.
     */
    public boolean isMatch(final CompileContext context) {
        // Compares the source element's own name; unlike the cursor-based matchers, this does not
        // check that the source is an activity.
        return this.elementName.equals(context.getSource().getName());
    }
}
