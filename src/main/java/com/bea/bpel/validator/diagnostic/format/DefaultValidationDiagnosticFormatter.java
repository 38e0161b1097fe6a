/*
 * Formats a diagnostic as its own toString text, with no catalog lookup or localization.
 */
package com.bea.bpel.validator.diagnostic.format;

import com.bea.bpel.validator.diagnostic.ValidationDiagnostic;

public class DefaultValidationDiagnosticFormatter implements ValidationDiagnosticFormatter
{
    public String format(ValidationDiagnostic diagnostic)
    {
        return diagnostic.toString();
    }
}
