package com.bea.bpel.interpreter.internal.util;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * A <code>Set</code> whose contents are combined from this set and
 * the contents of a parent <code>Set</code>.
 *
 */
public class NestedSet<T> implements Set<T>
{
    /**
     * The parent is only read. add, addAll and remove act on current alone, so an element of the
     * parent cannot be removed through this set.
     */
    private final Set<T> parent;
    private final Set<T> current = new HashSet<T>();

    public NestedSet ( Set<T> parent )
    {
        assert parent != null;

        this.parent = parent;
    }

    public boolean add ( T o )
    {
        // An element the parent already holds is not added again, so it is counted once.
        if (parent.contains(o))
        {
            return false;
        }
        return current.add(o);
    }

    public boolean addAll ( Collection<? extends T> c )
    {
        boolean changed = false;
        for (T o : c)
        {
            changed |= add(o);
        }
        return changed;
    }

    public void clear()
    {
        // Clearing is refused, since clearing current alone would leave the parent's elements
        // visible.
        throw new UnsupportedOperationException();
    }

    public boolean contains ( Object o )
    {
        return current.contains(o) || parent.contains(o);
    }

    public boolean containsAll ( Collection<?> c )
    {
        for (Object o : c)
        {
            if (!contains(o))
            {
                return false;
            }
        }
        return true;
    }

    public boolean isEmpty()
    {
        return current.isEmpty() && parent.isEmpty();
    }

    /**
     * Iterates over a snapshot of both sets; removing through the iterator is not supported.
     */
    public Iterator<T> iterator()
    {
        return toSet().iterator();
    }

    public boolean remove ( Object o )
    {
        return current.remove(o);
    }

    public boolean removeAll ( Collection<?> c )
    {
        return current.removeAll(c);
    }

    public boolean retainAll ( Collection<?> c )
    {
        // Refused for the same reason as clear: the parent's elements could not be dropped.
        throw new UnsupportedOperationException();
    }

    public int size()
    {
        return toSet().size();
    }

    public Object[] toArray()
    {
        return toSet().toArray();
    }

    public <E> E[] toArray ( E[] a )
    {
        return toSet().toArray(a);
    }

    public boolean equals ( Object o )
    {
        return toSet().equals(o);
    }

    public int hashCode()
    {
        return toSet().hashCode();
    }

    public String toString()
    {
        return toSet().toString();
    }

    /**
     * Returns an unmodifiable copy holding the elements of both sets, each once.
     */
    private Set<T> toSet()
    {
        Set<T> all = new HashSet<T>(parent);
        all.addAll(current);
        return Collections.unmodifiableSet(all);
    }
}
