/*
 * Maps a language URI to the ScriptingLanguage that compiles it.
 */
package com.bea.bpel.interpreter.expression.scripting;

public interface ScriptingLanguageResolver
{
    ScriptingLanguage resolve( String uri );
}
