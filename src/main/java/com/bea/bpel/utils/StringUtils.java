package com.bea.bpel.utils;

import java.util.Arrays;
import java.util.Collection;

/**
 * Renders groups of objects as text for messages.
 */
public class StringUtils {

    /**
     * Joins the string values of the elements, separated by ", ".
     * 
     * @param values The elements. May be <code>null</code>.
     * @return The joined text, e.g. "a, b, c"; "null" for a null array.
     */
    public static String toString(Object[] values) {
        if (values == null) {
            return "null";
        }
        return toString(Arrays.asList(values));
    }

    /**
     * Joins the string values of the elements, in iteration order, separated by ", ". A null
     * element is written as "null".
     * 
     * @param values The elements. May be <code>null</code>.
     * @return The joined text, e.g. "a, b, c"; "null" for a null collection.
     */
    public static String toString(Collection<?> values) {
        if (values == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Object value : values) {
            if (!first) {
                sb.append(", ");
            }
            sb.append(value);
            first = false;
        }
        return sb.toString();
    }
}
