package com.bea.bpel.messaging;

import java.io.Serializable;

/**
 * A reference to a partner link.
 */
public final class PartnerLinkReference
  implements Serializable
{
    /** Serialization UID. */
    public static final long serialVersionUID = 1L;

    /** The name of the partner link. */
    private String _name;

    /** The partner link definition key. */
    private String _key;

    /**
     * Construct a reference to a partner link.
     *
     * @param name The partner link name.
     * @param key The partner link definition key.
     */
    public PartnerLinkReference(String name, String key)
    {
        // Both arguments are checked, so name and key are never null, and hashCode and equals need
        // no null checks.
        if (name == null) {
            throw new NullPointerException("The argument 'name' cannot be null.");
        }

        this._name = name;
        
        if (key == null) {
            throw new NullPointerException("The argument 'key' cannot be null.");
        }

        this._key = key;
    }

    /**
     * Return the partner link name.
     *
     * @return The partner link name.
     */
    public String getName()
    {
        return this._name;
    }

    /**
     * Return the partner link definition key.
     *
     * @return The partner link definition key.
     */
    public String getKey()
    {
        return this._key;
    }

    /**
     * Return the hash code of this reference.
     *
     * @return The hash code of this reference.
     */
    @Override
    public int hashCode()
    {
        // Uses the key only, which stays consistent with equals because equal references share a
        // key. References that differ only in name collide but remain unequal.
        return this._key.hashCode();
    }

    /**
     * Return whether this reference is equal to another reference.
     *
     * @param other The other object.
     * @return Whether the two references are equal.
     */
    @Override
    public boolean equals(Object other)
    {
        if (!(other instanceof PartnerLinkReference)) {
            return false;
        }

        PartnerLinkReference otherReference = (PartnerLinkReference) other;

        // Both key and name must match. The instanceof test also rejects null.
        return (
          this._key.equals(otherReference._key) &&
          this._name.equals(otherReference._name)
        );
    }

    /**
     * Return the string representation of this reference.
     *
     * @return The string representation of this reference.
     */
    @Override
    public String toString()
    {
        // Only the name is printed, so unequal references with different keys can print the same.
        return this._name;
    }
}
