/*
 * Hands out IDs as decimal strings counting up from "0", one per call, using an atomic counter.
 */
package com.bea.bpel.interpreter.internal.preprocess.tree;

import com.bea.bpel.state.IDBuilder;

import java.util.concurrent.atomic.AtomicInteger;

class IntegerIDBuilder implements IDBuilder {

    private final AtomicInteger generator = new AtomicInteger();
    
    public String generateID() {
        return String.valueOf( generator.getAndIncrement() );
    }

}
