/*
 * Declares the callbacks through which a WS-BPEL 2.0 executable process model is handed to an
 * implementation one construct at a time. One context object, of the type C that the
 * implementation chooses, is passed to every call. Constructs that enclose others, such as
 * process, scope, handlers, flow, sequence, loops and if branches, get both a visit and an
 * endVisit method. Simple activities like empty, exit, throw or wait get only a visit method.
 * Several callbacks share a parameter type, so the method name, not the argument's class, tells an
 * implementation which construct it received, and every method declares ProcessVisitorException,
 * so any callback may raise it.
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
 * C is fixed per implementation and arrives on every call, so state gathered across callbacks can
 * travel in the context object instead of in handler fields.
 */
public interface ProcessVisitorHandler<C> {
	/**
	 * Each visit/endVisit pair takes the same element type, so work begun for an element in its
	 * visit method can be matched and finished in the corresponding endVisit.
	 */
	public void visitProcess(TProcess t, C context) throws ProcessVisitorException;
	public void endVisitProcess(TProcess t, C context) throws ProcessVisitorException;
	
	public void visitScope(TScope t, C context) throws ProcessVisitorException;
	public void endVisitScope(TScope t, C context) throws ProcessVisitorException;

	/**
	 * Fault handlers come here as a group, and each typed catch and the catch-all are reported
	 * through their own pairs below.
	 */
	public void visitFaultHandlers(TFaultHandlers t, C context) throws ProcessVisitorException;
	public void endVisitFaultHandlers(TFaultHandlers t, C context) throws ProcessVisitorException;

	public void visitCatch(TCatch t, C context) throws ProcessVisitorException;
	public void endVisitCatch(TCatch t, C context) throws ProcessVisitorException;

	/**
	 * Catch-all has no type of its own and arrives as a bare TActivityContainer, the same type
	 * used for the compensation handler, the termination handler and the else branch.
	 */
	public void visitCatchAll(TActivityContainer t, C context) throws ProcessVisitorException;
	public void endVisitCatchAll(TActivityContainer t, C context) throws ProcessVisitorException;

	public void visitEventHandlers(TEventHandlers t, C context) throws ProcessVisitorException;
	public void endVisitEventHandlers(TEventHandlers t, C context) throws ProcessVisitorException;
	
	public void visitOnEvent(TOnEvent t, C context) throws ProcessVisitorException;
	public void endVisitOnEvent(TOnEvent t, C context) throws ProcessVisitorException;
	
	/**
	 * The alarm inside event handlers uses TOnAlarmEvent, a different type from the TOnAlarmPick
	 * alarm of a pick further down, so each has its own pair.
	 */
	public void visitOnAlarmEvent(TOnAlarmEvent t, C context) throws ProcessVisitorException;
	public void endVisitOnAlarmEvent(TOnAlarmEvent t, C context) throws ProcessVisitorException;
	
	public void visitCompensationHandler(TActivityContainer t, C context) throws ProcessVisitorException;
	public void endVisitCompensationHandler(TActivityContainer t, C context) throws ProcessVisitorException;
	
	public void visitTerminationHandler(TActivityContainer t, C context) throws ProcessVisitorException;
	public void endVisitTerminationHandler(TActivityContainer t, C context) throws ProcessVisitorException;
	
	/**
	 * Assign has a pair, while the copy and extension operations that WS-BPEL places inside an
	 * assign each get a single visit method.
	 */
	public void visitAssign(TAssign t, C context) throws ProcessVisitorException;
	public void endVisitAssign(TAssign t, C context) throws ProcessVisitorException;
	
	public void visitAssignCopy(TCopy t, C context) throws ProcessVisitorException;
	
	public void visitAssignExtension(TExtensionAssignOperation t, C context) throws ProcessVisitorException;
	
	/**
	 * From visitCompensate through visitWait there is no endVisit counterpart, so any state an
	 * implementation starts for one of these activities has to be settled inside that same call.
	 */
	public void visitCompensate(TCompensate t, C context) throws ProcessVisitorException;
	
	public void visitCompensateScope(TCompensateScope t, C context) throws ProcessVisitorException;
	
	public void visitEmpty(TEmpty t, C context) throws ProcessVisitorException;

	public void visitExit(TExit t, C context) throws ProcessVisitorException;

	public void visitExtensionActivity(TExtensionActivity t, C context) throws ProcessVisitorException;

	public void visitReceive(TReceive t, C context) throws ProcessVisitorException;

	public void visitReply(TReply t, C context) throws ProcessVisitorException;

	public void visitRethrow(TRethrow t, C context) throws ProcessVisitorException;

	public void visitThrow(TThrow t, C context) throws ProcessVisitorException;

	public void visitValidate(TValidate t, C context) throws ProcessVisitorException;

	public void visitWait(TWait t, C context) throws ProcessVisitorException;
	
	/**
	 * Flow, forEach, if, invoke, pick, repeatUntil, sequence and while all get both callbacks,
	 * even though receive and reply, which are simple activities like invoke, have only one.
	 */
	public void visitFlow(TFlow t, C context) throws ProcessVisitorException;
	public void endVisitFlow(TFlow t, C context) throws ProcessVisitorException;
	
	public void visitForEach(TForEach t, C context) throws ProcessVisitorException;
	public void endVisitForEach(TForEach t, C context) throws ProcessVisitorException;
	
	/**
	 * visitIf receives the whole if activity, and visitIfCondition further down also takes a TIf,
	 * so the two are told apart only by name.
	 */
	public void visitIf(TIf t, C context) throws ProcessVisitorException;
	public void endVisitIf(TIf t, C context) throws ProcessVisitorException;
	
	public void visitInvoke(TInvoke t, C context) throws ProcessVisitorException;
	public void endVisitInvoke(TInvoke t, C context) throws ProcessVisitorException;
	
	public void visitPick(TPick t, C context) throws ProcessVisitorException;
	public void endVisitPick(TPick t, C context) throws ProcessVisitorException;
	
	/**
	 * The message and alarm branches of a pick each have their own pair, separate from the pair
	 * for the pick itself.
	 */
	public void visitOnMessage(TOnMessage t, C context) throws ProcessVisitorException;
	public void endVisitOnMessage(TOnMessage t, C context) throws ProcessVisitorException;
	
	public void visitOnAlarmPick(TOnAlarmPick t, C context) throws ProcessVisitorException;
	public void endVisitOnAlarmPick(TOnAlarmPick t, C context) throws ProcessVisitorException;
	
	public void visitRepeatUntil(TRepeatUntil t, C context) throws ProcessVisitorException;
	public void endVisitRepeatUntil(TRepeatUntil t, C context) throws ProcessVisitorException;
		
	public void visitSequence(TSequence t, C context) throws ProcessVisitorException;
	public void endVisitSequence(TSequence t, C context) throws ProcessVisitorException;
	
	public void visitWhile(TWhile t, C context) throws ProcessVisitorException;
	public void endVisitWhile(TWhile t, C context) throws ProcessVisitorException;
	
	/**
	 * If branches are reported in three shapes: the first condition on the TIf itself, each elseif
	 * as a TElseif, and the else below.
	 */
	public void visitIfCondition(TIf t, C context) throws ProcessVisitorException;
	public void endVisitIfCondition(TIf t, C context) throws ProcessVisitorException;
	
	public void visitElseifCondition(TElseif t, C context) throws ProcessVisitorException;
	public void endVisitElseifCondition(TElseif t, C context) throws ProcessVisitorException;
	
	/**
	 * Else has no condition, and it is the only branch passed as a plain TActivityContainer.
	 */
	public void visitElseCondition(TActivityContainer t, C context) throws ProcessVisitorException;
	public void endVisitElseCondition(TActivityContainer t, C context) throws ProcessVisitorException;

}
