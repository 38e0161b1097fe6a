/*
 * Fans every process-visitor callback out to an ordered list of handlers, so several independent
 * ProcessVisitorHandler implementations can observe one walk over a WS-BPEL process model. The
 * walker calls a method once on the chain, and the chain calls the same method, with the same node
 * and the same context object, on each registered handler in the order they were added. Because
 * the context is one shared C instance, a handler earlier in the list can leave state in it that
 * later handlers see during the same callback. The handler list, filled through addHandler and
 * removeHandler, is the only state the chain holds.
 */
package com.bea.bpel.utils.model;

import java.util.ArrayList;
import java.util.List;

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
 * Implements the same interface it dispatches to, so a chain can be registered inside another
 * chain or passed anywhere a single handler is expected. Each callback is a plain forward loop
 * with no catch, so a ProcessVisitorException from one handler ends the loop at once: it
 * propagates to the walker, and the handlers after it are not called for that node.
 */
public class ProcessVisitorHandlerChain<C> implements ProcessVisitorHandler<C> {

  /**
   * List order is dispatch order. ArrayList keeps duplicates and nulls, so a handler added twice
   * receives every callback twice, and a null entry makes the next dispatch throw
   * NullPointerException when the loop calls through it. Because the field is protected,
   * subclasses can read or reorder it directly.
   */
  protected List<ProcessVisitorHandler<C>> _handlers = new ArrayList<ProcessVisitorHandler<C>>();
  
  /**
   * Add an additional handler in the chain
   * @param handler the visitor handler
   */
  public void addHandler(ProcessVisitorHandler<C> handler) {
    // Appends to the end, so the new handler runs after every handler already present. For
    // example, with [A, B] followed by addHandler(C), each callback reaches A, then B, then C. If
    // this is called from inside a callback while the chain is iterating, the enhanced for loop
    // throws ConcurrentModificationException on its next step.
    _handlers.add(handler); 
  }
  
  /**
   * Remove a handler in the chain
   * @param handler the visitor handler
   */
  public void removeHandler(ProcessVisitorHandler<C> handler) {
    // List.remove(Object) drops only the first entry equal to the argument by equals. A handler
    // added twice therefore still receives callbacks once after a single removal. Removing a
    // handler that is not present leaves the list unchanged and reports nothing. As with
    // addHandler, changing the list during a dispatch breaks the running loop.
    _handlers.remove(handler); 
  }
  
  /**
   * Opening callback for the whole process. With an empty chain, this method and every other one
   * does nothing, so an empty chain behaves as a no-op handler.
   */
  public void visitProcess(TProcess process, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.visitProcess(process, context); 
    }
  }

  /**
   * End callbacks iterate forward just like the opening ones, not in reverse. With [A, B], a
   * process produces A.visitProcess, B.visitProcess, then the children, then A.endVisitProcess,
   * B.endVisitProcess. Handlers that push and pop state on the shared context therefore must not
   * assume their end calls nest inside each other's.
   */
  public void endVisitProcess(TProcess process, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.endVisitProcess(process, context); 
    }
  }

  public void visitScope(TScope scope, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.visitScope(scope, context); 
    }
  }

  public void endVisitScope(TScope scope, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.endVisitScope(scope, context); 
    }
  }

  public void visitFaultHandlers(TFaultHandlers handlers, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.visitFaultHandlers(handlers, context); 
    }
  }

  public void endVisitFaultHandlers(TFaultHandlers handlers, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.endVisitFaultHandlers(handlers, context); 
    }
  }

  /**
   * The catch node is forwarded as is; the chain never reads it, so any filtering by fault name or
   * variable is left to each handler.
   */
  public void visitCatch(TCatch handler, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.visitCatch(handler, context); 
    }  }

  public void endVisitCatch(TCatch handler, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.endVisitCatch(handler, context); 
    }  }

  /**
   * Catch-all, compensation handler, termination handler and else branch all arrive as
   * TActivityContainer. The type alone does not tell them apart, so a handler knows which
   * construct it is seeing only from the method that was called.
   */
  public void visitCatchAll(TActivityContainer handler, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.visitCatchAll(handler, context); 
    }  }

  public void endVisitCatchAll(TActivityContainer handler, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.endVisitCatchAll(handler, context); 
    } 
  }

  /**
   * The event-handler container gets its own begin and end pair, separate from the per-event
   * callbacks below that the walker issues for its contents.
   */
  public void visitEventHandlers(TEventHandlers handlers, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.visitEventHandlers(handlers, context); 
    } 
  }

  public void endVisitEventHandlers(TEventHandlers handlers, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.endVisitEventHandlers(handlers, context); 
    } 
  }

  public void visitOnEvent(TOnEvent onEvent, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.visitOnEvent(onEvent, context); 
    } 
  }

  public void endVisitOnEvent(TOnEvent onEvent, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.endVisitOnEvent(onEvent, context); 
    } 
  }

  public void visitOnAlarmEvent(TOnAlarmEvent onAlarmEvent, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.visitOnAlarmEvent(onAlarmEvent, context); 
    } 
  }

  public void endVisitOnAlarmEvent(TOnAlarmEvent onAlarmEvent, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.endVisitOnAlarmEvent(onAlarmEvent, context); 
    } 
  }

  public void visitCompensationHandler(TActivityContainer handler, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.visitCompensationHandler(handler, context); 
    } 
  }

  public void endVisitCompensationHandler(TActivityContainer handler, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.endVisitCompensationHandler(handler, context); 
    } 
  }

  public void visitTerminationHandler(TActivityContainer handler, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.visitTerminationHandler(handler, context); 
    } 
  }

  public void endVisitTerminationHandler(TActivityContainer handler, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.endVisitTerminationHandler(handler, context); 
    } 
  }

  /**
   * The assign activity opens here, and its individual operations arrive through visitAssignCopy
   * and visitAssignExtension before endVisitAssign closes it.
   */
  public void visitAssign(TAssign activity, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.visitAssign(activity, context); 
    } 
  }

  public void endVisitAssign(TAssign activity, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.endVisitAssign(activity, context); 
    } 
  }

  /**
   * From here through visitWait the chain offers only a begin call. Copy and extension-assign
   * operations, and the leaf activities that follow, have no matching end method to forward, so a
   * handler cannot rely on a paired end call to close state it opens in these callbacks.
   */
  public void visitAssignCopy(TCopy copy, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.visitAssignCopy(copy, context); 
    } 
  }

  public void visitAssignExtension(TExtensionAssignOperation operation, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.visitAssignExtension(operation, context); 
    } 
  }

  public void visitCompensate(TCompensate activity, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.visitCompensate(activity, context); 
    } 
  }

  public void visitCompensateScope(TCompensateScope activity, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.visitCompensateScope(activity, context); 
    } 
  }

  public void visitEmpty(TEmpty activity, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.visitEmpty(activity, context); 
    } 
  }

  public void visitExit(TExit activity, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.visitExit(activity, context); 
    } 
  }

  public void visitExtensionActivity(TExtensionActivity activity, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.visitExtensionActivity(activity, context); 
    } 
  }

  /**
   * Receive is forwarded as a single begin-only call, unlike invoke further down, which has an end
   * call as well.
   */
  public void visitReceive(TReceive activity, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.visitReceive(activity, context); 
    } 
  }

  public void visitReply(TReply activity, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.visitReply(activity, context); 
    } 
  }

  public void visitRethrow(TRethrow activity, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.visitRethrow(activity, context); 
    } 
  }

  public void visitThrow(TThrow activity, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.visitThrow(activity, context); 
    } 
  }

  public void visitValidate(TValidate activity, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.visitValidate(activity, context); 
    } 
  }

  public void visitWait(TWait activity, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.visitWait(activity, context); 
    } 
  }

  /**
   * From flow onward the structured activities come back as begin and end pairs. The forward-order
   * rule applies to both halves, and a handler's callbacks for child activities fall between its
   * begin and end calls only if the walker visits the children in between.
   */
  public void visitFlow(TFlow activity, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.visitFlow(activity, context); 
    } 
  }

  public void endVisitFlow(TFlow activity, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.endVisitFlow(activity, context); 
    } 
  }

  public void visitForEach(TForEach activity, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.visitForEach(activity, context); 
    } 
  }

  public void endVisitForEach(TForEach activity, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.endVisitForEach(activity, context); 
    } 
  }

  /**
   * visitIf and visitIfCondition both take a TIf. The chain forwards whichever one the walker
   * invokes and does not link the two calls itself.
   */
  public void visitIf(TIf activity, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.visitIf(activity, context); 
    } 
  }

  public void endVisitIf(TIf activity, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.endVisitIf(activity, context); 
    } 
  }

  /**
   * Invoke is the one messaging activity with an end callback here, so handlers can bracket
   * whatever the walker visits inside it.
   */
  public void visitInvoke(TInvoke activity, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.visitInvoke(activity, context); 
    } 
  }

  public void endVisitInvoke(TInvoke activity, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.endVisitInvoke(activity, context); 
    } 
  }

  public void visitPick(TPick activity, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.visitPick(activity, context); 
    } 
  }

  public void endVisitPick(TPick activity, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.endVisitPick(activity, context); 
    } 
  }

  /**
   * onMessage and onAlarmPick, the branches of a pick, have their own node types and forwarding
   * pairs. They are distinct from onEvent and onAlarmEvent above, so a handler can tell which
   * construct a branch belongs to from the method alone.
   */
  public void visitOnMessage(TOnMessage onMessage, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.visitOnMessage(onMessage, context); 
    } 
  }

  public void endVisitOnMessage(TOnMessage onMessage, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.endVisitOnMessage(onMessage, context); 
    } 
  }

  public void visitOnAlarmPick(TOnAlarmPick onAlarmPick, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.visitOnAlarmPick(onAlarmPick, context); 
    } 
  }

  public void endVisitOnAlarmPick(TOnAlarmPick onAlarmPick, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.endVisitOnAlarmPick(onAlarmPick, context); 
    } 
  }

  public void visitRepeatUntil(TRepeatUntil activity, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.visitRepeatUntil(activity, context); 
    } 
  }

  public void endVisitRepeatUntil(TRepeatUntil activity, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.endVisitRepeatUntil(activity, context); 
    } 
  }

  public void visitSequence(TSequence activity, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.visitSequence(activity, context); 
    } 
  }

  public void endVisitSequence(TSequence activity, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.endVisitSequence(activity, context); 
    } 
  }

  public void visitWhile(TWhile activity, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.visitWhile(activity, context); 
    } 
  }

  public void endVisitWhile(TWhile activity, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.endVisitWhile(activity, context); 
    } 
  }

  /**
   * The condition callbacks receive the same TIf type as visitIf. A handler that needs both must
   * keep any link between them on the shared context, because the chain passes each call through
   * unchanged.
   */
  public void visitIfCondition(TIf condition, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.visitIfCondition(condition, context); 
    } 
  }

  public void endVisitIfCondition(TIf condition, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.endVisitIfCondition(condition, context); 
    } 
  }

  /**
   * Each elseif branch is forwarded with its own TElseif node, so handlers get one begin and end
   * pair per branch, in whatever order the walker visits them.
   */
  public void visitElseifCondition(TElseif condition, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.visitElseifCondition(condition, context); 
    } 
  }

  public void endVisitElseifCondition(TElseif condition, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.endVisitElseifCondition(condition, context); 
    } 
  }

  /**
   * The else branch has no node type of its own here and is passed as its TActivityContainer, so
   * it is recognised only by this method.
   */
  public void visitElseCondition(TActivityContainer condition, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.visitElseCondition(condition, context); 
    } 
  }

  /**
   * Like every other method, this forwards without catching. An exception thrown by one handler
   * here skips the end calls of all handlers after it, which can leave state they opened on the
   * shared context unclosed for the rest of the walk.
   */
  public void endVisitElseCondition(TActivityContainer condition, C context) throws ProcessVisitorException {
    for (ProcessVisitorHandler<C> hdlr : _handlers) {
      hdlr.endVisitElseCondition(condition, context); 
    } 
  }

}
