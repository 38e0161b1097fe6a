// Stand-in for the host's weblogic.diagnostics.debug package (the host application provides the
// real one), written from the project's callers.
package weblogic.diagnostics.debug;

/**
 * Writes debug output to System.err. Debugging is on when the system property bpel.debug is
 * "true" (default off); the property is read on every call.
 */
public class DebugLogger
{
    public boolean isDebugEnabled()
    {
        return Boolean.getBoolean("bpel.debug");
    }

    public void debug(String message)
    {
        if (isDebugEnabled())
        {
            System.err.println("<Debug> " + message);
        }
    }

    public void debug(String message, Throwable throwable)
    {
        if (isDebugEnabled())
        {
            System.err.println("<Debug> " + message);
            throwable.printStackTrace();
        }
    }
}
