package com.bea.bpel.interpreter.internal.expression.scripting;

import com.bea.alsb.common.logging.CatalogRuntimeException;

import weblogic.logging.Loggable;

/**
 * Runtime exception that indicates that the scripting language is unknown.
 *
 */
class UnknownScriptingLanguageException extends CatalogRuntimeException {
    /**
     * Creates a runtime exception that indicates that the scripting language is unknown.
     *
     * @param message  The log message.
     */
    UnknownScriptingLanguageException(final Loggable message) {
        // The text comes from catalog message 2031652, formatted with the unknown URI.
        super(message);
    }
}
