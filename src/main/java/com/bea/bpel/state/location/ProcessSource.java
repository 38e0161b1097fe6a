package com.bea.bpel.state.location;

/**
 * This enumeration provides information on the source for a particular process location.
 */
public enum ProcessSource {
    /**
     * Tells whether a location lies in the process itself or in one of the implicit handlers.
     */
    PROCESS,
    IMPLICIT_COMPENSATION_HANDLER,
    IMPLICIT_CATCH_ALL
}
