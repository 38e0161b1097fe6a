// Stand-in for the host's com.bea.alsb.common.i18n package (the host application provides the
// real one), written from the project's callers.
package com.bea.alsb.common.i18n;

import java.util.Locale;

/** A localizable text argument; the validator replaces it with its text for a locale. */
public interface Text
{
    Object get(Locale locale);
}
