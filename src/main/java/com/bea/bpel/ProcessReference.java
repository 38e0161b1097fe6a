package com.bea.bpel;

import java.io.Serializable;

/**
 * A reference to the executable for a process.
 */
public final class ProcessReference implements Serializable
{

    /**
     * The default serial version UID to use
     */
    public static final long serialVersionUID = 1L;

    /**
     * The key by which the process is identified. The exact nature
     * of this key is specific to the underlying process container. Some
     * containers may assign a String value to identify a process. Others
     * may use URIs or similar identification mechanisms.
     */
    private String _key;

    // //////////////////////////////////////////////////////////////////////////

    /**
     * Creates a new ProcessReference object.
     *
     * @param key the key by which the process is identified.
     */
    public ProcessReference(String key)
    {
        // Rejecting null here lets hashCode, equals and toString use _key without null checks.
        if (key == null)
        {
            throw new NullPointerException("The argument 'key' cannot be " +
                                           "null.");
        }
        _key = key;
    }

    // //////////////////////////////////////////////////////////////////////////

    public String getKey()
    {
        return _key;
    }

    // //////////////////////////////////////////////////////////////////////////

    public int hashCode()
    {
        return _key.hashCode();
    }

    // //////////////////////////////////////////////////////////////////////////

    public boolean equals(Object o)
    {
        if (o instanceof ProcessReference)
        {
            // Two references are equal exactly when their key strings are equal. The class is
            // final, so no subclass can break this symmetry.
            return _key.equals(((ProcessReference)o)._key);
        }
        return false;
    }

    // //////////////////////////////////////////////////////////////////////////

    public String toString()
    {
        // Returns the bare key, which is never null.
        return _key;
    }

}
