// Stand-in for the host's com.bea.wli.sb.debug package (the host application provides the real
// one), written from the project's callers.
package com.bea.wli.sb.debug;

import weblogic.diagnostics.debug.DebugLogger;

/** Hands out the BPEL debug logger. */
public final class ALSBDebug
{
    private static final DebugLogger BPEL_DEBUG_LOGGER = new DebugLogger();

    private ALSBDebug()
    {
    }

    /** Never returns null. */
    public static DebugLogger getBpelDebugLogger()
    {
        return BPEL_DEBUG_LOGGER;
    }
}
