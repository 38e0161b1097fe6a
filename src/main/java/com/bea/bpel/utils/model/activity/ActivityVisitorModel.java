/*
 * Walks a BPEL process and reports its activities and branches to an ActivityVisitor. accept wraps
 * the visitor in a ProcessVisitorImpl and hands it to ProcessVisitorModel, which calls the typed
 * visit and endVisit callbacks; a ProcessVisitorException is rethrown as an
 * IllegalArgumentException. ProcessVisitorImpl keeps a stack of open activities: each activity
 * callback reports and pushes its activity, and the matching end pops it, so the top of the stack
 * is the innermost enclosing activity. Handlers, elseif, else and an if's 'then' element are
 * reported as branches of that top activity, as is any activity whose top-of-stack parent is a
 * flow, forEach, while or repeatUntil.
 */
package com.bea.bpel.utils.model.activity;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.utils.model.ProcessVisitor;
import com.bea.bpel.utils.model.ProcessVisitorAdapter;
import com.bea.bpel.utils.model.ProcessVisitorException;
import com.bea.bpel.utils.model.ProcessVisitorModel;
import com.bea.bpel.utils.model.ProcessVisitorUtils;
import com.bea.bpel.utils.model.activity.ActivityVisitor.Activity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.Stack;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TActivityContainer;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TAssign;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TBooleanExpr;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TCatch;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TCompensate;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TCompensateScope;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TCopy;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TElseif;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TEmpty;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TExit;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TExtensionAssignOperation;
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
 * Visitor for BPEL activities.
 * 
 */
public class ActivityVisitorModel
{
    /**
     * Names of enclosing activities whose directly nested activities are also reported as
     * branches; the check looks only at the activity on top of the stack.
     */
    private static final Set<QName> BRANCH_PARENTS;
    
    static
    {
        Set<QName> names = new HashSet<QName>( Arrays.asList( new QName[] {
                BPELConstants.NAME_FLOW,
                BPELConstants.NAME_FOREACH,
                BPELConstants.NAME_WHILE,
                BPELConstants.NAME_REPEAT_UNTIL,
        } ) );
        BRANCH_PARENTS = names;
    }
    
    /**
     * Each call builds a fresh ProcessVisitorImpl, and so a fresh, empty stack; callers must not
     * pass null, since the null checks are only assertions.
     */
    public void accept( ActivityVisitor visitor, TProcess process )
    {
        assert( process != null );
        assert( visitor != null );
        
        final ProcessVisitor processVisitor = new ProcessVisitorImpl( visitor );
        
        ProcessVisitorModel model = new ProcessVisitorModel();
        try
        {
            model.acceptProcess( processVisitor, process );
        }
        catch( ProcessVisitorException e )
        {
            // The checked exception is converted to an unchecked one, keeping both its message and
            // its cause.
            throw new IllegalArgumentException( e.getMessage(), e );
        }
    }
    
    /**
     * The ID is computed once in the constructor through ActivityIDResolver. An activity that is
     * also a branch gets two ActivityImpl instances, one per callback; they have equal IDs but are
     * different objects.
     */
    private static class ActivityImpl 
        implements Activity 
    {
        private final String id;
        private final XmlObject definition;
        
        private ActivityImpl( XmlObject definition )
        {
            this.id = ActivityIDResolver.getActivityID( definition );
            this.definition = definition;
        }
        
        public String getID()
        {
            return id;
        }
        
        public XmlObject getDefinition()
        {
            return definition;
        }
    }
    
    private class ProcessVisitorImpl
        extends ProcessVisitorAdapter
    {
        private final ActivityVisitor visitor;
        /**
         * The top is the innermost activity whose visit has begun and whose end has not yet run.
         * Branch-only elements such as handlers are never pushed, so activities inside a handler
         * see the enclosing scope or process on top.
         */
        private final Stack<Activity> activityStack = new Stack<Activity>();
        
        private ProcessVisitorImpl( ActivityVisitor visitor )
        {
            this.visitor = visitor;
        }
        
        /**
         * The stack is empty only while the process itself is being visited, so the process is
         * never a branch.
         */
        private boolean isBranchBasedOnParentActivity()
        {
            if( activityStack.isEmpty() )
            {
                return false;
            }
            
            QName parentName = ProcessVisitorUtils.getName( activityStack.peek().getDefinition() );
            return BRANCH_PARENTS.contains( parentName );
        }
        
        private void visitActivity( XmlObject object )
        {
            if( isBranchBasedOnParentActivity() )
            {
                visitBranch( object );
            }
            
            Activity activity = new ActivityImpl( object );
            visitor.visitActivity( activity );
            
            activityStack.push( activity );
        }
        
        /**
         * Every push in visitActivity needs exactly one pop. Otherwise a finished activity stays
         * on top and later elements are reported as its branches.
         */
        private void endVisitActivity()
        {
            activityStack.pop();
        }
        
        /**
         * Stack.peek throws EmptyStackException on an empty stack, so a branch can only be
         * reported once the process has been pushed.
         */
        private void visitBranch( XmlObject object )
        {
            Activity parent = activityStack.peek();
            assert( parent != null );
            
            visitor.visitBranch( parent, new ActivityImpl( object ) );
        }
        
        /**
         * Visit callbacks that return boolean have endVisit counterparts that pop. Void callbacks
         * further down push and pop at once, because they have no matching end callback.
         */
        @Override
        public boolean visitProcess( TProcess process ) 
            throws ProcessVisitorException
        {
            visitActivity( process );
            return true;
        }
        
        @Override
        public void endVisitProcess( TProcess process ) 
            throws ProcessVisitorException
        {
            endVisitActivity();
        }
        
      //Scope
        @Override
        public boolean visitScope( TScope scope )
            throws ProcessVisitorException
        {
            visitActivity( scope );
            return true;
        }
        
        @Override
        public void endVisitScope( TScope scope )
            throws ProcessVisitorException
        {
            endVisitActivity();
        }
        
      //Fault Handlers
        @Override
        public boolean visitCatch( TCatch handler )
            throws ProcessVisitorException
        {
            // The handler is reported as a branch of the activity on top, normally the enclosing
            // scope or process, but it is not pushed.
            visitBranch( handler );
            return true;
        }
        
        @Override
        public boolean visitCatchAll( TActivityContainer handler )
            throws ProcessVisitorException
        {
            visitBranch( handler );
            return true;
        }
        
      //OnEvent
        @Override
        public boolean visitOnEvent( TOnEvent onEvent )
            throws ProcessVisitorException
        {
            // onEvent and onAlarm handlers are branches of the activity on top and are not pushed.
            visitBranch( onEvent );
            return true;
        }
        
      //OnAlarm
        @Override
        public boolean visitOnAlarmEvent( TOnAlarmEvent onAlarmEvent )
            throws ProcessVisitorException
        {
            visitBranch( onAlarmEvent );
            return true;
        }
        
      //Compensation/Termination Handlers
        @Override
        public boolean visitCompensationHandler( TActivityContainer handler )
            throws ProcessVisitorException
        {
            visitBranch( handler );
            return true;
        }
        
        @Override
        public boolean visitTerminationHandler( TActivityContainer handler )
            throws ProcessVisitorException
        {
            visitBranch( handler );
            return true;
        }
        
      //Activities
        @Override
        public boolean visitAssign( TAssign activity )
            throws ProcessVisitorException
        {
            visitActivity( activity );
            return true;
        }
        
        @Override
        public void endVisitAssign( TAssign activity )
            throws ProcessVisitorException
        {
            endVisitActivity();
        }
        
        /**
         * A copy counts as an activity, with the enclosing assign on top of the stack; since
         * assign is not in BRANCH_PARENTS, the copy is not also reported as a branch.
         */
        @Override
        public void visitAssignCopy( TCopy copy )
            throws ProcessVisitorException
        {
            visitActivity( copy );
            endVisitActivity();
        }
        
        @Override
        public void visitAssignExtension( TExtensionAssignOperation operation )
            throws ProcessVisitorException
        {
            visitActivity( operation );
            endVisitActivity();
        }
        
        @Override
        public void visitCompensate( TCompensate activity )
            throws ProcessVisitorException
        {
            visitActivity( activity );
            endVisitActivity();
        }
        
        @Override
        public void visitCompensateScope( TCompensateScope activity )
            throws ProcessVisitorException
        {
            visitActivity( activity );
            endVisitActivity();
        }
        
        @Override
        public void visitEmpty( TEmpty activity )
            throws ProcessVisitorException
        {
            visitActivity( activity );
            endVisitActivity();
        }
        
        @Override
        public void visitExit( TExit activity )
            throws ProcessVisitorException
        {
            visitActivity( activity );
            endVisitActivity();
        }
        
        @Override
        public void visitReceive( TReceive activity )
            throws ProcessVisitorException
        {
            visitActivity( activity );
            endVisitActivity();
        }
        
        @Override
        public void visitReply( TReply activity )
        throws ProcessVisitorException
        {
            visitActivity( activity );
            endVisitActivity();
        }
        
        @Override
        public void visitRethrow( TRethrow activity )
        throws ProcessVisitorException
        {
            visitActivity( activity );
            endVisitActivity();
        }
        
        @Override
        public void visitThrow( TThrow activity )
        throws ProcessVisitorException
        {
            visitActivity( activity );
            endVisitActivity();
        }
        
        @Override
        public void visitValidate( TValidate activity )
            throws ProcessVisitorException
        {
            visitActivity( activity );
            endVisitActivity();
        }
        
        @Override
        public void visitWait( TWait activity )
            throws ProcessVisitorException
        {
            visitActivity( activity );
            endVisitActivity();
        }
        
      //Structured activities
        @Override
        public boolean visitFlow( TFlow activity )
            throws ProcessVisitorException
        {
            // The flow stays on the stack until endVisitFlow, so each activity nested directly in
            // it is reported as a branch. A flow with three child activities yields three
            // visitBranch calls with the flow as parent.
            visitActivity( activity );
            return true;
        }
        
        @Override
        public void endVisitFlow( TFlow activity )
            throws ProcessVisitorException
        {
            endVisitActivity();
        }
        
        @Override
        public boolean visitForEach( TForEach activity )
            throws ProcessVisitorException
        {
            visitActivity( activity );
            return true;
        }
        
        @Override
        public void endVisitForEach( TForEach activity )
            throws ProcessVisitorException
        {
            endVisitActivity();
        }
        
        @Override
        public boolean visitIf( TIf activity )
            throws ProcessVisitorException
        {
            // The if is pushed here so that its 'then', elseif and else parts are reported with
            // the if as parent by the condition callbacks below.
            visitActivity( activity );
            return true;
        }
        
        @Override
        public void endVisitIf( TIf activity )
            throws ProcessVisitorException
        {
            endVisitActivity();
        }
        
      //Communication
        @Override
        public boolean visitInvoke( TInvoke activity )
            throws ProcessVisitorException
        {
            visitActivity( activity );
            return true;
        }
        
        @Override
        public void endVisitInvoke( TInvoke activity )
            throws ProcessVisitorException
        {
            endVisitActivity();
        }
        
        @Override
        public boolean visitPick( TPick activity )
            throws ProcessVisitorException
        {
            visitActivity( activity );
            return true;
        }
        
        @Override
        public void endVisitPick( TPick activity )
            throws ProcessVisitorException
        {
            endVisitActivity();
        }
        
        @Override
        public boolean visitOnMessage( TOnMessage onMessage )
        throws ProcessVisitorException
        {
            // onMessage is pushed as an activity, so an activity nested in it sees onMessage on
            // top rather than the pick. Pick is not in BRANCH_PARENTS, so onMessage itself is not
            // reported as a branch.
            visitActivity( onMessage );
            return true;
        }
        
        @Override
        public void endVisitOnMessage( TOnMessage onMessage )
        throws ProcessVisitorException
        {
            endVisitActivity();
        }
        
        @Override
        public boolean visitOnAlarmPick( TOnAlarmPick onAlarmPick )
            throws ProcessVisitorException
        {
            // onAlarm inside a pick is handled like onMessage: it is pushed and popped as an
            // activity.
            visitActivity( onAlarmPick );
            return true;
        }
        
        @Override
        public void endVisitOnAlarmPick( TOnAlarmPick onAlarmPick )
            throws ProcessVisitorException
        {
            endVisitActivity();
        }
        
      //Repeatable Constructs
        @Override
        public boolean visitRepeatUntil( TRepeatUntil activity )
            throws ProcessVisitorException
        {
            visitActivity( activity );
            return true;
        }
        
        @Override
        public void endVisitRepeatUntil( TRepeatUntil activity )
            throws ProcessVisitorException
        {
            endVisitActivity();
        }
        
      //Sequential Control Patterns
        @Override
        public boolean visitSequence( TSequence activity )
            throws ProcessVisitorException
        {
            visitActivity( activity );
            return true;
        }
        
        @Override
        public void endVisitSequence( TSequence activity )
            throws ProcessVisitorException
        {
            endVisitActivity();
        }
        
        @Override
        public boolean visitWhile( TWhile activity )
            throws ProcessVisitorException
        {
            // While and repeatUntil stay on the stack while their body is visited, so the body
            // activity is reported as a branch of the loop.
            visitActivity( activity );
            return true;
        }
        
        @Override
        public void endVisitWhile( TWhile activity )
            throws ProcessVisitorException
        {
            endVisitActivity();
        }
        
        //Conditions
        @Override
        public boolean visitIfCondition( TIf condition )
            throws ProcessVisitorException
        {
            // The element reported is the one after the condition, not the condition itself. It is
            // paired with whatever is on top of the stack, which is expected to be the if.
            visitBranch( getThen( condition ) );
            return true;
        }
        
        // the 'then' branch is the element right after the if's condition
        private XmlObject getThen( TIf condition )
        {
            // The cursor starts on the condition element; toNextSibling moves to the next sibling
            // element, which is expected to be the 'then' activity.
            TBooleanExpr conditionExpr = condition.getCondition();
            XmlCursor cursor = conditionExpr.newCursor();
            try
            {
                boolean moved = cursor.toNextSibling();
                assert( moved );
                
                // getObject returns the XmlObject at the cursor's new position.
                return cursor.getObject();
            }
            finally
            {
                cursor.dispose();
            }
        }
        
        @Override
        public boolean visitElseifCondition( TElseif condition )
            throws ProcessVisitorException
        {
            // With the if still on top of the stack, elseif and else are reported as branches of
            // it and are not pushed.
            visitBranch( condition );
            return true;
        }
        
        @Override
        public boolean visitElseCondition( TActivityContainer condition )
            throws ProcessVisitorException
        {
            visitBranch( condition );
            return true;
        }
    }
}
