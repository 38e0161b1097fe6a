/*
 * Builds an Engine for a BPEL process from a starting event and an initialization context.
 */
package com.bea.bpel.interpreter;

import com.bea.bpel.interpreter.process.BPELProcess;
import com.bea.bpel.state.InitializationContext;
import com.bea.bpel.state.messaging.Event;

public interface EngineFactory {
    Engine newInstance(BPELProcess process, Event event, InitializationContext cxt);
}
