/*
 * Wraps every expression built by BPELExpressionFactory and normalises its results and errors. A
 * null result, or an XmlObject array with other than one element, becomes a
 * SelectionFailureItemCountException; a one-element array is unwrapped to its element, and other
 * values pass through. A scripting error is unwrapped to the FaultException or
 * LockConflictException it carries, or otherwise reported as a SubLanguageExecutionFaultException.
 */
package com.bea.bpel.interpreter.internal.expression;

import com.bea.bpel.concurrent.LockConflictException;
import com.bea.bpel.interpreter.exception.FaultException;
import com.bea.bpel.interpreter.exception.SelectionFailureItemCountException;
import com.bea.bpel.interpreter.exception.SubLanguageExecutionFaultException;
import com.bea.bpel.interpreter.expression.Expression;
import com.bea.bpel.interpreter.expression.scripting.ScriptingException;
import com.bea.bpel.interpreter.program.StackFrame;

import java.util.Set;

import org.apache.xmlbeans.XmlObject;

class ExpressionDecorator implements Expression {
	private final Expression expression;

	ExpressionDecorator(Expression expression) {
		assert expression != null;

		this.expression = expression;
	}

	public Object resolve(StackFrame activeFrame, final Object contextObject) {
		try {
			Object value = expression.resolve(activeFrame, contextObject);
			// Example: null is reported as 0 items, an empty array as 0, and an array of 3 as 3.
			if (value == null) {
				throw new SelectionFailureItemCountException(expression
						.toString(), 0);
			} else if (value instanceof XmlObject[]) {
				XmlObject[] xmlObjects = (XmlObject[]) value;
				if (xmlObjects.length != 1) {
					throw new SelectionFailureItemCountException(expression
							.toString(), xmlObjects.length);
				}
				value = xmlObjects[0];
			}

			return value;
		} catch (FaultException e) {
			throw e;
		} catch (ScriptingException e) {
			// Only the direct cause is checked, so a fault nested deeper is reported as a
			// sub-language fault.
			if (e.getCause() instanceof FaultException) {
				throw (FaultException) e.getCause();
			} else if (e.getCause() instanceof LockConflictException) {
				throw (LockConflictException) e.getCause();
			} else {
				throw new SubLanguageExecutionFaultException(e);
			}
		}
	}

	public Set<String> getVariableNames() {
		return expression.getVariableNames();
	}

	/**
	 * Delegates so that error messages name the wrapped expression.
	 */
	public String toString() {
		return expression.toString();
	}

}
