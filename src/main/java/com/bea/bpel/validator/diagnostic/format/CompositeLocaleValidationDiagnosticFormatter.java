/*
 * Formats a diagnostic by asking each wrapped locale formatter in turn and returning the first
 * non-null text. If none matches, it falls back to a placeholder that names the diagnostic code.
 * setLocale pushes one locale to every wrapped formatter so they all look up the same language.
 */
package com.bea.bpel.validator.diagnostic.format;

import com.bea.bpel.validator.diagnostic.ValidationDiagnostic;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class CompositeLocaleValidationDiagnosticFormatter implements ValidationDiagnosticFormatter
{
    private final List<LocaleValidationDiagnosticFormatter> formatters;
    
    public CompositeLocaleValidationDiagnosticFormatter(LocaleValidationDiagnosticFormatter... formatters)
    {
        assert formatters != null;
        assert formatters.length > 0;
        this.formatters = Arrays.asList(formatters);
    }
    
    public void setLocale(Locale locale)
    {
        assert locale != null;
        for (LocaleValidationDiagnosticFormatter formatter : formatters)
        {
            formatter.setLocale(locale);
        }
    }
    
    public String format(ValidationDiagnostic diagnostic)
    {
        for (ValidationDiagnosticFormatter formatter : formatters)
        {
            final String formattedMessage = formatter.format(diagnostic);
            if (formattedMessage != null)
            {
                return formattedMessage;
            }
        }
        // Reached when no formatter owns the code's domain or has a pattern for it; for example,
        // an unknown code yields "{MsgIdNotFound:" followed by the code's string form and "}".
        return "{MsgIdNotFound:" + diagnostic.getCode() + "}";
    }
}
