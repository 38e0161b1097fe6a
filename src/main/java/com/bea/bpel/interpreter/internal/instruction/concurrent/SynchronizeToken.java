/*
 * A serializable lock key whose identity is its name alone. Both equals and hashCode delegate to
 * the name, so separate instances made from equal strings act as the same key.
 */
package com.bea.bpel.interpreter.internal.instruction.concurrent;

import java.io.Serializable;

class SynchronizeToken
        implements Serializable
{
    private static final long serialVersionUID = -1162656372753569057L;

    private final String tokenName;

    SynchronizeToken(String tokenName)
    {
        // Only the assertion rejects null. Without it, hashCode and equals would fail later with a
        // NullPointerException.
        assert tokenName != null;
        this.tokenName = tokenName;
    }

    @Override
    public int hashCode()
    {
        return tokenName.hashCode();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof SynchronizeToken))
        {
            return false;
        }

        SynchronizeToken that = (SynchronizeToken)obj;
        return tokenName.equals(that.tokenName);
    }

    @Override
    public String toString()
    {
        return tokenName;
    }
}
