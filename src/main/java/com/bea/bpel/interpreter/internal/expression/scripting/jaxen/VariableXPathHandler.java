package com.bea.bpel.interpreter.internal.expression.scripting.jaxen;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.jaxen.saxpath.SAXPathException;
import org.jaxen.saxpath.helpers.DefaultXPathHandler;

// utility class for determining what variables are used by the given xpath expression
class VariableXPathHandler extends DefaultXPathHandler {
    private Set<String> variableNames = new HashSet<String>();

    /**
     * The prefix is ignored, so names that differ only in prefix, and repeated references,
     * collapse into one entry.
     */
    public void variableReference(String prefix, String variableName) throws SAXPathException {
        variableNames.add(variableName);
    }

    Set<String> getVariableNames() {
        // A read-only view of this handler's set, which the handler keeps filling while parsing.
        return Collections.unmodifiableSet(variableNames);
    }
}
