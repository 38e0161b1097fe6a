package com.bea.bpel.interpreter.internal.state;

import com.bea.bpel.interpreter.exception.CompletionConditionFailureException;
import com.bea.bpel.interpreter.exception.InvalidBranchConditionException;
import com.bea.bpel.interpreter.internal.util.LogActivity;
import com.bea.bpel.state.Counter;
import com.bea.bpel.utils.log.Logger;

// ####### IMPLEMENTATION NOTE ########
/*
 * Instances of this class are not thread-safe.  On the contrary,
 * clients must ensure that all method calls for a given instance 
 * happen sequentially.
 * ####################################
 */
/**
 * Implementation of {@link Counter}.
 *
 * @see Counter
 */
class CounterImpl 
    implements Counter {

    private static final Logger LOGGER = Logger.getInstance(CounterImpl.class);

    private static final long serialVersionUID = 4386220011716059265L;

    /** The counter name */
    private final String counterName;

    /** The initial value of the counter */
    private final int startCounterValue;

    /** The terminal value of the counter */
    private final int finalCounterValue;

    /** The current value of the counter */
    private int currentCounterValue;

    /** The number of values between the start and final counter values */
    private final int size;

    /** The counts of successful and failed completions */
    private int successes;
    private int failures;

    /** A cache of the completion condition */
    private final int requiredCompletions;

    /** A flag indicating that only successful completions are to be counted */
    private final boolean successfulOnly;

    /* package */ CounterImpl(String counterName, int startCounterValue,
                          int finalCounterValue, int requiredCompletions, 
                          boolean successfulOnly) {
        successes = 0;
        failures = 0;        
        this.counterName       = counterName;
        this.startCounterValue = startCounterValue;
        this.finalCounterValue = finalCounterValue;
        this.successfulOnly    = successfulOnly;
        // The range includes both ends. Start 2 and final 5 give 4. A final value below the start
        // gives 0.
        this.size              = Math.max(0, finalCounterValue - startCounterValue + 1);
        currentCounterValue    = startCounterValue;
        this.requiredCompletions = requiredCompletions;
        // A requirement that can never be met, such as 6 completions from a range of 4, fails at
        // construction rather than during the run.
        if (requiredCompletions > size) {
            throw new InvalidBranchConditionException(counterName, size, requiredCompletions);
        }
    }

    public String getName() {
        return counterName;
    }

    /**
     * These are iterations not yet reported, which could still add a completion.
     */
    private int getPossibleCompletions() {
        return size - getCompletions();
    }

    private int getCompletions() {
        return successes + failures;
    }

    public int getStartValue() {
        return startCounterValue;
    }

    public int getFinalValue() {
        return finalCounterValue;
    }

    public int getCurrentValue() {
        return currentCounterValue;
    }

    public boolean addCompletion(boolean successful) {
        // The state is captured before counting, so the return value is true only on the call that
        // first makes the counter complete.
        boolean wasComplete = isComplete();
        // If the numbers are somehow wrong and we overflow here, well,
        // that implies the Java integers became negative, resulting in a
        // negative count of required completions [implying a completion 
        // condition less than zero or a total forEach count in excess 
        // of Integer.MAX_VALUE; both limitations of the instruction
        // having this counter], which in turn implies a thrown
        // InvalidBranchConditionException!  So once a counter has been
        // successfully added to the scope and run, it should have a
        // reasonable value.
        if (successful) {
            successes++;
        } else {
            failures++;
        }
        // This may throw CompletionConditionFailureException once too few iterations remain to
        // reach the requirement.
        boolean isComplete = isComplete();
        boolean madeComplete = (!wasComplete && isComplete) ? true : false;
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(
                new LogActivity(
                    this,
                    new StringBuilder()
                        .append("Counter updated (madeComplete=")
                        .append(madeComplete)
                        .append(")")
                        .toString()));
        }
        return madeComplete;
    }

    /**
     * Throws instead of returning false when completion has become impossible.
     */
    public boolean isComplete() {
        checkCompletionPossible();
        return getRemainingRequiredCompletions() <= 0;
    }

    public boolean hasNext() {
        return currentCounterValue <= finalCounterValue;
    }

    public Integer next() {
        int next = currentCounterValue;
        currentCounterValue++;
        return next;
    }

    private void checkCompletionPossible() {
        // Example with successfulOnly, 3 required and size 4: after 1 success and 2 failures, 2
        // completions are still needed but only 1 is possible, so this throws.
        if (getRemainingRequiredCompletions() > getPossibleCompletions()) {
            throw new CompletionConditionFailureException(counterName);
        }
    }

    private int getRemainingRequiredCompletions() {
        // If the numbers are somehow wrong and we overflow here, well,
        // that implies a thrown InvalidBranchConditionException.  So
        // once a counter has been successfully added to the scope and run,
        // it should have a reasonable value.
        int remainingRequiredCompletions = requiredCompletions - successes;
        // Unless only successes count, failures also reduce the requirement.
        if (!successfulOnly) {
            remainingRequiredCompletions -= failures;
        }
        // The value is clamped at zero, so completions beyond the requirement never make the
        // remainder negative.
        return Math.max(0,remainingRequiredCompletions);
    }


    public void remove() {
        throw new UnsupportedOperationException();
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[counter name=");
        builder.append(counterName);
        builder.append("[");
        builder.append(startCounterValue);
        builder.append(",");
        builder.append(finalCounterValue);
        builder.append(",");
        builder.append(requiredCompletions);
        builder.append(",");
        builder.append(currentCounterValue);
        builder.append(",");
        builder.append(successes);
        builder.append(",");
        builder.append(failures);
        builder.append("]");
        return builder.toString();
    }
}
