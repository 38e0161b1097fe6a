/*
 * Decides whether an activity with incoming links may start, based on the status each of its
 * target links holds for the current thread. onInitialize must run first, because it builds the
 * join condition, the dependent-link handler, the target link names and the suppressJoinFailure
 * flag that enter reads. enter waits until no target link is UNSET and then evaluates the join
 * condition. If the condition holds, control moves to the next node; if not, dead paths are
 * eliminated and the method either throws JoinFailureException or, when suppression is on, jumps
 * to the parent's end.
 */
package com.bea.bpel.interpreter.internal.instruction.structured;

import com.bea.bpel.interpreter.exception.JoinFailureException;
import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;
import com.bea.bpel.interpreter.expression.ExpressionFactory;
import com.bea.bpel.interpreter.internal.execution.transition.RelativeTransition;
import com.bea.bpel.interpreter.internal.execution.transition.StandardTransition;
import com.bea.bpel.interpreter.internal.instruction.InstructionImpl;
import com.bea.bpel.interpreter.internal.instruction.conditional.Condition;
import com.bea.bpel.interpreter.internal.instruction.conditional.ConditionImpl;
import com.bea.bpel.interpreter.internal.util.LogActivity;
import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.state.Link;
import com.bea.bpel.state.LinkStatus;
import com.bea.bpel.utils.log.Logger;
import com.bea.bpel.utils.xml.XmlObjectInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TActivity;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TTarget;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TTargets;

public class Targets extends InstructionImpl<TActivity> {
    private static final Logger LOGGER = Logger.getInstance(Targets.class);

    private static final String SUPPRESS_JOIN_FAILURE_ATTR_NAME =
        "suppressJoinFailure";

    private static final String YES = "yes";

    /**
     * Holds either the definition's explicit joinCondition, resolved against links, or
     * DefaultJoinCondition; it is set once in onInitialize.
     */
    private Condition joinCondition = null;

    private DependentLinks dependentLinks;

    /**
     * Kept in target element order; a duplicate name only repeats the same status check.
     */
    private Collection<String> targetLinkNames;

    private boolean suppressJoinFailure;

    @Override
    protected void onInitialize(final TActivity definition) {
        TTargets targets = definition.getTargets();

        if (targets.isSetJoinCondition()) {
            joinCondition = new ConditionImpl(getContext(),
                                              targets.getJoinCondition(),
                                              ExpressionFactory.ResolveType.LINKS);
        } else {
            joinCondition = new DefaultJoinCondition();
        }

        dependentLinks = new DependentLinks(definition);

        targetLinkNames = getTargetLinkNames(targets);

        String attrValue =
            new XmlObjectInfo(definition)
                .getEffectiveAttributeValue(SUPPRESS_JOIN_FAILURE_ATTR_NAME);

        // Only the exact value "yes" turns suppression on; a missing attribute (null) or any other
        // value leaves join failures to be thrown.
        suppressJoinFailure = YES.equals(attrValue);
    }

    private static Collection<String> getTargetLinkNames(TTargets definition) {
        List<String> targetLinkNames = new ArrayList<String>();

        for (TTarget target : definition.getTargetArray()) {
            targetLinkNames.add(target.getLinkName());
        }

        return targetLinkNames;
    }

    public Transition enter(ExecutionContext context) {
        // Judging the join before every link has a status would use partial data, so the
        // instruction returns WAIT instead.
        if (!isAllLinkStatusSet(context)) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug(new LogActivity(this, "Waiting for link..."));
            }

            return StandardTransition.WAIT;
        }

        // With the default condition one POSITIVE link is enough: statuses NEGATIVE and POSITIVE
        // give true.
        boolean joined = joinCondition.evaluate(context.getContinuation());

        Transition transition;

        if (joined) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug(new LogActivity(this,
                            "Transition conditions met - proceeding to next node"));
            }

            transition = RelativeTransition.NEXT;
        } else {
            // Runs before the failure is thrown or suppressed, so links that depend on this
            // activity go through dead-path elimination in both outcomes.
            dependentLinks
                .eliminateDeadPaths(
                    context.getProcessInstance().getJobQueue(),
                    context.getContinuation());

            if (!suppressJoinFailure) {
                throw new JoinFailureException();
            } else {
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug(new LogActivity(this, "Suppressing join failure"));

                }

                // With suppression the activity itself is skipped, and control goes to the end of
                // the parent instead of the next node.
                transition = RelativeTransition.PARENT_END;
            }
        }

        return transition;
    }

    /**
     * Returns false at the first target link whose status for the current thread is UNSET, and
     * true when all are set, including when there are none.
     */
    private boolean isAllLinkStatusSet(ExecutionContext context) {
        for (String targetLinkName : targetLinkNames) {
            Link link = context.getContinuation().findLink(targetLinkName);

            LinkStatus linkStatus =
                link.getLinkStatus(context.getProgram().getThread()
                    .getThreadID());

            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug(new LogActivity(this, "Processing link status for " +
                            targetLinkName + " (" + linkStatus + ")"));
            }

            if (linkStatus == LinkStatus.UNSET) {
                return false;
            }
        }

        return true;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer(512);

        sb.append(super.toString());
        sb.append("Targets: ");

        // Each name is followed by a comma, so the text ends with one, e.g. "Targets: a,b,".
        for (String targetLinkName : targetLinkNames) {
            sb.append(targetLinkName);
            sb.append(",");
        }

        return sb.toString();
    }

    /**
     * Default join is the OR of the target link statuses, read for the thread of the given frame;
     * an empty list, or no POSITIVE link, yields false.
     */
    private class DefaultJoinCondition implements Condition {
        public boolean evaluate(StackFrame activeFrame) {
            for (String targetLinkName : targetLinkNames) {
                Link link = activeFrame.findLink(targetLinkName);

                LinkStatus linkStatus =
                    link.getLinkStatus(activeFrame.getThread().getThreadID());

                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug(new LogActivity(this, "Processing link status for " +
                                targetLinkName + " (" + linkStatus + ")"));
                }

                if (linkStatus == LinkStatus.POSITIVE) {
                    return true;
                }
            }

            return false;
        }
    }
}
