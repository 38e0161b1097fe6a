package com.bea.bpel.internal.dispatcher.cache.data;

import com.bea.bpel.messaging.Reply;

import java.util.concurrent.Semaphore;

/**
 * Data for the blocking receive, holding the reply to be populated
 * instead of calling back through the interface.
 */
public class BlockingReceiveData extends BlockingData {

    /**
     * The process populates this object in place of calling back through a listener.
     */
    private Reply reply;

    public BlockingReceiveData(String processInstanceID, Semaphore semaphore,
            Reply reply) {
        super(processInstanceID, semaphore);
        this.reply = reply;
    }

    public Reply getReply() {
        return reply;
    }
}
