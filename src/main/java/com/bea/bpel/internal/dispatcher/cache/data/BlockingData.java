package com.bea.bpel.internal.dispatcher.cache.data;

import java.util.concurrent.Semaphore;

/**
 * Data that allows a caller to block until the Process Instance completes
 * executing. Uses the Semaphore to accomplish this (released when the
 * process is complete).
 */
public class BlockingData extends DefaultCacheData {

    /**
     * Released by OneWayBlockedProcessStepListener on process exit, which lets the blocked caller
     * continue.
     */
    private Semaphore semaphore;

    public BlockingData(String processInstanceID, Semaphore semaphore) {
        super(processInstanceID);
        this.semaphore = semaphore;
    }

    public Semaphore getSemaphore() {
        return semaphore;
    }
}
