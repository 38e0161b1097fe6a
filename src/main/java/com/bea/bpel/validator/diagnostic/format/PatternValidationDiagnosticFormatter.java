/*
 * Wraps another formatter's message in a configurable layout. Pattern tokens %s, %d, %m, %l and %c
 * become MessageFormat slots 0 to 4, which are filled with the severity, code, delegate message,
 * location and cause. The default layout "<%s> %m %l" becomes "<{0}> {2} {3}".
 */
package com.bea.bpel.validator.diagnostic.format;

import com.bea.bpel.validator.diagnostic.ValidationDiagnostic;

import java.text.MessageFormat;

public class PatternValidationDiagnosticFormatter implements ValidationDiagnosticFormatter
{
    private static final MessageFormat DEFAULT_FORMAT = new MessageFormat(
            convertPattern("<%s> %m %l"));
    
    /**
     * Starts as the shared default; setPattern replaces the reference instead of changing the
     * shared instance.
     */
    private MessageFormat messageFormat = DEFAULT_FORMAT;
    private final ValidationDiagnosticFormatter delegate;
    
    public PatternValidationDiagnosticFormatter(ValidationDiagnosticFormatter delegate)
    {
        assert delegate != null;
        this.delegate = delegate;
    }
    
    public void setPattern(String pattern)
    {
        String messageFormatPattern = convertPattern(pattern);
        this.messageFormat = new MessageFormat(messageFormatPattern);
    }
    
    private static String convertPattern(String pattern)
    {
        // Uses plain text replacement, so any quotes or braces left in the pattern keep their
        // MessageFormat meaning.
        String result = pattern.replace("%s", "{0}");
        result = result.replace("%d", "{1}");
        result = result.replace("%m", "{2}");
        result = result.replace("%l", "{3}");
        result = result.replace("%c", "{4}");
        return result;
    }
    
    public String format(ValidationDiagnostic diagnostic)
    {
        // The delegate's text fills slot 2; if the delegate returns null, that slot is rendered
        // from null.
        final String delegateMessage = delegate.format(diagnostic);
        final Object[] args = {
                diagnostic.getSeverityLevel(),
                diagnostic.getCode(),
                delegateMessage,
                diagnostic.getLocation(),
                diagnostic.getCause()
        };
        return messageFormat.format(args);
    }
}
