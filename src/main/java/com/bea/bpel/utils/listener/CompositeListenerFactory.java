package com.bea.bpel.utils.listener;

import com.bea.bpel.listener.ProcessStepListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Factory for creating composite listeners.
 */
public class CompositeListenerFactory {
    
    private CompositeListenerFactory() {
    }
    
    /**
     * Creates a new listener.
     * 
     * @param listeners The listeners that receive the events.
     * @return The composite listener wrapping the listeners. May be
     *   <code>null</code>, if all listeners are <code>null</code>. Returns
     *   the only non-null listener instead of a composite listener, if there's
     *   just one non-null listener.
     */
    public static ProcessStepListener newInstance(
            ProcessStepListener... listeners) 
    {
        // Null entries are dropped first. If none are left the result is null, and a single one is
        // returned unwrapped. Callers must handle null and cannot assume a CompositeListener comes
        // back.
        List<ProcessStepListener> normalizedListeners = normalize(listeners);
        
        if (normalizedListeners.isEmpty()) {
            return null;
        }
        
        if (normalizedListeners.size() == 1) {
            return normalizedListeners.get(0);
        }
        
        return new CompositeListener(normalizedListeners);
    }
    
    private static List<ProcessStepListener> normalize(
            ProcessStepListener... listeners) 
    {
        // Sized to the argument count, which is the upper bound once nulls are removed.
        List<ProcessStepListener> normalizedListeners = 
            new ArrayList<ProcessStepListener>(listeners.length);
        
        for (ProcessStepListener l : listeners) {
            if (l != null) {
                normalizedListeners.add(l);
            }
        }
        
        return normalizedListeners;
    }
}
