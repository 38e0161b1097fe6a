/*
 * Wraps an expression that must evaluate to a Boolean. resolve evaluates the delegate with a null
 * context object and throws ExpressionNotBooleanException when the result is not a Boolean.
 */
package com.bea.bpel.interpreter.internal.expression;

import com.bea.bpel.interpreter.expression.Expression;
import com.bea.bpel.interpreter.program.StackFrame;

import java.util.Set;

public class BooleanExpression implements
																				Expression {
	private final Expression delegate;

	public BooleanExpression(Expression delegate) {
		assert delegate != null;
		this.delegate = delegate;
	}

	public Set<String> getVariableNames() {
		return this.delegate.getVariableNames();
	}

	/**
	 * The contextObject argument is ignored, and the delegate always receives null.
	 */
	public Boolean resolve(StackFrame activeFrame, final Object contextObject) {
		Object result = delegate.resolve(activeFrame, null);
		if (!(result instanceof Boolean)) {
			// The exception records the delegate's text and the class of the result it actually
			// produced.
			throw new ExpressionNotBooleanException(delegate.toString(), result
					.getClass());
		}
		return (Boolean) result;
	}
}
