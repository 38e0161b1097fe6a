/*
 * Declares callbacks for walking a WS-BPEL 2.0 executable process model built from XMLBeans types.
 * The process, scopes, handler groups, structured activities, assign, invoke, and the branches of
 * pick, if and event handlers each get a boolean visit method paired with a void endVisit method.
 * Simple activities and the operations inside an assign get a single void visit method. Every
 * method declares ProcessVisitorException, so an implementation can report a failure as a checked
 * error. ProcessVisitorAdapter gives all of them no-op defaults.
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
 * A visitor interface for visiting the BPEL process model.
 */
public interface ProcessVisitor {

    /**
     * TProcess is the root element type of the executable schema, and this pair is the only one
     * taking that type.
     */
    public boolean visitProcess(TProcess process) throws ProcessVisitorException;
    public void endVisitProcess(TProcess process) throws ProcessVisitorException;

    /**
     * Scope gets a pair because in BPEL a TScope can carry its own handlers as well as a nested
     * activity.
     */
    public boolean visitScope(TScope scope) throws ProcessVisitorException;
    public void endVisitScope(TScope scope) throws ProcessVisitorException;

    /**
     * Fault handling is split into a pair for the TFaultHandlers group and separate pairs for each
     * TCatch and for the catchAll, so an implementation can act on the group as a whole or on
     * single handlers.
     */
    public boolean visitFaultHandlers(TFaultHandlers faultHandlers) throws ProcessVisitorException;
    public void endVisitFaultHandlers(TFaultHandlers faultHandlers) throws ProcessVisitorException;

    public boolean visitCatch(TCatch catch_) throws ProcessVisitorException;
    public void endVisitCatch(TCatch catch_) throws ProcessVisitorException;

    /**
     * catchAll arrives as a plain TActivityContainer, the same type used for the compensation
     * handler, the termination handler and the else branch, so an implementation tells these apart
     * only by which method was called, not by the argument's type.
     */
    public boolean visitCatchAll(TActivityContainer catchAll) throws ProcessVisitorException;
    public void endVisitCatchAll(TActivityContainer catchAll) throws ProcessVisitorException;

    /**
     * Event handlers mirror fault handlers: one pair for the TEventHandlers group, then pairs for
     * each onEvent and onAlarm handler inside it.
     */
    public boolean visitEventHandlers(TEventHandlers eventHandlers) throws ProcessVisitorException;
    public void endVisitEventHandlers(TEventHandlers eventHandlers) throws ProcessVisitorException;

    public boolean visitOnEvent(TOnEvent onEvent) throws ProcessVisitorException;
    public void endVisitOnEvent(TOnEvent onEvent) throws ProcessVisitorException;

    /**
     * TOnAlarmEvent is the alarm inside event handlers; the alarm branch of a pick uses the
     * distinct type TOnAlarmPick, with its own pair further down.
     */
    public boolean visitOnAlarmEvent(TOnAlarmEvent onAlarmEvent) throws ProcessVisitorException;
    public void endVisitOnAlarmEvent(TOnAlarmEvent onAlarmEvent) throws ProcessVisitorException;

    public boolean visitCompensationHandler(TActivityContainer compensationHandler) throws ProcessVisitorException;
    public void endVisitCompensationHandler(TActivityContainer compensationHandler) throws ProcessVisitorException;

    public boolean visitTerminationHandler(TActivityContainer terminationHandler) throws ProcessVisitorException;
    public void endVisitTerminationHandler(TActivityContainer terminationHandler) throws ProcessVisitorException;

    /**
     * Assign is a pair, while the copy and extension operations it contains get single void
     * methods with no end call.
     */
    public boolean visitAssign(TAssign assign) throws ProcessVisitorException;
    public void endVisitAssign(TAssign assign) throws ProcessVisitorException;

    public void visitAssignCopy(TCopy copy) throws ProcessVisitorException;
    public void visitAssignExtension(TExtensionAssignOperation extension) throws ProcessVisitorException;

    /**
     * From compensate to wait, each activity gets one void method and no end call; none of these
     * BPEL activities contains a nested activity.
     */
    public void visitCompensate(TCompensate compensate) throws ProcessVisitorException;

    public void visitCompensateScope(TCompensateScope compensateScope) throws ProcessVisitorException;

    public void visitEmpty(TEmpty empty) throws ProcessVisitorException;

    public void visitExit(TExit exit) throws ProcessVisitorException;

    public void visitExtensionActivity(TExtensionActivity extensionActivity) throws ProcessVisitorException;

    public void visitReceive(TReceive receive) throws ProcessVisitorException;

    public void visitReply(TReply reply) throws ProcessVisitorException;

    public void visitRethrow(TRethrow rethrow) throws ProcessVisitorException;

    public void visitThrow(TThrow throw_) throws ProcessVisitorException;

    public void visitValidate(TValidate validate) throws ProcessVisitorException;

    public void visitWait(TWait wait) throws ProcessVisitorException;

    /**
     * Flow through while are structured activities, each with a boolean visit and a matching end
     * method.
     */
    public boolean visitFlow(TFlow flow) throws ProcessVisitorException;
    public void endVisitFlow(TFlow flow) throws ProcessVisitorException;

    public boolean visitForEach(TForEach forEach) throws ProcessVisitorException;
    public void endVisitForEach(TForEach forEach) throws ProcessVisitorException;

    public boolean visitIf(TIf tif) throws ProcessVisitorException;
    public void endVisitIf(TIf tif) throws ProcessVisitorException;

    /**
     * Invoke gets a pair, unlike receive and reply, since a BPEL invoke may carry inline catch and
     * compensation handlers.
     */
    public boolean visitInvoke(TInvoke invoke) throws ProcessVisitorException;
    public void endVisitInvoke(TInvoke invoke) throws ProcessVisitorException;

    public boolean visitPick(TPick pick) throws ProcessVisitorException;
    public void endVisitPick(TPick pick) throws ProcessVisitorException;

    /**
     * onMessage and onAlarm are the branches of a pick and take their own types, separate from
     * those of the event handlers.
     */
    public boolean visitOnMessage(TOnMessage tonMessage) throws ProcessVisitorException;
    public void endVisitOnMessage(TOnMessage tonMessage) throws ProcessVisitorException;

    public boolean visitOnAlarmPick(TOnAlarmPick onAlarmPick) throws ProcessVisitorException;
    public void endVisitOnAlarmPick(TOnAlarmPick onAlarmPick) throws ProcessVisitorException;

    public boolean visitRepeatUntil(TRepeatUntil repeatUntil) throws ProcessVisitorException;
    public void endVisitRepeatUntil(TRepeatUntil repeatUntil) throws ProcessVisitorException;

    public boolean visitSequence(TSequence sequence) throws ProcessVisitorException;
    public void endVisitSequence(TSequence sequence) throws ProcessVisitorException;

    public boolean visitWhile(TWhile while_) throws ProcessVisitorException;
    public void endVisitWhile(TWhile while_) throws ProcessVisitorException;

    //Visit methods for the conditional branches of an IF activity.
    public boolean visitIfCondition(TIf tifCondition) throws ProcessVisitorException;
    public void endVisitIfCondition(TIf tifCondition) throws ProcessVisitorException;
    /**
     * The elseif branch takes a TElseif and the else branch a TActivityContainer, while
     * visitIfCondition takes the whole TIf, the same type that visitIf receives, for the first
     * condition and its activity.
     */
    public boolean visitElseifCondition(TElseif tifCondition) throws ProcessVisitorException;
    public void endVisitElseifCondition(TElseif tifCondition) throws ProcessVisitorException;
    public boolean visitElseCondition(TActivityContainer tifCondition) throws ProcessVisitorException;
    public void endVisitElseCondition(TActivityContainer tifCondition) throws ProcessVisitorException;

}
