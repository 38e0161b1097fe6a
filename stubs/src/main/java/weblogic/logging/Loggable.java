// Stand-in for the host's weblogic.logging package (the host application provides the real one),
// written from the project's callers.
package weblogic.logging;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import weblogic.i18n.logging.CatalogMessage;
import weblogic.i18n.logging.MessageLogger;

/**
 * A catalog message that is built but not yet logged. The text comes from the catalog named by
 * the localizer (a .properties file), the key being the message id; with no catalog or no key it
 * is the id and its arguments.
 */
public class Loggable
{
    private final String id;
    private final Object[] args;
    private final String localizerClass;
    private final MessageLogger messageLogger;
    private final ClassLoader classLoader;

    public Loggable(String id, Object[] args, String localizerClass, MessageLogger messageLogger,
                    ClassLoader classLoader)
    {
        this.id = id;
        this.args = args;
        this.localizerClass = localizerClass;
        this.messageLogger = messageLogger;
        this.classLoader = classLoader;
    }

    /** The bare message id, e.g. "2031505". */
    public String getId()
    {
        return id;
    }

    /** The formatted text, without the id. */
    public String getMessageText()
    {
        String pattern;
        try
        {
            pattern = ResourceBundle.getBundle(localizerClass, Locale.getDefault(), classLoader).getString(id);
        }
        catch (MissingResourceException e)
        {
            pattern = null;
        }
        if (pattern == null)
        {
            return args == null || args.length == 0 ? id : id + " " + Arrays.toString(args);
        }
        return MessageFormat.format(pattern, args);
    }

    /** The formatted text, prefixed with the id. */
    public String getMessage()
    {
        return "<" + id + "> " + getMessageText();
    }

    /** Logs this message through its message logger. */
    public void log()
    {
        messageLogger.log(new CatalogMessage(id, args, localizerClass, classLoader));
    }
}
