package com.bea.bpel.interpreter.internal.preprocess.compiler.matcher;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.interpreter.preprocess.CompileContext;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;

/**
 * Matches an activity if it represents the <code>&lt;then&gt;</code>
 * portion of an <code>&lt;if&gt;</code> activity.
 */
public class ThenMatcher extends MatcherAdapter {

    /**
     * The namespace must match exactly. A condition element in any other namespace, or with none,
     * does not count.
     */
    private final static QName
        CONDITION_NAME =
        new QName("http://docs.oasis-open.org/wsbpel/2.0/process/executable", "condition");


    /**
     * Indicates whether the specified source matches. This matcher will
     * match if the current source instruction's parent is an <code>&lt;if&gt;</code>
     * activity and the preceding sibling is a <code>&lt;condition&gt;</code>
     * element.
     * <p/>
     * <strong>Warning:</strong> This implementation only checks the names
     * of the parent and preceding sibling elements instead of verifying the
     * full if-then-else structure of the nodes.
     *
     * @param context The current context of the source that is being compiled.
     * @return <code>true</code> if the current source instruction matches;
     *         <code>false</code> otherwise.
     * @throws NullPointerException If the context is <code>null</code>.
     */
    public boolean isMatch(final CompileContext context) {
        // Both checks use the same cursor, and each restores its position, so the second check
        // again starts at the activity. The sibling check runs only when the parent is an if.
        return isParentIf(context.getCursor()) &&
               isPreviousSiblingCondition(context.getCursor());
    }

    private static boolean isParentIf(final XmlCursor cursor) {
        cursor.push();
        try {
            boolean moved = cursor.toParent();

            if (!moved) {
                return false;
            }
            QName parentElementName = cursor.getName();

            return BPELConstants.NAME_IF.equals(parentElementName);
        }
        finally {
            cursor.pop();
        }
    }

    private static boolean isPreviousSiblingCondition(final XmlCursor cursor) {
        cursor.push();
        try {
            // Moves to the previous sibling element, so text between the condition and the
            // activity does not affect the result.
            boolean moved = cursor.toPrevSibling();

            // The first child of an if has no previous sibling and so is never taken as the then
            // branch.
            if (!moved) {
                return false;
            }
            QName prevElementName = cursor.getName();

            return CONDITION_NAME.equals(prevElementName);
        }
        finally {
            cursor.pop();
        }
    }
}
