package com.bea.bpel.interpreter.internal.preprocess.compiler.matcher;

import com.bea.bpel.interpreter.preprocess.CompileContext;
import com.bea.bpel.utils.xml.XmlObjectInfo;

import org.apache.xmlbeans.XmlObject;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TActivity;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TBoolean;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TForEach;

/**
 * Matches an activity that represents the child of a <code>&lt;forEach&gt;</code>
 * within the context of a parallel <code>&lt;forEach&gt;</code> or serial
 * <code>&lt;forEach&gt;</code> depending on the parallel state.
 */
public class ForEachChildMatcher extends MatcherAdapter {

    /**
     * Defaults to false, so an unconfigured matcher matches children of serial forEach activities.
     */
    private boolean parallel = false;

    /**
     * Sets the state of the parallel flag to be evaluated by this matcher.
     *
     * @param parallel The parallel flag to be evaluated by this matcher.
     */
    public void setParallel(final boolean parallel) {
        this.parallel = parallel;
    }

    /**
     * Indicates whether the specified source matches. This matcher will
     * match if the current source instruction represents the child of a
     * <code>&lt;forEach&gt;</code> with the same parallel state.
     *
     * @param context The current context of the source that is being compiled.
     * @return <code>true</code> if the current source instruction matches;
     *         <code>false</code> otherwise.
     * @throws NullPointerException     If the context is <code>null</code>.
     */
    public boolean isMatch(final CompileContext context) {
        final XmlObject definition = context.getCursor().getObject();

        if (definition instanceof TActivity) {
            final XmlObjectInfo sourceInfo = new XmlObjectInfo(definition);
            final XmlObject parent = sourceInfo.getParent();

            // Only an activity whose parent, as XmlObjectInfo reports it, is a forEach can match.
            if (parent instanceof TForEach) {
                final TForEach tForEach = (TForEach) parent;

                // Any value other than YES, including null, counts as serial. For example,
                // parallel=false matches a forEach with no parallel value.
                return this.parallel == TBoolean.YES.equals(
                    tForEach.getParallel());
            }
        }
        return false;
    }
}
