/*
 * Gives every ProcessVisitorHandler callback an empty body, so a subclass overrides only the
 * constructs it handles and all other elements pass through as no-ops. None of these methods reads
 * t or context, keeps state or throws, so by default nothing happens for any element. The class is
 * abstract though it declares no abstract methods, so it is used only through a subclass, which
 * may be empty.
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
 * Because this class is abstract, it would still compile if the interface gained a method without
 * a matching empty body here. Every concrete subclass that does not define that method would then
 * fail to compile, so the empty body for each interface method is what spares subclasses from
 * writing one.
 */
public abstract class ProcessVisitorHandlerAdapter<C> implements ProcessVisitorHandler<C> {
	public void visitProcess(TProcess t, C context) throws ProcessVisitorException {	}
	public void endVisitProcess(TProcess t, C context) throws ProcessVisitorException {	}
	
	public void visitScope(TScope t, C context) throws ProcessVisitorException {	}
	public void endVisitScope(TScope t, C context) throws ProcessVisitorException {	}

	public void visitFaultHandlers(TFaultHandlers t, C context) throws ProcessVisitorException {	}
	public void endVisitFaultHandlers(TFaultHandlers t, C context) throws ProcessVisitorException {	}

	/**
	 * The typed catch and the catch-all have separate pairs, so a subclass that overrides only
	 * visitCatch sees nothing for catch-all handlers.
	 */
	public void visitCatch(TCatch t, C context) throws ProcessVisitorException {	}
	public void endVisitCatch(TCatch t, C context) throws ProcessVisitorException {	}

	/**
	 * Catch-all, compensation handler, termination handler and else all take TActivityContainer,
	 * so a subclass must override by method name, and a shared helper for that type still has to
	 * be called from each override.
	 */
	public void visitCatchAll(TActivityContainer t, C context) throws ProcessVisitorException {	}
	public void endVisitCatchAll(TActivityContainer t, C context) throws ProcessVisitorException {	}

	public void visitEventHandlers(TEventHandlers t, C context) throws ProcessVisitorException {	}
	public void endVisitEventHandlers(TEventHandlers t, C context) throws ProcessVisitorException {	}
	
	public void visitOnEvent(TOnEvent t, C context) throws ProcessVisitorException {	}
	public void endVisitOnEvent(TOnEvent t, C context) throws ProcessVisitorException {	}
	
	public void visitOnAlarmEvent(TOnAlarmEvent t, C context) throws ProcessVisitorException {	}
	public void endVisitOnAlarmEvent(TOnAlarmEvent t, C context) throws ProcessVisitorException {	}
	
	public void visitCompensationHandler(TActivityContainer t, C context) throws ProcessVisitorException {	}
	public void endVisitCompensationHandler(TActivityContainer t, C context) throws ProcessVisitorException {	}
	
	public void visitTerminationHandler(TActivityContainer t, C context) throws ProcessVisitorException {	}
	public void endVisitTerminationHandler(TActivityContainer t, C context) throws ProcessVisitorException {	}
	
	/**
	 * Overriding visitAssign alone leaves visitAssignCopy and visitAssignExtension empty, so code
	 * that must see each copy or extension operation overrides those too.
	 */
	public void visitAssign(TAssign t, C context) throws ProcessVisitorException {	}
	public void endVisitAssign(TAssign t, C context) throws ProcessVisitorException {	}

	public void visitAssignCopy(TCopy t, C context) throws ProcessVisitorException {	}
	
	public void visitAssignExtension(TExtensionAssignOperation t, C context) throws ProcessVisitorException {	}
	
	/**
	 * The empty bodies from here through visitWait cover the activities that have no endVisit
	 * counterpart.
	 */
	public void visitCompensate(TCompensate t, C context) throws ProcessVisitorException {	}
	
	public void visitCompensateScope(TCompensateScope t, C context) throws ProcessVisitorException {	}
	
	public void visitEmpty(TEmpty t, C context) throws ProcessVisitorException {	}
	
	public void visitExit(TExit t, C context) throws ProcessVisitorException {	}
	
	public void visitExtensionActivity(TExtensionActivity t, C context) throws ProcessVisitorException {	}
	
	public void visitReceive(TReceive t, C context) throws ProcessVisitorException {	}

	public void visitReply(TReply t, C context) throws ProcessVisitorException {	}

	public void visitRethrow(TRethrow t, C context) throws ProcessVisitorException {	}

	public void visitThrow(TThrow t, C context) throws ProcessVisitorException {	}

	public void visitValidate(TValidate t, C context) throws ProcessVisitorException {	}

	public void visitWait(TWait t, C context) throws ProcessVisitorException {	}
	
	/**
	 * For flow through while, both halves of each pair default to empty, so a subclass may
	 * override just the opening call or just the closing call.
	 */
	public void visitFlow(TFlow t, C context) throws ProcessVisitorException {	}
	public void endVisitFlow(TFlow t, C context) throws ProcessVisitorException {	}
	
	public void visitForEach(TForEach t, C context) throws ProcessVisitorException {	}
	public void endVisitForEach(TForEach t, C context) throws ProcessVisitorException {	}
	
	/**
	 * visitIf and visitIfCondition both take TIf but are independent no-ops, so overriding one
	 * changes nothing for the other.
	 */
	public void visitIf(TIf t, C context) throws ProcessVisitorException {	}
	public void endVisitIf(TIf t, C context) throws ProcessVisitorException {	}
	
	public void visitInvoke(TInvoke t, C context) throws ProcessVisitorException {	}
	public void endVisitInvoke(TInvoke t, C context) throws ProcessVisitorException {	}
	
	public void visitPick(TPick t, C context) throws ProcessVisitorException {	}
	public void endVisitPick(TPick t, C context) throws ProcessVisitorException {	}
	
	/**
	 * Pick branches for messages and alarms have their own pairs, apart from visitPick and
	 * endVisitPick and apart from the TOnAlarmEvent pair used under event handlers.
	 */
	public void visitOnMessage(TOnMessage t, C context) throws ProcessVisitorException {	}
	public void endVisitOnMessage(TOnMessage t, C context) throws ProcessVisitorException {	}
	
	public void visitOnAlarmPick(TOnAlarmPick t, C context) throws ProcessVisitorException {	}
	public void endVisitOnAlarmPick(TOnAlarmPick t, C context) throws ProcessVisitorException {	}
	
	public void visitRepeatUntil(TRepeatUntil t, C context) throws ProcessVisitorException {	}
	public void endVisitRepeatUntil(TRepeatUntil t, C context) throws ProcessVisitorException {	}
		
	public void visitSequence(TSequence t, C context) throws ProcessVisitorException {	}
	public void endVisitSequence(TSequence t, C context) throws ProcessVisitorException {	}
	
	public void visitWhile(TWhile t, C context) throws ProcessVisitorException {	}
	public void endVisitWhile(TWhile t, C context) throws ProcessVisitorException {	}
	
	/**
	 * The if condition pair, the elseif pair and the else pair below are all separate, so a
	 * subclass that tracks branches needs all three to see each kind of branch.
	 */
	public void visitIfCondition(TIf t, C context) throws ProcessVisitorException {	}
	public void endVisitIfCondition(TIf t, C context) throws ProcessVisitorException {	}

	
	public void visitElseifCondition(TElseif t, C context) throws ProcessVisitorException {	}
	public void endVisitElseifCondition(TElseif t, C context) throws ProcessVisitorException {	}

	/**
	 * The else branch arrives as a TActivityContainer with no condition, unlike the TIf and
	 * TElseif passed to the two pairs above.
	 */
	public void visitElseCondition(TActivityContainer t, C context) throws ProcessVisitorException {	}
	public void endVisitElseCondition(TActivityContainer t, C context) throws ProcessVisitorException {	}
}
