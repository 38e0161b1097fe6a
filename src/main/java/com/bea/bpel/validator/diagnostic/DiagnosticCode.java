/*
 * Identifies a kind of diagnostic by domain, code and optional subCode. Equality covers all three,
 * and the string form joins them with "#" in a way that toDiagnosticCode parses back.
 */
package com.bea.bpel.validator.diagnostic;

import com.bea.bpel.utils.HashCodeBuilder;
import com.bea.bpel.utils.ObjectComparator;

public class DiagnosticCode {
	private static final String DELIMITER = "#";

	private final String domain;

	private final String code;

	private final String subCode;

	/**
	 * Package-private, so code outside this package obtains codes from DiagnosticCodeFactory.
	 */
	DiagnosticCode(String domain, String code, String subCode) {
		assert domain != null;
		assert code != null;
		// Note: subCode may be null

		this.domain = domain;
		this.code = code;
		this.subCode = subCode;
	}

	public String getDomain() {
		return this.domain;
	}

	public String getCode() {
		return this.code;
	}

	public String getSubCode() {
		return this.subCode;
	}

	public int hashCode() {
		return HashCodeBuilder.hashCode(new Object[] { this.domain, this.code,
				this.subCode });
	}

	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}

		if (!(obj instanceof DiagnosticCode)) {
			return false;
		}

		DiagnosticCode that = (DiagnosticCode) obj;

		// subCode is compared through ObjectComparator because it may be null, whereas domain and
		// code are asserted non-null.
		return this.domain.equals(that.domain) && this.code.equals(that.code)
				&& ObjectComparator.equals(this.subCode, that.subCode);
	}

	public String toString() {
		StringBuilder builder = new StringBuilder(this.domain);
		builder.append(DELIMITER);
		builder.append(this.code);

		if (this.subCode != null) {
			builder.append(DELIMITER);
			builder.append(this.subCode);
		}

		return builder.toString();
	}

	public static DiagnosticCode toDiagnosticCode(String value) {
		assert (value != null);

		// For example, "bpel#var#undefined" gives domain "bpel", code "var" and subCode
		// "undefined", while "bpel#var" gives a null subCode.
		String[] components = value.split(DELIMITER);
		if (components.length == 2) {
			return new DiagnosticCode(components[0], components[1], null);
		}

		if (components.length == 3) {
			return new DiagnosticCode(components[0], components[1],
					components[2]);
		}

		// Any other number of parts, such as a string with no "#", yields null.
		return null;
	}
}
