/*
 * Formats diagnostics of one domain by looking up a message pattern in a catalog for the current
 * locale, keyed by an id that the converter builds from the diagnostic code. The pattern is then
 * filled with the diagnostic's arguments through MessageFormat. Returning null for a foreign
 * domain or a missing pattern lets a composite formatter go on to the next one. Text arguments are
 * resolved for the locale before formatting.
 */
package com.bea.bpel.validator.diagnostic.format;

import com.bea.alsb.common.i18n.Message;
import com.bea.alsb.common.i18n.Text;
import com.bea.bpel.validator.diagnostic.DiagnosticCode;
import com.bea.bpel.validator.diagnostic.ValidationDiagnostic;

import java.text.MessageFormat;
import java.util.Locale;

public class LocaleValidationDiagnosticFormatter implements ValidationDiagnosticFormatter
{
    public interface MessageIdConverter
    {
        String toMessageId(DiagnosticCode code);
    }
    
    private final String domain;
    private final Message message;
    private MessageIdConverter converter = new DelimiterMessageIdConverter();
    private Locale locale = Locale.getDefault();
    
    public LocaleValidationDiagnosticFormatter(String domain, Message message)
    {
        assert domain != null;
        assert message != null;
        
        this.domain = domain;
        this.message = message;
    }
    
    public void setLocale(Locale locale)
    {
        this.locale = locale;
    }

    public void setMessageIdConverter(MessageIdConverter converter)
    {
        this.converter = converter;
    }
    
    private Object[] getLocalizedArgs(ValidationDiagnostic diagnostic)
    {
        Object[] args = diagnostic.getArguments();
        if (args != null)
        {
            for (int i = 0; i < args.length; i++)
            {
                final Object arg = args[i];
                if (arg instanceof Text)
                {
                    final Text textArg = (Text)arg;
                    // Replaces the Text entry in place so MessageFormat receives the
                    // locale-specific string rather than the Text object.
                    args[i] = textArg.get(locale);
                }
            }
        }
        return args;
    }
    
    public String format(ValidationDiagnostic diagnostic)
    {
        // The domain check comes first so the catalog is only queried for codes this formatter
        // owns.
        if (domain.equals(diagnostic.getCode().getDomain()) == false)
        {
            return null;
        }
        final String messagePattern = message.findString(
                locale, converter.toMessageId(diagnostic.getCode()), null);
        if (messagePattern == null)
        {
            return null;
        }
        // Arguments fill the pattern's {0}, {1}, ... slots in array order.
        return MessageFormat.format(messagePattern, getLocalizedArgs(diagnostic));
    }
}
