// Stand-in for the host's weblogic.i18n.logging package (the host application provides the real
// one), written from the project's callers.
package weblogic.i18n.logging;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * A catalog message handed to a MessageLogger. The text comes from the catalog named by the
 * localizer (a .properties file), the key being the message id; with no catalog or no key it is
 * the id and its arguments.
 */
public class CatalogMessage
{
    private final String id;
    private final Object[] args;
    private final String localizerClass;
    private final ClassLoader classLoader;

    public CatalogMessage(String id, Object[] args, String localizerClass, ClassLoader classLoader)
    {
        this.id = id;
        this.args = args;
        this.localizerClass = localizerClass;
        this.classLoader = classLoader;
    }

    String getId()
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

    /** The first Throwable among the arguments, or null. */
    Throwable getThrowable()
    {
        if (args != null)
        {
            for (Object arg : args)
            {
                if (arg instanceof Throwable)
                {
                    return (Throwable) arg;
                }
            }
        }
        return null;
    }
}
