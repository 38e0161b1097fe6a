package com.bea.bpel.internal.dispatcher.cache.data;

import com.bea.bpel.messaging.InboundCallbackListener;
import com.bea.bpel.timer.Timer;

/**
 * This data will be used by the DispatcherFramework for the Non-Blocking receive.  
 * This class holds the callbackListener to be called when the reply or a timeout
 * arrives. It also has the Timer for the receive.
 */
public class NonBlockingReceiveData extends DefaultCacheData {

    private InboundCallbackListener callbackListener;
    /**
     * Null until setTimer is called after construction.
     */
    private Timer timer;
    /**
     * TimeoutDispatcherImpl reads and sets this while synchronized on this object; other writers
     * must lock the same instance to keep one response.
     */
    private boolean replied = false;

    public NonBlockingReceiveData(String processInstanceID,
            InboundCallbackListener callbackListener) {
        super(processInstanceID);
        this.callbackListener = callbackListener;
    }

    public InboundCallbackListener getCallbackListener() {
        return this.callbackListener;
    }
    
    public void setTimer(Timer timer) {
        this.timer = timer;
    }
    
    public Timer getTimer(){    
        return this.timer;
    }  
    
    public void setReplied(boolean done){
        this.replied = done;
    }
    
    public boolean isReplied(){
       return this.replied;
    }        
}
