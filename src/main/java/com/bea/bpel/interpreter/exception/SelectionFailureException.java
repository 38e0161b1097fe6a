package com.bea.bpel.interpreter.exception;

import javax.xml.namespace.QName;

import weblogic.logging.Loggable;

/**
 * A <code>SelectionFailureException</code> represents the selectionFailure fault,
 * raised for example when a selection evaluates to the wrong number of items.
 * 
 */
public class SelectionFailureException extends BPELException {
    /**
     * Not abstract: thrown directly with a caller's Loggable, or through
     * SelectionFailureItemCountException for a wrong item count.
     */
    private static final QName FAULT_NAME =
            new QName("http://docs.oasis-open.org/wsbpel/2.0/process/executable", "selectionFailure");

    /**
     * Constructs a <code>SelectionFailureException</code>.
     *
     * @param loggable The associated <code>Loggable</code>.
     */
    public SelectionFailureException(final Loggable loggable) {
        super(loggable, FAULT_NAME);
    }
}
