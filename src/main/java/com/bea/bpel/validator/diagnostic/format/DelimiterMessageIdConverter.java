/*
 * Builds a catalog message id from a diagnostic code by joining its domain, code and optional
 * sub-code with a delimiter, which is an underscore by default.
 */
package com.bea.bpel.validator.diagnostic.format;

import com.bea.bpel.validator.diagnostic.DiagnosticCode;

public class DelimiterMessageIdConverter implements LocaleValidationDiagnosticFormatter.MessageIdConverter
{
    private static final String DEFAULT_DELIMITER = "_";
    
    private final String delimiter;
    
    public DelimiterMessageIdConverter()
    {
        this.delimiter = DEFAULT_DELIMITER;
    }

    public DelimiterMessageIdConverter(String delimiter)
    {
        assert delimiter != null;
        this.delimiter = delimiter;
    }

    /**
     * For example, domain "X" with code 12 gives "X_12", and with sub-code 3 added it gives
     * "X_12_3"; a null sub-code adds nothing.
     */
    public String toMessageId(DiagnosticCode code)
    {
        StringBuilder sb = new StringBuilder();
        sb.append(code.getDomain());
        sb.append(delimiter);
        sb.append(code.getCode());
        if (code.getSubCode() != null)
        {
            sb.append(delimiter);
            sb.append(code.getSubCode());
        }
        return sb.toString();
    }
}
