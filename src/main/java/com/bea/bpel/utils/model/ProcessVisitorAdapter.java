/*
 * Gives every ProcessVisitor method a default, so a subclass overrides only the callbacks it
 * needs. Each boolean visit method returns true. Each endVisit method, and each single void visit
 * for a simple activity or assign operation, has an empty body. The class declares no fields and
 * reads none of its arguments, so these defaults never throw, even for null input. Being abstract,
 * it is used only through subclasses.
 */
package com.bea.bpel.utils.model;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TActivityContainer;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TAssign;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TCatch;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TCompensate;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TCompensateScope;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TCopy;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TElseif;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TEmpty;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TEventHandlers;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TExit;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TExtensionActivity;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TExtensionAssignOperation;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TFaultHandlers;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TFlow;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TForEach;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TIf;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TInvoke;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TOnAlarmEvent;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TOnAlarmPick;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TOnEvent;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TOnMessage;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TPick;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TProcess;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TReceive;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TRepeatUntil;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TReply;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TRethrow;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TScope;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TSequence;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TThrow;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TValidate;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TWait;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TWhile;

/**
 * An abstract adapter for a visitor.
 */
public abstract class ProcessVisitorAdapter implements ProcessVisitor {

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#visitProcess(org.oasisOpen.docs.wsbpel.x20.process.executable.TProcess)
     */
    public boolean visitProcess(TProcess process) throws ProcessVisitorException {
        // Returns true whatever process is passed in; a subclass that only needs the root can
        // override this method and leave endVisitProcess as the empty call that follows.
        return true;
    }

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#endVisitProcess(org.oasisOpen.docs.wsbpel.x20.process.executable.TProcess)
     */
    public void endVisitProcess(TProcess process) throws ProcessVisitorException {}

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#visitScope(org.oasisOpen.docs.wsbpel.x20.process.executable.TScope)
     */
    public boolean visitScope(TScope scope) throws ProcessVisitorException {
        // The scope argument is never read, so a null scope returns true here without error; a
        // subclass that overrides this and dereferences the argument must make that check itself.
        return true;
    }

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#endVisitScope(org.oasisOpen.docs.wsbpel.x20.process.executable.TScope)
     */
    public void endVisitScope(TScope scope) throws ProcessVisitorException {}

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#visitFaultHandlers(org.oasisOpen.docs.wsbpel.x20.process.executable.TFaultHandlers)
     */
    public boolean visitFaultHandlers(TFaultHandlers faultHandlers) throws ProcessVisitorException {
        // Fault handler group default. The true result does not depend on how many catch elements
        // the group holds, even zero, because nothing about the group is examined.
        return true;
    }

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#endVisitFaultHandlers(org.oasisOpen.docs.wsbpel.x20.process.executable.TFaultHandlers)
     */
    public void endVisitFaultHandlers(TFaultHandlers faultHandlers) throws ProcessVisitorException {}

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#visitCatch(org.oasisOpen.docs.wsbpel.x20.process.executable.TCatch)
     */
    public boolean visitCatch(TCatch catch_) throws ProcessVisitorException {
        // Catch default. A subclass that overrides only this method still has catchAll going to
        // visitCatchAll below, since TCatch and the catchAll container are separate types with
        // separate callbacks.
        return true;
    }

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#endVisitCatch(org.oasisOpen.docs.wsbpel.x20.process.executable.TCatch)
     */
    public void endVisitCatch(TCatch catch_) throws ProcessVisitorException {}

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#visitCatchAll(org.oasisOpen.docs.wsbpel.x20.process.executable.TActivityContainer)
     */
    public boolean visitCatchAll(TActivityContainer catchAll) throws ProcessVisitorException {
        // catchAll default. Its argument type TActivityContainer is shared with the compensation
        // handler, termination handler and else branch, so overriding one of these four methods
        // leaves the other three at their defaults.
        return true;
    }

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#endVisitCatchAll(org.oasisOpen.docs.wsbpel.x20.process.executable.TActivityContainer)
     */
    public void endVisitCatchAll(TActivityContainer catchAll) throws ProcessVisitorException {}

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#visitEventHandlers(org.oasisOpen.docs.wsbpel.x20.process.executable.TEventHandlers)
     */
    public boolean visitEventHandlers(TEventHandlers eventHandlers) throws ProcessVisitorException {
        // Event handler group default, returning true whether or not the group contains any
        // onEvent or onAlarm elements.
        return true;
    }

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#endVisitEventHandlers(org.oasisOpen.docs.wsbpel.x20.process.executable.TEventHandlers)
     */
    public void endVisitEventHandlers(TEventHandlers eventHandlers) throws ProcessVisitorException {}

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#visitOnEvent(org.oasisOpen.docs.wsbpel.x20.process.executable.TOnEvent)
     */
    public boolean visitOnEvent(TOnEvent onEvent) throws ProcessVisitorException {
        // onEvent default for a message event handler; overriding it does not affect onMessage in
        // a pick, which has its own method and type further down.
        return true;
    }

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#endVisitOnEvent(org.oasisOpen.docs.wsbpel.x20.process.executable.TOnEvent)
     */
    public void endVisitOnEvent(TOnEvent onEvent) throws ProcessVisitorException {}

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#visitOnAlarmEvent(org.oasisOpen.docs.wsbpel.x20.process.executable.TOnAlarmEvent)
     */
    public boolean visitOnAlarmEvent(TOnAlarmEvent onAlarmEvent) throws ProcessVisitorException {
        // Alarm inside event handlers. Overriding this leaves visitOnAlarmPick, the alarm of a
        // pick with type TOnAlarmPick, at its own default.
        return true;
    }

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#endVisitOnAlarmEvent(org.oasisOpen.docs.wsbpel.x20.process.executable.TOnAlarmEvent)
     */
    public void endVisitOnAlarmEvent(TOnAlarmEvent onAlarmEvent) throws ProcessVisitorException {}

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#visitCompensationHandler(org.oasisOpen.docs.wsbpel.x20.process.executable.TActivityContainer)
     */
    public boolean visitCompensationHandler(TActivityContainer compensationHandler) throws ProcessVisitorException {
        // Compensation handler default; the argument is an activity container like catchAll, and
        // the adapter keeps no field recording which handler is being visited.
        return true;
    }

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#endVisitCompensationHandler(org.oasisOpen.docs.wsbpel.x20.process.executable.TActivityContainer)
     */
    public void endVisitCompensationHandler(TActivityContainer compensationHandler) throws ProcessVisitorException {}

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#visitTerminationHandler(org.oasisOpen.docs.wsbpel.x20.process.executable.TActivityContainer)
     */
    public boolean visitTerminationHandler(TActivityContainer terminationHandler) throws ProcessVisitorException {
        // Termination handler default, taking the same container type as the compensation handler
        // above and returning true unconditionally.
        return true;
    }

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#endVisitTerminationHandler(org.oasisOpen.docs.wsbpel.x20.process.executable.TActivityContainer)
     */
    public void endVisitTerminationHandler(TActivityContainer terminationHandler) throws ProcessVisitorException {}

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#visitAssign(org.oasisOpen.docs.wsbpel.x20.process.executable.TAssign)
     */
    public boolean visitAssign(TAssign assign) throws ProcessVisitorException {
        // Assign default. Only assign itself has a boolean result and an end method; the copy and
        // extension operations after endVisitAssign are void methods, so there is no value to
        // return for them and no end call to match.
        return true;
    }

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#endVisitAssign(org.oasisOpen.docs.wsbpel.x20.process.executable.TAssign)
     */
    public void endVisitAssign(TAssign assign) throws ProcessVisitorException {}

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#visitAssignCopy(org.oasisOpen.docs.wsbpel.x20.process.executable.TCopy)
     */
    public void visitAssignCopy(TCopy copy) throws ProcessVisitorException {}

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#visitAssignExtension(org.oasisOpen.docs.wsbpel.x20.process.executable.TExtensionAssignOperation)
     */
    public void visitAssignExtension(TExtensionAssignOperation extension) throws ProcessVisitorException {}

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#visitCompensate(org.oasisOpen.docs.wsbpel.x20.process.executable.TCompensate)
     */
    public void visitCompensate(TCompensate compensate) throws ProcessVisitorException {}

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#visitCompensateScope(org.oasisOpen.docs.wsbpel.x20.process.executable.TCompensateScope)
     */
    public void visitCompensateScope(TCompensateScope compensateScope) throws ProcessVisitorException {}

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#visitEmpty(org.oasisOpen.docs.wsbpel.x20.process.executable.TEmpty)
     */
    public void visitEmpty(TEmpty empty) throws ProcessVisitorException {}

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#visitExit(org.oasisOpen.docs.wsbpel.x20.process.executable.TExit)
     */
    public void visitExit(TExit exit) throws ProcessVisitorException {}

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#visitExtensionActivity(org.oasisOpen.docs.wsbpel.x20.process.executable.TExtensionActivity)
     */
    public void visitExtensionActivity(TExtensionActivity extensionActivity) throws ProcessVisitorException {}

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#visitReceive(org.oasisOpen.docs.wsbpel.x20.process.executable.TReceive)
     */
    public void visitReceive(TReceive receive) throws ProcessVisitorException {}

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#visitReply(org.oasisOpen.docs.wsbpel.x20.process.executable.TReply)
     */
    public void visitReply(TReply reply) throws ProcessVisitorException {}

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#visitRethrow(org.oasisOpen.docs.wsbpel.x20.process.executable.TRethrow)
     */
    public void visitRethrow(TRethrow rethrow) throws ProcessVisitorException {}

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#visitThrow(org.oasisOpen.docs.wsbpel.x20.process.executable.TThrow)
     */
    public void visitThrow(TThrow throw_) throws ProcessVisitorException {}

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#visitValidate(org.oasisOpen.docs.wsbpel.x20.process.executable.TValidate)
     */
    public void visitValidate(TValidate validate) throws ProcessVisitorException {}

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#visitWait(org.oasisOpen.docs.wsbpel.x20.process.executable.TWait)
     */
    public void visitWait(TWait wait) throws ProcessVisitorException {}

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#visitFlow(org.oasisOpen.docs.wsbpel.x20.process.executable.TFlow)
     */
    public boolean visitFlow(TFlow flow) throws ProcessVisitorException {
        // Flow default. The simple-activity methods just above, from compensate to wait, all have
        // empty void bodies, so this is the first structured activity in the class with a result.
        return true;
    }

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#endVisitFlow(org.oasisOpen.docs.wsbpel.x20.process.executable.TFlow)
     */
    public void endVisitFlow(TFlow flow) throws ProcessVisitorException {}

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#visitForEach(org.oasisOpen.docs.wsbpel.x20.process.executable.TForEach)
     */
    public boolean visitForEach(TForEach forEach) throws ProcessVisitorException {
        // forEach default, returning true whatever counter or branch settings the argument holds,
        // since none of them are read.
        return true;
    }

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#endVisitForEach(org.oasisOpen.docs.wsbpel.x20.process.executable.TForEach)
     */
    public void endVisitForEach(TForEach forEach) throws ProcessVisitorException {}

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#visitIf(org.oasisOpen.docs.wsbpel.x20.process.executable.TIf)
     */
    public boolean visitIf(TIf tif) throws ProcessVisitorException {
        // If default. The TIf type also reaches visitIfCondition near the end of the class;
        // overriding this method leaves that branch method returning true.
        return true;
    }

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#endVisitIf(org.oasisOpen.docs.wsbpel.x20.process.executable.TIf)
     */
    public void endVisitIf(TIf tif) throws ProcessVisitorException {}

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#visitInvoke(org.oasisOpen.docs.wsbpel.x20.process.executable.TInvoke)
     */
    public boolean visitInvoke(TInvoke invoke) throws ProcessVisitorException {
        // Invoke default. Unlike receive and reply above, which are empty void methods, invoke has
        // a result here and an end method.
        return true;
    }

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#endVisitInvoke(org.oasisOpen.docs.wsbpel.x20.process.executable.TInvoke)
     */
    public void endVisitInvoke(TInvoke invoke) throws ProcessVisitorException {}

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#visitPick(org.oasisOpen.docs.wsbpel.x20.process.executable.TPick)
     */
    public boolean visitPick(TPick pick) throws ProcessVisitorException {
        // Pick default; the branches of a pick have their own defaults in visitOnMessage and
        // visitOnAlarmPick below.
        return true;
    }

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#endVisitPick(org.oasisOpen.docs.wsbpel.x20.process.executable.TPick)
     */
    public void endVisitPick(TPick pick) throws ProcessVisitorException {}

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#visitOnMessage(org.oasisOpen.docs.wsbpel.x20.process.executable.TOnMessage)
     */
    public boolean visitOnMessage(TOnMessage tonMessage) throws ProcessVisitorException {
        // onMessage default for a pick branch; the parameter name differs from the other methods,
        // but overriding matches by type only, so the name has no effect.
        return true;
    }

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#endVisitOnMessage(org.oasisOpen.docs.wsbpel.x20.process.executable.TOnMessage)
     */
    public void endVisitOnMessage(TOnMessage tonMessage) throws ProcessVisitorException {}

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#visitOnAlarmPick(org.oasisOpen.docs.wsbpel.x20.process.executable.TOnAlarmPick)
     */
    public boolean visitOnAlarmPick(TOnAlarmPick onAlarmPick) throws ProcessVisitorException {
        // Alarm branch of a pick, typed TOnAlarmPick, which is distinct from the event handler
        // alarm type TOnAlarmEvent earlier in the class.
        return true;
    }

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#endVisitOnAlarmPick(org.oasisOpen.docs.wsbpel.x20.process.executable.TOnAlarmPick)
     */
    public void endVisitOnAlarmPick(TOnAlarmPick onAlarmPick) throws ProcessVisitorException {}

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#visitRepeatUntil(org.oasisOpen.docs.wsbpel.x20.process.executable.TRepeatUntil)
     */
    public boolean visitRepeatUntil(TRepeatUntil repeatUntil) throws ProcessVisitorException {
        // repeatUntil default; returns true without evaluating the loop condition held in the
        // argument.
        return true;
    }

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#endVisitRepeatUntil(org.oasisOpen.docs.wsbpel.x20.process.executable.TRepeatUntil)
     */
    public void endVisitRepeatUntil(TRepeatUntil repeatUntil) throws ProcessVisitorException {}

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#visitSequence(org.oasisOpen.docs.wsbpel.x20.process.executable.TSequence)
     */
    public boolean visitSequence(TSequence sequence) throws ProcessVisitorException {
        // Sequence default; returns true for an empty sequence just as for a long one, because no
        // child is inspected.
        return true;
    }

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#endVisitSequence(org.oasisOpen.docs.wsbpel.x20.process.executable.TSequence)
     */
    public void endVisitSequence(TSequence sequence) throws ProcessVisitorException {}

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#visitWhile(org.oasisOpen.docs.wsbpel.x20.process.executable.TWhile)
     */
    public boolean visitWhile(TWhile while_) throws ProcessVisitorException {
        // While default, the last of the structured activity defaults before the if-branch
        // methods.
        return true;
    }

    /* (non-Javadoc)
     * @see com.bea.bpel.utils.model.ProcessVisitor#endVisitWhile(org.oasisOpen.docs.wsbpel.x20.process.executable.TWhile)
     */
    public void endVisitWhile(TWhile while_) throws ProcessVisitorException {}

    /* (non-Javadoc)
 * @see com.bea.bpel.utils.model.ProcessVisitor#visitIfCondition(org.oasisOpen.docs.wsbpel.x20.process.executable.TIf)
 */
public boolean visitIfCondition(TIf tif) throws ProcessVisitorException {
    // First branch of an if. The parameter is named tif here but tifCondition in the interface;
    // Java overriding ignores parameter names, so this still implements visitIfCondition.
    return true;
}

/* (non-Javadoc)
 * @see com.bea.bpel.utils.model.ProcessVisitor#endVisitIfCondition(org.oasisOpen.docs.wsbpel.x20.process.executable.TIf)
 */
public void endVisitIfCondition(TIf tif) throws ProcessVisitorException {}
    /* (non-Javadoc)
 * @see com.bea.bpel.utils.model.ProcessVisitor#visitElseifCondition(org.oasisOpen.docs.wsbpel.x20.process.executable.TElseif)
 */
public boolean visitElseifCondition(TElseif tifCondition) throws ProcessVisitorException {
    // Elseif branch default, which takes a TElseif rather than the enclosing TIf.
    return true;
}

/* (non-Javadoc)
 * @see com.bea.bpel.utils.model.ProcessVisitor#endVisitElseifCondition(org.oasisOpen.docs.wsbpel.x20.process.executable.TElseif)
 */
public void endVisitElseifCondition(TElseif tifCondition) throws ProcessVisitorException {}

    /* (non-Javadoc)
 * @see com.bea.bpel.utils.model.ProcessVisitor#visitElseCondition(org.oasisOpen.docs.wsbpel.x20.process.executable.TActivityContainer)
 */
public boolean visitElseCondition(TActivityContainer tifCondition) throws ProcessVisitorException {
    // Else branch default. The else container is the fourth use of TActivityContainer in this
    // class, after catchAll, the compensation handler and the termination handler.
    return true;
}

/* (non-Javadoc)
 * @see com.bea.bpel.utils.model.ProcessVisitor#endVisitElseCondition(org.oasisOpen.docs.wsbpel.x20.process.executable.TActivityContainer)
 */
public void endVisitElseCondition(TActivityContainer tifCondition) throws ProcessVisitorException {}


}
