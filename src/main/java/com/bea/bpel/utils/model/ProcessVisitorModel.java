/*
 * Walks a WS-BPEL 2.0 executable process held as XmlBeans objects and calls a ProcessVisitor at
 * each structural element, in document order. Each composite accept method calls the visitor's
 * matching visit method and descends into children only when that returns true. It then calls the
 * matching endVisit method in either case, so the visitor sees nested begin/end pairs. Child
 * activities are found by scanning an element's direct children with an XmlCursor. acceptActivity
 * dispatches them by element name: composite activities go back into the accept methods and leaf
 * activities get a single visit call. The only state held is a static, read-only set of names, so
 * walks on one instance share nothing.
 */
package com.bea.bpel.utils.model;

import com.bea.bpel.BPELConstants;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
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

public class ProcessVisitorModel
{
    /**
     * Element names of the operations an assign may hold: copy and extension assign operations.
     * acceptAssign passes this set to findElements, so any other child of the assign is never
     * handed to the visitor. It is filled once at class load and only read afterwards.
     */
    private static Set<QName> _assignOperations = new HashSet<QName>();
    static {
        _assignOperations.add(BPELConstants.NAME_ASSIGN_COPY);
        _assignOperations.add(BPELConstants.NAME_ASSIGN_EXTENSION);
    }
    
    /**
     * Entry point for a whole process. The order of descent is fixed: the process's own
     * activities, then fault handlers, then event handlers, with each handler block walked only if
     * it is set. A ProcessVisitorException thrown by any visit method propagates straight out, and
     * the pending endVisit calls are skipped because no visitor call is wrapped in try/finally.
     */
    public void acceptProcess(
            ProcessVisitor visitor, TProcess process) 
        throws ProcessVisitorException 
    {
        boolean visitChildren = visitor.visitProcess(process);

        if (visitChildren) {
            acceptActivities(visitor, process);
            if (process.isSetFaultHandlers()) 
                acceptFaultHandlers(visitor, process.getFaultHandlers());
            if (process.isSetEventHandlers()) 
                acceptEventHandlers(visitor, process.getEventHandlers());
        }
        // Runs whether or not children were walked, so a visitor that returned false still gets
        // its end call.
        visitor.endVisitProcess(process);
    }

    /**
     * Scopes are reached from activity lists and also as the single body of onEvent, onAlarm and
     * forEach. Visitors see a scope's parts in this order: activities, fault handlers,
     * compensation handler, termination handler, event handlers.
     */
    public void acceptScope(
            ProcessVisitor visitor, TScope scope) 
        throws ProcessVisitorException 
    {
        boolean visitChildren = visitor.visitScope(scope);
        if (visitChildren) {
            acceptActivities(visitor, scope);
            if (scope.isSetFaultHandlers()) 
                acceptFaultHandlers(visitor, scope.getFaultHandlers());
            if (scope.isSetCompensationHandler())
                acceptCompensationHandler(visitor,
                        scope.getCompensationHandler());
            if (scope.isSetTerminationHandler())
                acceptTerminationHandler(visitor,
                        scope.getTerminationHandler());
            if (scope.isSetEventHandlers())
                acceptEventHandlers(visitor, scope.getEventHandlers());
        }
        visitor.endVisitScope(scope);
    }

    /**
     * Named catch clauses are visited in array order before the optional catchAll, because the two
     * are read separately rather than by walking the children.
     */
    public void acceptFaultHandlers(
            ProcessVisitor visitor, TFaultHandlers handlers) 
        throws ProcessVisitorException 
    {
        boolean visitChildren = visitor.visitFaultHandlers(handlers);
        if (visitChildren) {
            TCatch[] catches = handlers.getCatchArray();
            for (TCatch handler : catches) {
                acceptCatch(visitor, handler);
            }
            if (handlers.isSetCatchAll()) {
                acceptCatchAll(visitor, handlers.getCatchAll());
            }
        }
        visitor.endVisitFaultHandlers(handlers);
    }

    public void acceptCatch(ProcessVisitor visitor, TCatch handler) 
        throws ProcessVisitorException 
    {
        boolean visitChildren = visitor.visitCatch(handler);
        if (visitChildren) {
            acceptActivities(visitor, handler);
        }
        visitor.endVisitCatch(handler);
    }
    
    /**
     * catchAll is typed only as an activity container, so it is walked like any other container,
     * through its direct activity children.
     */
    public void acceptCatchAll(ProcessVisitor visitor, TActivityContainer handler)
        throws ProcessVisitorException
    {
        boolean visitChildren = visitor.visitCatchAll(handler);
        if (visitChildren) {
            acceptActivities(visitor, handler);
        }
        visitor.endVisitCatchAll(handler);
    }

    /**
     * Every onEvent handler is visited before any onAlarm handler, because the two kinds come from
     * separate arrays. Within each kind the array order is kept.
     */
    public void acceptEventHandlers(
            ProcessVisitor visitor, TEventHandlers handlers) 
        throws ProcessVisitorException 
    {
        boolean visitChildren = visitor.visitEventHandlers(handlers);
        if (visitChildren) {
            TOnEvent[] onEventArray = handlers.getOnEventArray();
            for (TOnEvent onEvent : onEventArray) {
                acceptOnEvent(visitor, onEvent);
            }
            TOnAlarmEvent[] onAlarmArray = handlers.getOnAlarmArray();
            for (TOnAlarmEvent onAlarm : onAlarmArray) {
                acceptOnAlarmEvent(visitor, onAlarm);
            }
        }
        visitor.endVisitEventHandlers(handlers);
    }
    
    /**
     * An onEvent holds its work in one scope rather than an activity list. A missing scope is
     * skipped instead of dereferenced, and endVisitOnEvent still runs.
     */
    public void acceptOnEvent(ProcessVisitor visitor, TOnEvent onEvent) 
        throws ProcessVisitorException 
    {
        boolean visitChildren = visitor.visitOnEvent(onEvent);
        if (visitChildren) {
            TScope scope = onEvent.getScope();
            if (scope != null)
                acceptScope(visitor, scope);
        }
        visitor.endVisitOnEvent(onEvent);
    }
    
    /**
     * Same shape as acceptOnEvent, for the alarm variant of an event handler.
     */
    public void acceptOnAlarmEvent(ProcessVisitor visitor, TOnAlarmEvent onAlarmEvent) 
        throws ProcessVisitorException 
    {
        boolean visitChildren = visitor.visitOnAlarmEvent(onAlarmEvent);
        if (visitChildren) {
            TScope scope = onAlarmEvent.getScope();
            if (scope != null)
                acceptScope(visitor, scope);
        }
        visitor.endVisitOnAlarmEvent(onAlarmEvent);
    }
    

    /**
     * Compensation handlers, like termination handlers below, are plain activity containers walked
     * through their direct activity children.
     */
    public void acceptCompensationHandler(
            ProcessVisitor visitor, TActivityContainer handler) 
        throws ProcessVisitorException 
    {
        boolean visitChildren = visitor.visitCompensationHandler(handler);
        if (visitChildren) {
            acceptActivities(visitor, handler);
        }
        visitor.endVisitCompensationHandler(handler);
    }

    public void acceptTerminationHandler(
            ProcessVisitor visitor, TActivityContainer handler) 
        throws ProcessVisitorException 
    {
        boolean visitChildren = visitor.visitTerminationHandler(handler);
        if (visitChildren) {
            acceptActivities(visitor, handler);
        }
        visitor.endVisitTerminationHandler(handler);
    }

    /**
     * Assign operations are not activities, so they are collected with findElements and
     * _assignOperations instead of findActivities. Each one gets a single visit call with no end
     * call. Example: for children copy, X, copy, where X's name is not in the set, there are two
     * visitAssignCopy calls in that order. A child whose name is in the set but whose object is
     * neither TCopy nor TExtensionAssignOperation gets no call.
     */
    public void acceptAssign(ProcessVisitor visitor, TAssign activity)
        throws ProcessVisitorException 
    {
        boolean visitChildren = visitor.visitAssign(activity);
        if (visitChildren) {
            List<XmlObject> operations = findElements(activity, _assignOperations);
            for (XmlObject operation : operations) {
                if (operation instanceof TCopy)
                    visitor.visitAssignCopy((TCopy) operation);
                else if (operation instanceof TExtensionAssignOperation)
                    visitor.visitAssignExtension((TExtensionAssignOperation) operation);
            }
        }
        visitor.endVisitAssign(activity);
    }
     
    /**
     * Flow children are visited one after another in document order, the same way as a sequence's.
     */
    public void acceptFlow(ProcessVisitor visitor, TFlow activity)
        throws ProcessVisitorException
    {
        boolean visitChildren = visitor.visitFlow(activity);
        if (visitChildren) {
            acceptActivities(visitor, activity);
        }
        visitor.endVisitFlow(activity);
    }

    /**
     * The forEach body is its single child scope. A null scope is skipped, as in acceptOnEvent.
     */
    public void acceptForEach(ProcessVisitor visitor, TForEach activity)
        throws ProcessVisitorException
    {
        boolean visitChildren = visitor.visitForEach(activity);
        if (visitChildren) {
            TScope scope = activity.getScope();
            if (scope != null)
                acceptScope(visitor, scope);
        }
        visitor.endVisitForEach(activity);
    }
    
    /**
     * Branches are visited in this order: the if branch, each elseif in array order, then the
     * optional else. The if branch has no wrapper element, because its activity sits directly
     * under the if element. The TIf itself is therefore passed to acceptIfCondition as the
     * container. Elseif and else are left to the calls below only as long as
     * ProcessVisitorConstants.isActivity rejects their names.
     */
    public void acceptIf(ProcessVisitor visitor, TIf activity) 
        throws ProcessVisitorException
    {
        boolean visitChildren = visitor.visitIf(activity);
        if (visitChildren) {
            acceptIfCondition(visitor, activity);
            
            TElseif[] conditions = activity.getElseifArray();
            for (TElseif condition : conditions) {
                acceptElseifCondition(visitor, condition);
            }
            
            if (activity.isSetElse()) {
                acceptElseCondition(visitor, activity.getElse());
            }
        }
        visitor.endVisitIf(activity);
    }
    
    /**
     * Receives the whole TIf, not a separate branch object, and walks only the activity children
     * directly under it.
     */
    public void acceptIfCondition(ProcessVisitor visitor, TIf condition)
        throws ProcessVisitorException
    {
        boolean visitChildren = visitor.visitIfCondition(condition);
        if (visitChildren) {
            acceptActivities(visitor, condition);
        }
        visitor.endVisitIfCondition(condition);
    }
    
    public void acceptElseifCondition(ProcessVisitor visitor, TElseif condition)
        throws ProcessVisitorException
    {
        boolean visitChildren = visitor.visitElseifCondition(condition);
        if (visitChildren) {
            acceptActivities(visitor, condition);
        }
        visitor.endVisitElseifCondition(condition);
    }
    
    public void acceptElseCondition(ProcessVisitor visitor, TActivityContainer condition)
        throws ProcessVisitorException
    {
        boolean visitChildren = visitor.visitElseCondition(condition);
        if (visitChildren) {
            acceptActivities(visitor, condition);
        }
        visitor.endVisitElseCondition(condition);
    }
    
    /**
     * An invoke has no child activity list. Only its inline catch clauses, catchAll and
     * compensation handler are walked, in that order.
     */
    public void acceptInvoke(ProcessVisitor visitor, TInvoke activity)
        throws ProcessVisitorException
    {
        boolean visitChildren = visitor.visitInvoke(activity);
        if (visitChildren) {
            TCatch[] catches = activity.getCatchArray();
            for (TCatch handler : catches) {
                acceptCatch(visitor, handler);
            }
            if (activity.isSetCatchAll()) {
                acceptCatchAll(visitor, activity.getCatchAll());
            }
            if (activity.isSetCompensationHandler())
                acceptCompensationHandler(visitor, 
                        activity.getCompensationHandler());
        }
        visitor.endVisitInvoke(activity);
    }

    /**
     * Every onMessage branch is visited before any onAlarm branch, because they come from separate
     * arrays.
     */
    public void acceptPick(ProcessVisitor visitor, TPick activity)
        throws ProcessVisitorException
    {
        boolean visitChildren = visitor.visitPick(activity);
        if (visitChildren) {
            TOnMessage[] onMessageArray = activity.getOnMessageArray();
            for (TOnMessage onMessage : onMessageArray) {
                acceptOnMessage(visitor, onMessage);
            }
            TOnAlarmPick[] onAlarmArray = activity.getOnAlarmArray();
            for (TOnAlarmPick onAlarmPick : onAlarmArray) {
                acceptOnAlarmPick(visitor, onAlarmPick);
            }
        }
        visitor.endVisitPick(activity);
    }
    
    public void acceptOnMessage(ProcessVisitor visitor, TOnMessage onMessage)
        throws ProcessVisitorException
    {
        boolean visitChildren = visitor.visitOnMessage(onMessage);
        if (visitChildren) {
            acceptActivities(visitor, onMessage);
        }
        visitor.endVisitOnMessage(onMessage);
    }
    
    public void acceptOnAlarmPick(ProcessVisitor visitor, TOnAlarmPick onAlarmPick)
        throws ProcessVisitorException
    {
        boolean visitChildren = visitor.visitOnAlarmPick(onAlarmPick);
        if (visitChildren) {
            acceptActivities(visitor, onAlarmPick);
        }
        visitor.endVisitOnAlarmPick(onAlarmPick);
    }

    /**
     * The loop body is walked once. The traversal follows the structure of the process, not how it
     * runs.
     */
    public void acceptRepeatUntil(ProcessVisitor visitor, TRepeatUntil activity)
        throws ProcessVisitorException
    {
        boolean visitChildren = visitor.visitRepeatUntil(activity);
        if (visitChildren) {
            acceptActivities(visitor, activity);
        }
        visitor.endVisitRepeatUntil(activity);
    }
    
    public void acceptSequence(ProcessVisitor visitor, TSequence activity)
        throws ProcessVisitorException
    {
        boolean visitChildren = visitor.visitSequence(activity);
        if (visitChildren) {
            acceptActivities(visitor, activity);
        }
        visitor.endVisitSequence(activity);
    }

    public void acceptWhile(ProcessVisitor visitor, TWhile activity)
        throws ProcessVisitorException
    {
        boolean visitChildren = visitor.visitWhile(activity);
        if (visitChildren) {
            acceptActivities(visitor, activity);
        }
        visitor.endVisitWhile(activity);
    }
    
    /**
     * Protected so a subclass can change how container children are walked. acceptActivity
     * dispatches each child and, for composite activities, recurses back into this method, so Java
     * stack depth grows with the nesting depth of the process.
     */
    protected void acceptActivities(
            ProcessVisitor visitor, XmlObject container)
        throws ProcessVisitorException 
    {
        List<XmlObject> activities = findActivities(container);
        for (XmlObject activity : activities) {
            acceptActivity(visitor, activity);
        }
    }
    
    /**
     * Scans only direct children, not deeper descendants; nested activities are reached through
     * the recursion in acceptActivity. A container with no child elements gives an empty list. The
     * finally block disposes the cursor on every path, including the early return.
     */
    protected List<XmlObject> findActivities(XmlObject container) {
        XmlCursor cursor = container.newCursor();
        try {
            List<XmlObject> activities = new ArrayList<XmlObject>();
            if (!cursor.toFirstChild())
                return activities;
            do {
                // In a do-while, continue jumps to the while condition, so toNextSibling still
                // runs and a skipped child does not stall the loop.
                if (!ProcessVisitorConstants.isActivity(cursor.getName())) 
                    continue;
                activities.add(cursor.getObject());
            }
            while (cursor.toNextSibling());
            return activities;
        }
        finally {
            cursor.dispose();
        }
    }
    
    /**
     * Same scan as findActivities, but each child's name is tested against the given set instead
     * of the activity check. QName equality compares namespace and local part, so a same-named
     * element in another namespace does not match.
     */
    protected List<XmlObject> findElements(XmlObject container, Set<QName> names) {
        XmlCursor cursor = container.newCursor();
        try {
            List<XmlObject> elements = new ArrayList<XmlObject>();
            if (!cursor.toFirstChild())
                return elements;
            do {
                if (!names.contains(cursor.getName())) 
                    continue;
                elements.add(cursor.getObject());
            }
            while (cursor.toNextSibling());
            return elements;
        }
        finally {
            cursor.dispose();
        }
    }
    
    /**
     * Dispatches on the integer code ProcessVisitorConstants.getCode returns for the element name.
     * Composite activities go to their accept method and get visit/endVisit pairs. Leaf activities
     * get one visit call, with no endVisit and no children walked. A name with no case here ends
     * the whole walk with ProcessVisitorException, so a new activity kind needs a case here as
     * well as a code. The cursor is used only to read the name and is disposed in finally.
     */
    protected void acceptActivity(ProcessVisitor visitor, XmlObject activity)
        throws ProcessVisitorException
    {
        XmlCursor cursor = activity.newCursor();
        try {
            // Each cast assumes the bound XmlBeans type for that name; a mismatch throws
            // ClassCastException.
            switch (ProcessVisitorConstants.getCode(cursor.getName())) {
                // alphabetic order
                case ProcessVisitorConstants.CODE_ASSIGN:
                    acceptAssign(visitor, (TAssign) activity);
                    break;
                case ProcessVisitorConstants.CODE_COMPENSATE:
                    visitor.visitCompensate((TCompensate) activity);
                    break;
                case ProcessVisitorConstants.CODE_COMPENSATE_SCOPE:
                    visitor.visitCompensateScope((TCompensateScope) activity);
                    break;
                case ProcessVisitorConstants.CODE_EMPTY:
                    visitor.visitEmpty((TEmpty) activity);
                    break;
                case ProcessVisitorConstants.CODE_EXIT:
                    visitor.visitExit((TExit) activity);
                    break;
                case ProcessVisitorConstants.CODE_EXTENSION_ACTIVITY:
                    visitor.visitExtensionActivity((TExtensionActivity) activity);
                    break;
                case ProcessVisitorConstants.CODE_FLOW:
                    acceptFlow(visitor, (TFlow) activity);
                    break;
                case ProcessVisitorConstants.CODE_FOREACH:
                    acceptForEach(visitor, (TForEach) activity);                    
                    break;
                case ProcessVisitorConstants.CODE_IF:
                    acceptIf(visitor, (TIf) activity);
                    break;
                case ProcessVisitorConstants.CODE_INVOKE:
                    acceptInvoke(visitor, (TInvoke) activity);
                    break;
                case ProcessVisitorConstants.CODE_PICK:
                    acceptPick(visitor, (TPick) activity);
                    break;
                case ProcessVisitorConstants.CODE_RECEIVE:
                    visitor.visitReceive((TReceive) activity);
                    break;
                case ProcessVisitorConstants.CODE_REPEAT_UNTIL:
                    acceptRepeatUntil(visitor, (TRepeatUntil) activity);
                    break;
                case ProcessVisitorConstants.CODE_REPLY:
                    visitor.visitReply((TReply) activity);
                    break;
                case ProcessVisitorConstants.CODE_RETHROW:
                    visitor.visitRethrow((TRethrow) activity);
                    break;
                case ProcessVisitorConstants.CODE_SCOPE:
                    acceptScope(visitor, (TScope) activity);
                    break;
                case ProcessVisitorConstants.CODE_SEQUENCE:
                    acceptSequence(visitor, (TSequence) activity);
                    break;
                case ProcessVisitorConstants.CODE_THROW:
                    visitor.visitThrow((TThrow) activity);
                    break;
                case ProcessVisitorConstants.CODE_VALIDATE:
                    visitor.visitValidate((TValidate) activity);
                    break;
                case ProcessVisitorConstants.CODE_WAIT:
                    visitor.visitWait((TWait) activity);
                    break;
                case ProcessVisitorConstants.CODE_WHILE:
                    acceptWhile(visitor, (TWhile) activity);
                    break;
                default:
                    throw new ProcessVisitorException("unknown activity");
            }
        }
        finally {
            cursor.dispose();
        }
    }
}
