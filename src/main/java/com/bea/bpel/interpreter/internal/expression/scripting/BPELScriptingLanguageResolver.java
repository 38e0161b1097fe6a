package com.bea.bpel.interpreter.internal.expression.scripting;

import com.bea.bpel.interpreter.expression.scripting.ScriptingLanguage;
import com.bea.bpel.interpreter.expression.scripting.ScriptingLanguageResolver;
import com.bea.bpel.interpreter.internal.expression.messages.ExpressionLogLogger;
import com.bea.bpel.interpreter.internal.expression.scripting.jaxen.JaxenScriptingLanguage;

import java.util.HashMap;
import java.util.Map;

import weblogic.logging.Loggable;

/**
 * Simple implementation that resolves scripting language through a
 * mapping from URI to implementation.
 *
 * <p>This implementation delegates to a parent scripting language
 * resolver if one exists and it fails to resolve the scripting
 * language. It registers an implementation for the XPath scripting
 * language.
 *
 */
public final class BPELScriptingLanguageResolver implements ScriptingLanguageResolver {
    /**
     * May be null. It is asked only when the local map has no entry.
     */
    private final ScriptingLanguageResolver delegate;
    private final Map<String,ScriptingLanguage> scriptingLanguages;

    /**
     * Creates a scripting language resolver that doesn't have a
     * delegate.
     *
     * @see #BPELScriptingLanguageResolver(ScriptingLanguageResolver)
     */
    public BPELScriptingLanguageResolver() {
        this(null);
    }

    /**
     * Creates a scripting language resolver that delegates to a
     * scripting language resolver, if it fails to resolve a scripting
     * language.
     *
     * @param delegate  A scripting language resolver that this
     *                  implementation delegates to. May be
     *                  <code>null</code>
     *
     * @see #BPELScriptingLanguageResolver()
     */
    public BPELScriptingLanguageResolver(final ScriptingLanguageResolver delegate) {
        this.delegate = delegate;
        this.scriptingLanguages = new HashMap<String,ScriptingLanguage>();
        // XPath 1.0 is registered under the URI that resolve also uses as the default for a null
        // URI.
        register("urn:oasis:names:tc:wsbpel:2.0:sublang:xpath1.0", new JaxenScriptingLanguage());
    }

    /** Registers an implementation for a scripting language. */
    private ScriptingLanguage register(final String expressionLanguageURI, final ScriptingLanguage scriptingLanguage) {
        // Returns the previous mapping; registering the same URI again replaces the earlier
        // implementation.
        return this.scriptingLanguages.put(expressionLanguageURI, scriptingLanguage);
    }

    public ScriptingLanguage resolve(final String expressionLanguageURI) {
        // A null URI means the default XPath 1.0 language.
        final String requiredExpressionLanguageURI =
            (expressionLanguageURI == null) ?
            "urn:oasis:names:tc:wsbpel:2.0:sublang:xpath1.0" : expressionLanguageURI;

        ScriptingLanguage scriptingLanguage = this.scriptingLanguages.get(requiredExpressionLanguageURI);

        // Local registrations take precedence over anything the delegate knows.
        if (scriptingLanguage == null && this.delegate != null) {
            scriptingLanguage = this.delegate.resolve(requiredExpressionLanguageURI);
        }

        // Never returns null. An unknown URI, after defaulting, raises
        // UnknownScriptingLanguageException.
        if (scriptingLanguage == null) {
            final Loggable message = ExpressionLogLogger.raiseScriptingLanguageUnknownLoggable(requiredExpressionLanguageURI);
            throw new UnknownScriptingLanguageException(message);
        }
        return scriptingLanguage;
    }
}
