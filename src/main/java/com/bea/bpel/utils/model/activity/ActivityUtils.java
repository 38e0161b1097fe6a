/*
 * Classifies BPEL elements by qualified name: isActivity checks a fixed set of activity names, and
 * isBranch decides whether an element starts a branch of its enclosing structure. An element is a
 * branch if its name is a handler, elseif or else name; if it is an activity whose nearest
 * ancestor activity is a flow, forEach, while or repeatUntil; or if it is the activity that
 * directly follows the condition inside an if. Ancestor and sibling checks run on a fresh XmlBeans
 * cursor that is disposed in finally.
 */
package com.bea.bpel.utils.model.activity;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.utils.model.ProcessVisitorUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

public class ActivityUtils
{
    /**
     * Matched against the element just before an if's 'then' activity; the name carries the
     * WS-BPEL 2.0 executable namespace directly.
     */
    private static final QName CONDITION_NAME = 
        new QName( "http://docs.oasis-open.org/wsbpel/2.0/process/executable", "condition" );
    
    /**
     * Names counted as activities, including the process, the assign copy and extension
     * operations, and onMessage; getParentActivityName uses this same set to find the nearest
     * enclosing activity.
     */
    private static final Set<QName> ACTIVITY_NAMES;
    static
    {
        Set<QName> names = new HashSet<QName>( Arrays.asList( new QName[] {
                BPELConstants.NAME_PROCESS,
                BPELConstants.NAME_SCOPE,
                BPELConstants.NAME_ASSIGN,
                BPELConstants.NAME_ASSIGN_COPY,
                BPELConstants.NAME_ASSIGN_EXTENSION,
                BPELConstants.NAME_COMPENSATE,
                BPELConstants.NAME_COMPENSATE_SCOPE,
                BPELConstants.NAME_EMPTY,
                BPELConstants.NAME_EXIT,
                BPELConstants.NAME_INVOKE,
                BPELConstants.NAME_RECEIVE,
                BPELConstants.NAME_REPLY,
                BPELConstants.NAME_THROW,
                BPELConstants.NAME_RETHROW,
                BPELConstants.NAME_REPEAT_UNTIL,
                BPELConstants.NAME_WHILE,
                BPELConstants.NAME_WAIT,
                BPELConstants.NAME_VALIDATE,
                BPELConstants.NAME_FLOW,
                BPELConstants.NAME_FOREACH,
                BPELConstants.NAME_IF,
                BPELConstants.NAME_PICK,
                BPELConstants.NAME_ON_MESSAGE,
                BPELConstants.NAME_SEQUENCE
        } ) );
        ACTIVITY_NAMES = names;
    }
    
    /**
     * Names that are branches whatever their parent: the fault, event, compensation and
     * termination handlers, plus elseif and else.
     */
    private static final Set<QName> BRANCH_NAMES;
    static
    {
        Set<QName> names= new HashSet<QName>( Arrays.asList( new QName[] {
                BPELConstants.NAME_CATCH,
                BPELConstants.NAME_CATCHALL,
                BPELConstants.NAME_ON_EVENT,
                BPELConstants.NAME_ON_ALARM,
                BPELConstants.NAME_COMPENSATIONHANDLER,
                BPELConstants.NAME_TERMINATIONHANDLER,
                BPELConstants.NAME_ELSEIF,
                BPELConstants.NAME_ELSE,
        } ) );
        BRANCH_NAMES = names;
    }
    
    /**
     * An activity whose nearest enclosing activity has one of these names is a branch.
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
    
    
    private ActivityUtils() 
    {
    }
    
    public static boolean isActivity( QName elementName )
    {
        return ACTIVITY_NAMES.contains( elementName );
    }
    
    /**
     * Fixed branch names are checked first; any other element that is not an activity is rejected
     * before the ancestor walk runs.
     */
    public static boolean isBranch( XmlObject object )
    {
        QName elementName = ProcessVisitorUtils.getName( object );
        if( BRANCH_NAMES.contains( elementName ) )
        {
            return true;
        }
        
        if( !isActivity( elementName ) )
        {
            return false;
        }
        
        return isBranchBasedOnParentActivity( object ); 
    }
    
    /**
     * Example: an empty inside a sequence inside a flow is not a branch here, because its nearest
     * enclosing activity is the sequence, not the flow.
     */
    private static boolean isBranchBasedOnParentActivity( XmlObject object )
    {
        final QName parentActivityName = getParentActivityName( object );
        
        if( BRANCH_PARENTS.contains( parentActivityName ) )
        {
            return true;
        }
       
        // the activity following an if's condition is its 'then' branch
        return isThen( object );
    }
    
    private static boolean isThen( XmlObject object )
    {
        XmlCursor cursor = object.newCursor();
        try
        {
            // Both helpers share one cursor; each pushes and pops its position, so the sibling
            // test still starts at the original element, and it runs only when the parent is an
            // if.
            return isParentIf( cursor )
                && isPreviousSiblingCondition( cursor );
        }
        finally
        {
            cursor.dispose();
        }
    }
    
    private static boolean isParentIf( XmlCursor cursor )
    {
        cursor.push();
        try
        {
            // toParent returns false when the element has no parent, and that case counts as no
            // enclosing if.
            boolean moved = cursor.toParent(); 
            if( !moved )
            {
                return false;
            }
            
            QName parentElementName = cursor.getName();
            return BPELConstants.NAME_IF.equals( parentElementName );
        }
        finally
        {
            cursor.pop();
        }
    }
    
    private static boolean isPreviousSiblingCondition( XmlCursor cursor )
    {
        cursor.push();
        try
        {
            // toPrevSibling moves between sibling elements, so text or whitespace between the
            // condition and the activity does not matter; it fails for a first child.
            boolean moved = cursor.toPrevSibling();
            if( !moved )
            {
                return false;
            }
            
            QName prevElementName = cursor.getName(); 
            return CONDITION_NAME.equals( prevElementName );
        }
        finally
        {
            cursor.pop();
        }
    }
    
    /**
     * Starts at the parent, so the element itself is never returned. Returns null when no ancestor
     * is an activity, as for the process element, and BRANCH_PARENTS.contains(null) is then false.
     */
    private static QName getParentActivityName( XmlObject object )
    {
        XmlCursor cursor = object.newCursor();
        try
        {
            boolean moved = cursor.toParent();
            while( moved )
            {
                QName name = cursor.getName();
                if( isActivity( name ) )
                {
                    return name;
                }
                
                moved = cursor.toParent();
            }
            
            return null;
        }
        finally
        {
            cursor.dispose();
        }
    }
}
