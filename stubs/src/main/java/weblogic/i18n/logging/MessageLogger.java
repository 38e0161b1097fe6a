// Stand-in for the host's weblogic.i18n.logging package (the host application provides the real
// one), written from the project's callers.
package weblogic.i18n.logging;

/**
 * Writes catalog messages to System.err: the id and the formatted text, followed by the stack
 * trace of a Throwable argument if there is one.
 */
public class MessageLogger
{
    MessageLogger()
    {
    }

    public void log(CatalogMessage message)
    {
        System.err.println("<" + message.getId() + "> " + message.getMessageText());
        Throwable throwable = message.getThrowable();
        if (throwable != null)
        {
            throwable.printStackTrace();
        }
    }
}
