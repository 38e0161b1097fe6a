package com.bea.bpel.listener.event;

import com.bea.bpel.location.Location;

import javax.xml.namespace.QName;

/**
 * The source of a process step event.
 * <p>
 * For a basic activity, the activity is what is returned in <code>getEvent:getSource</code>.
 * For a structured activity or a scope, the runtime of the activity is what
 * is returned in <code>getEvent:getSource</code> such as <code>CompositeElementRuntime</code>.
 */
public interface EventSource
{
    /**
     * Get the ID of this event source.
     * @return The event source ID.
     */
    String getID();

    /**
     * Get the element name for this event source.
     * @return The element name as a {@link QName}.
     */
    QName getElementName();

    /**
     * Get the source location of this event source.
     * @return The location of the event source.
     */
    Location getLocation();
}
