// Stand-in for the host's weblogic.i18n.logging package (the host application provides the real
// one), written from the project's callers.
package weblogic.i18n.logging;

/** Told when the registry's message loggers change. */
public interface MessageLoggerRegistryListener
{
    void messageLoggerRegistryUpdated();
}
