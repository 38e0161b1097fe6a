package com.bea.bpel.internal.dispatcher.listener;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.internal.dispatcher.cache.DispatcherCache;
import com.bea.bpel.internal.dispatcher.cache.data.BlockingData;
import com.bea.bpel.internal.dispatcher.cache.data.CacheData;
import com.bea.bpel.listener.ProcessStepListener;
import com.bea.bpel.listener.event.ActivityStepEvent;
import com.bea.bpel.listener.event.ExecutionStepEvent;
import com.bea.bpel.listener.event.ProcessStepEvent;

import java.util.concurrent.Semaphore;

/**
 * Unblocks a caller waiting on a one way send once the process exits.
 *
 * The Listener is called for all ProcessStepEvents, but we are only concerned with 
 * Event coming from the ProcessActivity when it exits (either normally or abnormally).
 */
public class OneWayBlockedProcessStepListener implements ProcessStepListener {

    /**
     * Key of the BlockingData entry whose semaphore this listener releases.
     */
    private final String cacheKey;

    public OneWayBlockedProcessStepListener(String cacheKey) {
        this.cacheKey = cacheKey;
    }
        
    /**
     * All Events that happen in the process will call this listener method, but we 
     * are only interested in ProcessActivity End or Exception events, which occur upon
     * process termination.
     *
     * @see com.bea.bpel.listener.ProcessStepListener#onEvent(ProcessStepEvent)
     */
    public void onEvent(ProcessStepEvent event) {
        // Every step event reaches this method; only a process end or exception releases the
        // caller.
        if (isProcessExit(event)) {
            unblock();
        }        
    }        
 
    private void unblock() {
        
        //release the semaphore so that the blocked caller can continue
        CacheData cacheData = DispatcherCache.getInstance().get(this.cacheKey);
        // An absent entry or one of another type releases nothing. The entry is not removed here.
        if (cacheData instanceof BlockingData) {
            BlockingData blockingData = (BlockingData) cacheData;
            Semaphore sem = blockingData.getSemaphore();
            // One permit is released per qualifying exit event.
            sem.release();
        }           
    }
    
    /**
     * Checks that the event is from a ProcessActivity Exit
     */
    private static boolean isProcessExit(ProcessStepEvent event) {        
        // Only events whose source is the process element count, so exits of nested activities are
        // ignored. getSource must not return null.
        if (BPELConstants.NAME_PROCESS.equals(event.getSource().getElementName())
            && event instanceof ActivityStepEvent) {
            ActivityStepEvent processEvent = (ActivityStepEvent) event;
            if (processEvent.getState() == ExecutionStepEvent.ExecutionState.END 
                    || processEvent.getState() == ExecutionStepEvent.ExecutionState.EXCEPTION) {
                return true;
            }
        } 
        return false;
    }
}
//end OneWayBlockedProcessStepListener
