package com.bea.bpel.interpreter.internal.expression.scripting.jaxen;

import com.bea.bpel.interpreter.expression.scripting.ScriptingLanguage;
import com.bea.bpel.interpreter.expression.scripting.ScriptingLanguageExpression;

/**
 * XPath scripting language implementation that allows compilation of
 * XPath expressions.
 *
 */
public class JaxenScriptingLanguage implements ScriptingLanguage {
    /**
     * Returns a new instance per call. A syntax error surfaces here as
     * SubLanguageExecutionFaultException.
     */
    public ScriptingLanguageExpression compile(final String expression) {
        return new JaxenScriptingLanguageExpression(expression);
    }
}
