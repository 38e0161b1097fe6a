package com.bea.bpel.interpreter.internal.state;

import com.bea.bpel.interpreter.exception.InvalidExpressionValueException;
import com.bea.bpel.interpreter.expression.Expression;
import com.bea.bpel.interpreter.expression.ExpressionFactory;
import com.bea.bpel.interpreter.instruction.Instruction;
import com.bea.bpel.interpreter.internal.expression.ExpressionContextAdaptor;
import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.state.Counter;

import org.apache.xmlbeans.XmlObject;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TBoolean;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TBranches;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TForEach;

/**
 * A factory used to construct {@link Counter} instances from BPEL
 * definitions of the {@link TForEach} element.
 *
 */
public class CounterFactory {

    /**
     * Base class capturing the common functionality of
     * the three expression types a ForEach <code>CounterFactory</code> maintains.
     */
    private static abstract class CounterValueExpression {

        private final Expression expression;

        /**
         * Constructor.
         *
         * @param expression The underlying expression object.
         */
        private CounterValueExpression(Expression expression) {
            assert expression != null;
            this.expression = expression;
        }

        /**
         * Calculates the result of evaluating the underlying expression and checks it is legal.
         *
         * @param stackFrame The stack frame in which to evaluate.
         * @param contextNode The XML node to use for variable resolution during evaluation.
         * @return The calculated value for the counter.
         */
        private int calculate(StackFrame stackFrame, XmlObject contextNode) {
            // newInstance passes the forEach element as the context node for every evaluation.
            Object result = expression.resolve(stackFrame, contextNode);
            // Only a Long is accepted. Any other result type, including other number classes,
            // raises the subclass's wrong-type exception.
            if (!(result instanceof Long)) {
                throw getWrongTypeException(result.toString());
            }
            long value = ((Long)result).longValue();
            // The range is 0 to Integer.MAX_VALUE, so the cast below keeps the exact value. For
            // example, -1 and 2147483648 are both rejected.
            if ((value > Integer.MAX_VALUE)||(value < 0)) {
                throw getInvalidException(value);
            }
            return (int)value;
        }
        
        /**
         * Gets the exception to be thrown if the expression returns the
         * wrong type.
         *
         * @param result A string describing the value returned.
         * @return The exception to throw.
         */
        abstract InvalidExpressionValueException getWrongTypeException(String result);

        /**
         * Gets the exception to be thrown if the expression returns an
         * invalid counter value.
         *
         * @param value The invalid value.
         * @return The exception to throw.
         */
        abstract InvalidExpressionValueException getInvalidException(long value);
        
        /**
         * Returns the underlying expression.
         *
         * @return The underlying expression.
         */
        Expression getExpression() {
            return expression;
        }       
    }

    /**
     * A <code>CounterValueExpression</code> for calculating start counter values.
     */
    private static class StartCounterValueExpression extends CounterValueExpression {
        private StartCounterValueExpression(Expression expression) {
            super(expression);
        }
        /**
         * Subclasses supply only the exception types, so each error names which of the three
         * forEach expressions failed.
         */
        InvalidExpressionValueException getWrongTypeException(String result) {
            return new StartCounterValueWrongTypeException(getExpression().toString(), result);
        }
        @Override
        InvalidExpressionValueException getInvalidException(long value) {
            return new InvalidStartCounterValueException(getExpression().toString(), value);
        }
    }

    /**
     * A <code>CounterValueExpression</code> for calculating final counter values.
     */
    private static class FinalCounterValueExpression extends CounterValueExpression {
        private FinalCounterValueExpression(Expression expression) {
            super(expression);
        }
        InvalidExpressionValueException getWrongTypeException(String result) {
            return new FinalCounterValueWrongTypeException(getExpression().toString(), result);
        }
        @Override
        InvalidExpressionValueException getInvalidException(long value) {
            return new InvalidFinalCounterValueException(getExpression().toString(), value);
        }
    }

    /**
     * A <code>CounterValueExpression</code> for calculating completion condition values.
     */
    private static class CompletionCounterValueExpression extends CounterValueExpression {
        private CompletionCounterValueExpression(Expression expression) {
            super(expression);
        }
        InvalidExpressionValueException getWrongTypeException(String result) {
            return new CompletionConditionWrongTypeException(getExpression().toString(), result);
        }
        @Override
        InvalidExpressionValueException getInvalidException(long value) {
            return new InvalidCompletionConditionException(getExpression().toString(), value);
        }
    }
    
    private final String counterName;
    private final CounterValueExpression startCounterExpression;
    private final CounterValueExpression finalCounterExpression;
    /**
     * This is null when the forEach has no completion condition, or has one without a branches
     * element. In that case newInstance requires every iteration to complete.
     */
    private final CounterValueExpression completionCondition;
    /**
     * This is false whenever there is no branches element to read it from.
     */
    private final boolean successfulOnly;
    /**
     * Kept to serve as the context node when the expressions are evaluated for each new Counter.
     */
    private final TForEach foreach;

    /**
     * Constructor.
     *
     * @param enclosingInstructionContext The context of the enclosing
     *        {@link com.bea.bpel.interpreter.instruction.Instruction}; 
     *        used to get the ExpressionFactory.
     * @param foreach The definition of the BPEL <code>forEach</code> activity
     *        from which to build <code>Counter</code>s.
     */
    public CounterFactory(Instruction.InstructionContext enclosingInstructionContext, TForEach foreach) {
        assert enclosingInstructionContext != null;
        assert foreach != null;
        ExpressionFactory expressionFactory;
        // All three expressions are built once here and reused for every Counter this factory
        // creates.
        expressionFactory = enclosingInstructionContext.getEngineContext().getExpressionFactory();
        ExpressionFactory.ExpressionContext expressionContext = new ExpressionContextAdaptor(enclosingInstructionContext);
        this.foreach = foreach;
        counterName = foreach.getCounterName();
        startCounterExpression = 
            new StartCounterValueExpression(
                    expressionFactory.newInstance(
                            expressionContext, 
                            foreach.getStartCounterValue(),
                            ExpressionFactory.ResolveType.VARIABLES));
        finalCounterExpression = 
            new FinalCounterValueExpression(
                    expressionFactory.newInstance(
                            expressionContext, 
                            foreach.getFinalCounterValue(),
                            ExpressionFactory.ResolveType.VARIABLES));
        // A missing condition and a condition without branches are treated alike, as no branch
        // limit.
        if ((foreach.getCompletionCondition() == null)||
                (foreach.getCompletionCondition().getBranches() == null)) {
            completionCondition = null;
            successfulOnly = false;
        } else {
            TBranches branches = foreach.getCompletionCondition().getBranches();
            completionCondition = 
                new CompletionCounterValueExpression(
                        expressionFactory.newInstance(
                                expressionContext, 
                                branches,
                                ExpressionFactory.ResolveType.VARIABLES));
            // Only an explicit yes sets this flag. An absent attribute counts as false.
            successfulOnly = TBoolean.YES.equals(branches.getSuccessfulBranchesOnly());
        }
    }

    /**
     * Creates a new {@link Counter} instance based on the provided initial data.
     *
     * @param activeFrame The {@link StackFrame} that should be used
     *        to obtain variable values, and for any error reporting 
     *        involved in expression evaluation.        
     * @return A <code>Counter</code> object constructed according to the BPEL
     *         definition of the <code>forEach</code> activity.
     * @exception InvalidExpressionValueException
     *            If initial, final or completion branches values calculated
     *            from the enclosing process instance's current state do not
     *            conform to XML Schema requirements.  E.g., the values might
     *            need to be natural numbers.
     */
    public Counter newInstance(StackFrame activeFrame) {
        // Start is evaluated before final, so if both are invalid the start error is the one
        // thrown.
        int startValue = startCounterExpression.calculate(activeFrame, foreach);
        int finalValue = finalCounterExpression.calculate(activeFrame, foreach);
        int completionValue;
        if (completionCondition == null) {
            // With no condition, every value in the range must complete. Start 3 and final 7 give
            // 5. A final value below the start gives 0 rather than a negative count.
            completionValue = Math.max(0, finalValue - startValue + 1);
        } else {
            completionValue = completionCondition.calculate(activeFrame, foreach);
        }
        // CounterImpl rejects a completion value larger than the number of values in the range.
        return new CounterImpl(counterName, startValue, finalValue, completionValue, successfulOnly);
    }
    
}
