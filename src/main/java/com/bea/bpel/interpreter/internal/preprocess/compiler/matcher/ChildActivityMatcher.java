package com.bea.bpel.interpreter.internal.preprocess.compiler.matcher;

import com.bea.bpel.interpreter.preprocess.CompileContext;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TActivity;

/**
 * Matches an activity whose parent element has the specified name.
 * <p/>
 * This matcher is used to determine whether the current activity is a
 * child of a given composite activity, such as
 * <code>&lt;sequence&gt;</code>, <code>&lt;flow&gt;</code>, <code>&lt;while&gt;</code>,
 * <code>&lt;pick&gt;</code>, <code>&lt;scope&gt;</code>, etc.
 */
public class ChildActivityMatcher extends MatcherAdapter {

    private QName parentName;

    /**
     * Sets the expected name of the activity's parent.
     *
     * @param parentName The expected name of the activity's parent.
     */
    public void setParentName(final QName parentName) {
        this.parentName = parentName;
    }

    /**
     * Indicates whether the specified source matches. This method will
     * match if the parent activity within the current source context matches
     * the parent name specified.
     *
     * @param context The current context of the source that is being compiled.
     * @return <code>true</code> if the current source instruction matches;
     *         <code>false</code> otherwise.
     * @throws NullPointerException     If the context is <code>null</code>.
     */
    public boolean isMatch(final CompileContext context) {
        final XmlObject definition = context.getCursor().getObject();

        // Only activities are considered; any other element never matches.
        if (definition instanceof TActivity) {
            XmlCursor cursor = context.getCursor();

            // The cursor belongs to the context and is shared. Push and pop return it to the
            // activity afterwards, even if the comparison throws.
            cursor.push();
            try {
                // An element with no parent makes toParent return false and yields no match.
                if (cursor.toParent()) {
                    // Compared by namespace and local name; parentName must have been set before
                    // matching.
                    return this.parentName.equals(cursor.getName());
                }
            }
            finally {
                cursor.pop();
            }
        }
        return false;
    }
}
