// Stand-in for the host's weblogic.logging package (the host application provides the real one),
// written from the project's callers.
package weblogic.logging;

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
    private final CatalogMessage message;
    private final MessageLogger messageLogger;

    public Loggable(String id, Object[] args, String localizerClass, MessageLogger messageLogger,
                    ClassLoader classLoader)
    {
        this.id = id;
        this.message = new CatalogMessage(id, args, localizerClass, classLoader);
        this.messageLogger = messageLogger;
    }

    /** The bare message id, e.g. "2031505". */
    public String getId()
    {
        return id;
    }

    /** The formatted text, without the id. */
    public String getMessageText()
    {
        return message.getMessageText();
    }

    /** The formatted text, prefixed with the id. */
    public String getMessage()
    {
        return "<" + id + "> " + getMessageText();
    }

    /** Logs this message through its message logger. */
    public void log()
    {
        messageLogger.log(message);
    }
}
