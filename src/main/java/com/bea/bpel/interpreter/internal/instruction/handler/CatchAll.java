/*
 * Catch handler with no matching criteria that FaultHandler picks when no Catch clause matches; it
 * inherits its entry and exit behavior from AbstractCatch.
 */
package com.bea.bpel.interpreter.internal.instruction.handler;

import com.bea.bpel.interpreter.internal.preprocess.tree.ImplicitProcessTreeCompiler;
import com.bea.bpel.interpreter.process.ProcessTree;
import com.bea.bpel.state.location.ProcessSource;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TActivityContainer;

public class CatchAll extends AbstractCatch<TActivityContainer>
{
    /**
     * Compiled once, when the class loads, from the ImplicitCatchAll.bpel resource located beside
     * this class.
     */
    public static final ProcessTree IMPLICIT =
            new ImplicitProcessTreeCompiler().compile(ProcessSource.IMPLICIT_CATCH_ALL,
                    CatchAll.class.getResource("ImplicitCatchAll.bpel"));

}
