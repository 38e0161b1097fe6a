/*
 * Resolves a literal from its enclosing element on every call to resolve. A single child element
 * is returned as an XmlObject, content without child elements as its text value, and more than one
 * child element raises InvalidLiteralException. A literal refers to no variables.
 */
package com.bea.bpel.interpreter.internal.expression;

import com.bea.bpel.interpreter.expression.Expression;
import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.utils.xml.XmlObjectInfo;

import java.util.Collections;
import java.util.Set;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

class LiteralExpression implements Expression {
	private XmlObject enclosingElement = null;

	LiteralExpression(XmlObject enclosingElement) {
		this.enclosingElement = enclosingElement;
	}

	public Object resolve(final StackFrame activeFrame, final Object contextObject) {
		Object value = null;
		// Try to get the single child element, or else the text value
		XmlCursor cursor = enclosingElement.newCursor();
		try {
			if (cursor.toFirstChild()) {
				value = cursor.getObject();
				// Example: content with two child elements fails here with the first child in the
				// message, while plain text such as abc resolves to that text.
				if (cursor.toNextSibling()) {
					throw new InvalidLiteralException(value.toString());
				}
			} else {
				value = new XmlObjectInfo(enclosingElement).getTextValue();
			}
		} finally {
			// The cursor is disposed in finally, including when InvalidLiteralException is thrown.
			cursor.dispose();
		}

		return value;
	}

	public Set<String> getVariableNames() {
		return Collections.emptySet();
	}
}
