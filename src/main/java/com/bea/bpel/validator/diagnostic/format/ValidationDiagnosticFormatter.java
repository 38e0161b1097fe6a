/*
 * Common contract for turning one validation diagnostic into display text.
 */
package com.bea.bpel.validator.diagnostic.format;

import com.bea.bpel.validator.diagnostic.ValidationDiagnostic;

public interface ValidationDiagnosticFormatter
{
    String format(ValidationDiagnostic diagnostic);
}
