// Stand-in for the host's com.bea.alsb.common.i18n package (the host application provides the
// real one), written from the project's callers.
package com.bea.alsb.common.i18n;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Locale;

/**
 * A text id whose pattern is looked up, for the default locale, in the catalog given by
 * getMessage. With no catalog or no key the text is the id and its arguments.
 */
public abstract class BaseText
{
    private final String id;

    protected BaseText(String id)
    {
        this.id = id;
    }

    protected abstract Message getMessage();

    public String toString()
    {
        return toString(new Object[0]);
    }

    public String toString(Object[] args)
    {
        String pattern = getMessage().findString(Locale.getDefault(), id, null);
        if (pattern == null)
        {
            return args == null || args.length == 0 ? id : id + " " + Arrays.toString(args);
        }
        return MessageFormat.format(pattern, args);
    }
}
