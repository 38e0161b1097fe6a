/*
 * Walks outward from the start frame through each enclosing frame, moving from each frame to its
 * getEnclosingFrame result.
 */
package com.bea.bpel.interpreter.internal.program;

import com.bea.bpel.interpreter.internal.util.AbstractIterator;
import com.bea.bpel.interpreter.program.StackFrame;

class EnclosingStackFrameIterator extends AbstractIterator<StackFrame> {

    EnclosingStackFrameIterator(StackFrame start) {
        super(start);
    }
    
    protected StackFrame getNext(StackFrame current) {
        return current.getEnclosingFrame();
    }
}
