// Stand-in for the host's com.bea.alsb.common.i18n package (the host application provides the
// real one), written from the project's callers.
package com.bea.alsb.common.i18n;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * A text catalog: the .properties file named by the localizer, loaded through this class's loader.
 */
public class Message
{
    private final String localizerName;

    public Message(String localizerName)
    {
        this.localizerName = localizerName;
    }

    /**
     * Returns the raw pattern for the id, or defaultValue when there is no catalog or no such key.
     * The project's callers pass null.
     */
    public String findString(Locale locale, String id, String defaultValue)
    {
        try
        {
            return ResourceBundle.getBundle(localizerName, locale, Message.class.getClassLoader()).getString(id);
        }
        catch (MissingResourceException e)
        {
            return defaultValue;
        }
    }
}
