/*
 * Creates diagnostic codes for one domain and records each one in a static set shared by all
 * factories. As a result, a given combination of domain, code and subCode can be created only once
 * per class loader.
 */
package com.bea.bpel.validator.diagnostic;

import java.util.HashSet;
import java.util.Set;

public class DiagnosticCodeFactory {
	private static final Set<DiagnosticCode> CODES = new HashSet<DiagnosticCode>();

	private final String domain;

	public DiagnosticCodeFactory(String domain) {
		assert domain != null;

		this.domain = domain;
	}

	public DiagnosticCode newInstance(String code) {
		return newInstance(code, null);
	}

	public DiagnosticCode newInstance(String code, String subCode) {
		DiagnosticCode diagnosticCode = new DiagnosticCode(this.domain, code,
				subCode);

		if (!CODES.add(diagnosticCode)) {
			throw new IllegalArgumentException(diagnosticCode
					+ " already exists");
		}

		return diagnosticCode;
	}
}
