/*
 * Gives the shared branch logic in IfBranch the elseif element's own condition, which then decides
 * whether this branch's body runs.
 */
package com.bea.bpel.interpreter.internal.instruction.conditional;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TBooleanExpr;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TElseif;

/**
 * Implementation of the <b>elseif</b> instruction.
 *
 */
public class ElseIf
        extends IfBranch<TElseif>
{
    @Override
    protected TBooleanExpr getBooleanExpr(TElseif definition)
    {
        return definition.getCondition();
    }
}
