package com.bea.bpel.interpreter.internal.util;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator implementation that is both forward-only
 * and read-only.
 *
 */
public abstract class AbstractIterator<T> implements Iterator<T>
{
    private T next = null;

    /**
     * A null start gives an empty iteration. Because null also ends the iteration, the elements
     * themselves can never be null.
     */
    public AbstractIterator ( T start )
    {
        next = start;
    }

    public boolean hasNext()
    {
        return next != null;
    }

    public T next()
    {
        if (next == null)
        {
            throw new NoSuchElementException();
        }
        T ret = next;
        // getNext is called eagerly, before the current element is returned.
        next = getNext(next);
        return ret;
    }

    public void remove()
    {
        throw new UnsupportedOperationException();
    }

    /**
     *  Return the next element in the iteration, given the current element.
    */
    protected abstract T getNext ( T current );
}
