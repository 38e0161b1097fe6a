package com.bea.bpel.interpreter.internal.preprocess;

/**
 * Thrown when the preprocessor configuration cannot be read or the classes it names cannot be
 * loaded or created. The original failure is the cause.
 */
public class PreprocessorException extends RuntimeException {
    public PreprocessorException(Throwable cause) {
        super(cause);
    }
}
