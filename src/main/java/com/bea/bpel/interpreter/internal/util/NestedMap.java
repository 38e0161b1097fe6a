/*
 * Layers a private HashMap of local entries over a parent map. Reads look in the local layer first
 * and fall back to the parent, while put, putAll and remove touch only the local layer. A local
 * key shadows the same key in the parent, even when its local value is null. keySet, values and
 * entrySet are built as fresh collections on each call.
 */
package com.bea.bpel.interpreter.internal.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A <code>Map</code> whose contents are combined from this map and
 * the contents of a parent map <code>Map</code>.
 *
 */
public class NestedMap<K, T> implements Map<K, T>
{
    private final Map<K, T> parent;
    private final Map<K, T> current = new HashMap<K,T>();

    public NestedMap ( Map<K, T> parent )
    {
        assert parent != null;

        this.parent = parent;
    }

    public void clear()
    {
        // Always throws; keys can only be removed one at a time, and only from the local layer.
        throw new UnsupportedOperationException();
    }

    public boolean containsKey ( Object key )
    {
        boolean found = current.containsKey(key);
        if (!found)
        {
            found = parent.containsKey(key);
        }
        return found;
    }

    public boolean containsValue ( Object value )
    {
        boolean found = current.containsValue(value);
        if (!found)
        {
            for (Map.Entry<K, T> e : parent.entrySet())
            {
                // A parent entry counts only if no local key shadows it; e.g. with parent {a=1}
                // and local {a=2}, containsValue(1) is false.
                if (!current.containsKey(e.getKey())
                    && (value == null ? e.getValue() == null : value.equals(e.getValue())))
                {
                    return true;
                }
            }
        }
        return found;
    }

    public Set<Entry<K, T>> entrySet()
    {
        // FIXME: entrySet is broken in that the Map.Entry refers to
        // the current or parent map rather than this map.  This is the
        // case for keySet and values as well.

        Set<Entry<K, T>> parentEntrySet = parent.entrySet();
        Set<Entry<K, T>> currentEntrySet = current.entrySet();

        Set<Entry<K, T>> entrySet = new HashSet<Entry<K, T>>(parentEntrySet.size() + currentEntrySet.size());
        for (Map.Entry<K, T> e : parentEntrySet)
        {
            if (! current.containsKey(e.getKey()) )
            {
                entrySet.add(e);
            }
        }
        entrySet.addAll(currentEntrySet);
        return entrySet;
    }

    public T get ( Object key )
    {
        // Uses containsKey rather than a null check on get, so a key mapped locally to null hides
        // the parent's value and null is returned.
        if (current.containsKey(key))
        {
            return current.get(key);
        }
        else
        {
            return parent.get(key);
        }
    }

    public boolean isEmpty()
    {
        // True only when both layers are empty.
        return current.isEmpty() && parent.isEmpty();
    }

    public Set<K> keySet()
    {
        Set<K> keySet = new HashSet<K>();
        keySet.addAll(parent.keySet());
        keySet.addAll(current.keySet());
        return keySet;
    }

    public T put ( K key, T value )
    {
        return current.put(key, value);
    }

    public void putAll ( Map<? extends K, ? extends T> t )
    {
        current.putAll(t);
    }

    public T remove ( Object key )
    {
        // Only the local entry is removed, so a parent value for the same key shows through again:
        // parent {a=1}, put(a,2), then remove(a) leaves get(a) returning 1.
        return current.remove(key);
    }

    public int size()
    {
        // Counts the union of keys, so a key present in both layers counts once: parent {a,b} with
        // local {b,c} gives 3. The key set is rebuilt on every call.
        return keySet().size();
    }

    public Collection<T> values()
    {
        final Set<K> keySet = keySet();
        final List<T> values = new ArrayList<T>(keySet.size());
        for (K key : keySet)
        {
            // Each value goes through get, so shadowed parent values are left out; the order
            // follows the HashSet of keys.
            values.add(get(key));
        }
        return values;
    }
}
