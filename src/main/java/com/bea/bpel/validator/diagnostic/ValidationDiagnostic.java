/*
 * Records one validation finding: its severity, the XML element it concerns, that element's
 * location, a diagnostic code and message arguments, plus an optional cause exception. Equality
 * and the hash code use severity, location, code and arguments but ignore the source element and
 * the cause. Findings with the same severity, location, code and arguments therefore compare
 * equal.
 */
package com.bea.bpel.validator.diagnostic;

import com.bea.bpel.location.Location;
import com.bea.bpel.utils.HashCodeBuilder;
import com.bea.bpel.utils.xml.XmlObjectInfo;

import java.util.Arrays;

import org.apache.xmlbeans.XmlObject;

public class ValidationDiagnostic {
	private SeverityLevel severityLevel;

	private XmlObject source;

	private Location location;

	private DiagnosticCode code;

	private Object[] args;

	private Exception cause;

	public ValidationDiagnostic(SeverityLevel severityLevel, XmlObject source,
			DiagnosticCode code, Object... args) {
		// Derives the location from the source element through XmlObjectInfo.
		this(severityLevel, source, new XmlObjectInfo(source).getLocation(),
				code, args);
	}

	public ValidationDiagnostic(SeverityLevel severityLevel, XmlObject source,
			Location location, DiagnosticCode code, Object... args) {
		assert severityLevel != null;
		assert source != null;
		assert location != null;
		assert code != null;

		this.severityLevel = severityLevel;
		this.source = source;
		this.location = location;
		this.code = code;
		// The varargs array is stored as given, and getArguments returns that same array.
		this.args = args;
	}

	public Exception getCause() {
		return this.cause;
	}

	public void setCause(Exception cause) {
		this.cause = cause;
	}

	public SeverityLevel getSeverityLevel() {
		return this.severityLevel;
	}

	public XmlObject getSource() {
		return this.source;
	}

	public Location getLocation() {
		return this.location;
	}

	public DiagnosticCode getCode() {
		return this.code;
	}

	public Object[] getArguments() {
		return this.args;
	}

	public int hashCode() {
		return HashCodeBuilder.hashCode(new Object[] { this.severityLevel,
				this.location, this.code, this.args });
	}

	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}

		if (!(obj instanceof ValidationDiagnostic)) {
			return false;
		}

		ValidationDiagnostic that = (ValidationDiagnostic) obj;

		return this.severityLevel == that.severityLevel
				&& this.location.equals(that.location)
				&& this.code.equals(that.code)
				&& Arrays.equals(this.args, that.args);
	}

	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append('<');
		builder.append(this.severityLevel);
		builder.append("> ");
		builder.append(this.code);

		// For example, a WARNING with code "d#c" and arguments "x" and 3 prints as "<WARNING> d#c
		// (x, 3) " followed by the location.
		if (this.args != null && this.args.length > 0) {
			builder.append(" (");
			builder.append(this.args[0]);
			for (int i = 1; i < this.args.length; i++) {
				builder.append(", ");
				builder.append(this.args[i]);
			}
			builder.append(')');
		}

		builder.append(' ');
		builder.append(this.location);

		return builder.toString();
	}
}
