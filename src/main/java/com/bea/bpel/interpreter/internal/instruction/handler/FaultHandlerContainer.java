/*
 * Contract FaultHandler uses to read a container's catch clauses, its catch-all, which may be
 * null, and the links to clean up when a fault is handled.
 */
package com.bea.bpel.interpreter.internal.instruction.handler;

import com.bea.bpel.interpreter.internal.instruction.structured.DependentLinks;

import java.util.List;

public interface FaultHandlerContainer
{
    List<Catch> getCatches();

    CatchAll getCatchAll();

    DependentLinks getDependentLinks();

}
