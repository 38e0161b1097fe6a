/*
 * An unchecked compiler failure whose message comes from a catalog Loggable.
 */
package com.bea.bpel.interpreter.internal.preprocess.compiler;

import com.bea.alsb.common.logging.CatalogRuntimeException;

import weblogic.logging.Loggable;

public class CompilerException extends CatalogRuntimeException {
    public CompilerException(Loggable loggable) {
        super(loggable);
    }

    public CompilerException(Loggable loggable, Throwable cause) {
        super(loggable);
        // The superclass constructor takes only the Loggable, so the cause is attached afterwards.
        initCause(cause);
    }
}
