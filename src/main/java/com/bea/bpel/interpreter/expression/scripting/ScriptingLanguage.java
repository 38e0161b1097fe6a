/*
 * Compiles expression source text into an evaluable ScriptingLanguageExpression.
 */
package com.bea.bpel.interpreter.expression.scripting;

public interface ScriptingLanguage
{
    ScriptingLanguageExpression compile( String expression );
}
