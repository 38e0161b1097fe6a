package com.bea.bpel.utils.listener;

import com.bea.bpel.listener.ProcessStepListener;
import com.bea.bpel.listener.event.ProcessStepEvent;
import com.bea.bpel.location.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A {@link ProcessStepListener} that broadcasts events to other listeners which
 * are attached to pre-defined locations.
 */
public class LocationBasedCompositeListener extends CompositeListener {
    
    private final Map<Location, List<ProcessStepListener>> localListeners;
    
    
    public LocationBasedCompositeListener() {
        localListeners = new HashMap<Location, List<ProcessStepListener>>();
    }
    
    
    /**
     * Adds a listener that should be notified via a composite listener only if
     * the given location matches the location from which the event was fired.
     * 
     * @param l The location of the events. May not be <code>null</code>.
     * @param li The listener that should be notified. May not be 
     *   <code>null</code>.
     */
    public void addLocalListener(Location l, ProcessStepListener li) {
        assert(l != null);
        assert(li != null);
        
        // Listeners for one location accumulate in registration order. A listener added twice is
        // notified twice.
        List<ProcessStepListener> ll = localListeners.get(l);
        if(ll == null) {
            ll = new ArrayList<ProcessStepListener>();
            localListeners.put(l, ll);
        }
        ll.add(li);
    }
    
    @Override
    public void onEvent(ProcessStepEvent e) {
        if(e != null) {
            // Global listeners always run before the listeners registered for the event's
            // location. Within each group, notifyEvent keeps the start/reverse ordering.
            super.onEvent(e); // notify global listeners
            
            // The lookup key is the location of the event source, so Location needs consistent
            // equals and hashCode. A null source throws here.
            List<ProcessStepListener> ll = 
                localListeners.get(e.getSource().getLocation());
            
            if(ll != null) {
                // notify the local listeners for the location from which the
                // event was fired.
                notifyEvent(ll, e);
            }
        }
    }
}
