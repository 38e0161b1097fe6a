/*
 * Builds engine timers from a timer definition's for, until and repeatEvery children. The
 * constructor reads the three child expressions once and rejects a definition that has none of
 * them. newTimer is then called for each execution: it evaluates the chosen expressions against
 * the continuation frame, converts them to a Date or to milliseconds, and asks the engine's
 * TimerService for a one-shot or repeating timer. It returns null when there is nothing to wait
 * for. Range and schema errors surface as this package's timer exceptions, and a null expression
 * result becomes SelectionFailureException.
 */
package com.bea.bpel.interpreter.internal.instruction.timer;

import com.bea.bpel.interpreter.exception.IllegalEngineStateException;
import com.bea.bpel.interpreter.exception.SelectionFailureException;
import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.expression.Expression;
import com.bea.bpel.interpreter.expression.ExpressionFactory;
import com.bea.bpel.interpreter.instruction.Instruction;
import com.bea.bpel.interpreter.internal.expression.ExpressionContextAdaptor;
import com.bea.bpel.interpreter.internal.instruction.messages.InstructionLogLogger;
import com.bea.bpel.interpreter.internal.timer.TimerDataImpl;
import com.bea.bpel.interpreter.internal.variable.VariableConverter;
import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.timer.Timer;
import com.bea.bpel.timer.TimerService;
import com.bea.bpel.utils.xml.XmlObjectInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.GDuration;
import org.apache.xmlbeans.XmlDate;
import org.apache.xmlbeans.XmlDateTime;
import org.apache.xmlbeans.XmlDuration;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.impl.values.XmlValueOutOfRangeException;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TDeadlineExpr;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TDurationExpr;

import weblogic.logging.Loggable;

class TimerFactory {
    /**
     * Child element names in the WS-BPEL 2.0 executable process namespace, looked up on the
     * definition in the constructor.
     */
    private static final QName FOR_ELEMENT =
        new QName("http://docs.oasis-open.org/wsbpel/2.0/process/executable", "for");
    private static final QName UNTIL_ELEMENT =
        new QName("http://docs.oasis-open.org/wsbpel/2.0/process/executable", "until");
    private static final QName REPEAT_EVERY_ELEMENT =
        new QName("http://docs.oasis-open.org/wsbpel/2.0/process/executable", "repeatEvery");

    private final Instruction.InstructionContext instructionContext;
    private final TDurationExpr durationExpression;
    private final TDeadlineExpr deadlineExpression;
    private final TDurationExpr repeatEveryExpression;

    TimerFactory(final Instruction.InstructionContext instructionContext,
                 final XmlObject definition) {
        assert instructionContext != null;

        this.instructionContext = instructionContext;

        XmlObjectInfo info = new XmlObjectInfo(definition);

        durationExpression = (TDurationExpr)
            info.getChildElement(FOR_ELEMENT);

        deadlineExpression = (TDeadlineExpr)
            info.getChildElement(UNTIL_ELEMENT);

        repeatEveryExpression = (TDurationExpr)
            info.getChildElement(REPEAT_EVERY_ELEMENT);

        // At least one of the three expressions must be present; the final branch of newTimer
        // depends on this.
        if (!isValid()) {
            throw new IllegalEngineStateException(
                InstructionLogLogger.raiseInvalidTimerLoggable(definition.xmlText()));
        }
    }

    private boolean isValid() {
        return durationExpression != null ||
               deadlineExpression != null ||
               repeatEveryExpression != null;
    }


    /**
     * for takes precedence over until, and repeatEvery on its own serves as both the first delay
     * and the interval. For example, for PT10S with repeatEvery PT5S leads to newTimer(policy,
     * data, 10000, 5000).
     */
    Timer newTimer(final ExecutionContext context) {
        Timer timer = null;
        // The timer data pairs this process's reference with the running instance's ID, and every
        // TimerService call below also receives the process's scheduler policy.
        TimerService.TimerData timerData =
            new TimerDataImpl(
                instructionContext
                    .getProcess()
                        .getProcessReference(),
                context
                    .getProcessInstance()
                        .getID());
        String schedulerPolicy =
            instructionContext.getProcess().getProcessMetaData().getSchedulerPolicy();

        if (durationExpression != null) {
            long millis = evaluateDuration(context.getContinuation(), durationExpression);

            // A zero or negative duration yields no timer, and repeatEvery is then never
            // evaluated, so an invalid repeatEvery goes unreported in that case.
            if (millis > 0) {
                if (repeatEveryExpression == null) {
                    timer = instructionContext.getEngineContext().getTimerService()
                             .newTimer(schedulerPolicy, timerData, millis);
                } else {
                    long repeatInterval =
                        evaluateRepeatEvery(context.getContinuation(),
                            repeatEveryExpression);

                    timer = instructionContext.getEngineContext().getTimerService()
                             .newTimer(schedulerPolicy, timerData, millis, repeatInterval);
                }
            }
        } else if (deadlineExpression != null) {
            Date deadline = evaluateDeadline(context.getContinuation(), deadlineExpression);
            Date currentDate = new Date();

            // The deadline is compared with the time of evaluation, and one that is not strictly
            // after now gives a null timer.
            if ((deadline != null) && deadline.after(currentDate)) {
                if (repeatEveryExpression == null) {
                    timer = instructionContext.getEngineContext().getTimerService()
                             .newTimer(schedulerPolicy, timerData, deadline);
                } else {
                    long repeatInterval =
                        evaluateRepeatEvery(context.getContinuation(),
                            repeatEveryExpression);

                    timer = instructionContext.getEngineContext().getTimerService()
                             .newTimer(schedulerPolicy, timerData, deadline, repeatInterval);
                }
            }
        } else {
            if (repeatEveryExpression == null) {
                // Cannot be reached while the constructor's isValid check holds.
                throw new AssertionError();
            }

            long millis = evaluateRepeatEvery(context.getContinuation(),
                    repeatEveryExpression);

            if (millis > 0) {
                // A repeatEvery of PT1M alone gives 60000 ms as both the initial delay and the
                // interval.
                timer = instructionContext.getEngineContext().getTimerService()
                         .newTimer(schedulerPolicy, timerData, millis, millis);
            }
        }

        return timer;
    }

    /**
     * Resolves the until expression with variable resolution in the given frame. A null result
     * raises SelectionFailureException; any other result is converted by toDate.
     */
    private Date evaluateDeadline(final StackFrame activeFrame,
                                  final TDeadlineExpr tDeadline) {
        if (tDeadline == null) {
            return null;
        }

        Expression expression =
            instructionContext.getEngineContext()
                .getExpressionFactory()
                    .newInstance(new ExpressionContextAdaptor(
                            instructionContext),
                        tDeadline,
                        ExpressionFactory.ResolveType.VARIABLES);

        Object result = expression.resolve(activeFrame, tDeadline);

        if (result == null) {
            Loggable message =
                InstructionLogLogger.raiseInvalidDeadlineLoggable(tDeadline.xmlText());

            throw new SelectionFailureException(message);
        }

        return toDate(tDeadline, result);
    }

    private Date toDate(final TDeadlineExpr tDeadline,
                        final Object result) {
        String text = VariableConverter.toString(result);

        try {
            // Text without a 'T' is parsed as xs:date and text with one as xs:dateTime; both are
            // schema-validated before the Date is read.
            if (text.indexOf('T') == -1) {
                XmlDate date = XmlDate.Factory.newValue(text);

                validate(tDeadline.xmlText(), date);

                return date.getDateValue();
            } else {
                XmlDateTime dateTime = XmlDateTime.Factory.newValue(text);

                validate(tDeadline.xmlText(), dateTime);

                return dateTime.getDateValue();
            }
        } catch (XmlValueOutOfRangeException ex) {
            throw new InvalidDateException(text);
        }
    }

    /**
     * Collects schema validation messages into a list through the error listener. When validation
     * fails, throws InvalidTimerExpressionException with the expression's XML text and those
     * messages.
     */
    private void validate(final String expression,
                          final XmlObject value) {
        List<String> errors = new ArrayList<String>();

        XmlOptions options = new XmlOptions();
        options.setErrorListener(errors);

        if (!value.validate(options)) {
            throw new InvalidTimerExpressionException(expression, errors);
        }
    }

    /**
     * Returns 0 for an absent expression, which newTimer treats as no timer and
     * evaluateRepeatEvery rejects.
     */
    private long evaluateDuration(final StackFrame activeFrame,
                                  final TDurationExpr tDuration) {
        if (tDuration == null) {
            return 0;
        }

        Expression expression =
            instructionContext.getEngineContext()
                .getExpressionFactory()
                    .newInstance(new ExpressionContextAdaptor(
                            instructionContext),
                        tDuration,
                        ExpressionFactory.ResolveType.VARIABLES);

        Object result = expression.resolve(activeFrame, tDuration);

        if (result == null) {
            Loggable message =
                InstructionLogLogger.raiseInvalidDurationLoggable(tDuration.xmlText());

            throw new SelectionFailureException(message);
        }

        return toDuration(tDuration, result);
    }

    private long toDuration(final TDurationExpr tDuration,
                            final Object result) {
        String text = VariableConverter.toString(result);

        try {
            XmlDuration xmlDuration = XmlDuration.Factory.newValue(text);
            // An XmlValueOutOfRangeException from parsing or reading becomes
            // InvalidDurationException, while a value that parses but fails the schema raises
            // InvalidTimerExpressionException from validate.
            GDuration duration = xmlDuration.getGDurationValue();

            validate(tDuration.xmlText(), xmlDuration);

            return toMillis(duration);
        } catch (XmlValueOutOfRangeException ex) {
            throw new InvalidDurationException(text);
        }
    }

    private long evaluateRepeatEvery(final StackFrame activeFrame,
                                     final TDurationExpr tDuration) {
        // Unlike for, repeatEvery must be strictly positive: 0, or a negative duration such as
        // -PT5S (-5000 ms), throws InvalidRepeatEveryException.
        long millis = evaluateDuration(activeFrame, tDuration);

        if (millis <= 0) {
            throw new InvalidRepeatEveryException(tDuration.xmlText(), millis);
        }

        return millis;
    }

    /**
     * Adds the duration's fields to the current local calendar time and measures the difference,
     * so years, months and days depend on the current date. P1M can span 28 to 31 days, and with
     * Calendar's local time zone a day that crosses a daylight saving change need not be 86400000
     * ms. For example, PT1M30.5S gives 60000 + 30000 + 500 = 90500.
     */
    private static long toMillis(GDuration duration) {
        Date currentDate = new Date();

        Calendar cal = Calendar.getInstance();
        cal.setTime(currentDate);
        cal.add(Calendar.YEAR, duration.getYear());
        cal.add(Calendar.MONTH, duration.getMonth());
        cal.add(Calendar.DATE, duration.getDay());
        cal.add(Calendar.HOUR_OF_DAY, duration.getHour());
        cal.add(Calendar.MINUTE, duration.getMinute());
        cal.add(Calendar.SECOND, duration.getSecond());

        BigDecimal fraction = duration.getFraction();

        if (fraction != null) {
            // The fraction of a second is shifted three places and truncated, so .5 gives 500 ms
            // and .0004 gives 0.
            cal.add(Calendar.MILLISECOND, fraction.movePointRight(3)
                        .toBigInteger().intValue());
        }

        Date changedDate = cal.getTime();

        long millis = changedDate.getTime() - currentDate.getTime();

        // GDuration fields are magnitudes and the sign is applied last, so -PT5S gives 5000 * -1 =
        // -5000.
        return millis * duration.getSign();
    }
}
