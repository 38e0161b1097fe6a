// Stand-in for the host's weblogic.i18n.logging package (the host application provides the real
// one), written from the project's callers.
package weblogic.i18n.logging;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands out the message logger for a name. The stand-in has a single logger, returned for every
 * name, and never changes it, so registered listeners are kept but never called.
 */
public final class MessageLoggerRegistry
{
    private static final MessageLogger MESSAGE_LOGGER = new MessageLogger();
    private static final List<MessageLoggerRegistryListener> LISTENERS = new CopyOnWriteArrayList<>();

    private MessageLoggerRegistry()
    {
    }

    /** Never returns null. */
    public static MessageLogger findMessageLogger(String name)
    {
        return MESSAGE_LOGGER;
    }

    public static void addMessageLoggerRegistryListener(MessageLoggerRegistryListener listener)
    {
        LISTENERS.add(listener);
    }
}
