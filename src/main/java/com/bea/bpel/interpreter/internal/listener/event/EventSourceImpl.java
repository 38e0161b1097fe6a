/*
 * Wraps an interpreter definition source as a listener EventSource, and its accessors delegate to
 * it. Equality compares element name and location against any EventSource implementation, while
 * hashCode and toString come from the wrapped source.
 */
package com.bea.bpel.interpreter.internal.listener.event;

import com.bea.bpel.interpreter.process.DefinitionSource;
import com.bea.bpel.listener.event.EventSource;
import com.bea.bpel.location.Location;

import javax.xml.namespace.QName;

/**
 * An implementation of the event source.
 */
public class EventSourceImpl
    implements EventSource
{

  private final DefinitionSource source;

  public EventSourceImpl(DefinitionSource source)
  {
    assert source != null;
    this.source = source;
  }

  public String getID()
  {
    return source.getID();
  }

  public QName getElementName()
  {
    return source.getName();
  }

  public Location getLocation()
  {
    return source.getLocation();
  }

  @Override
  public int hashCode()
  {
    return source.hashCode();
  }

  @Override
  public boolean equals(Object obj)
  {
    if (obj == this)
    {
      return true;
    }

    // Any EventSource implementation can match; it is compared only through its getters.
    if (!(obj instanceof EventSource))
    {
      return false;
    }

    EventSource eventSource = (EventSource) obj;
    // The ID is not compared, so two sources with equal element names and locations are equal even
    // if their IDs differ. This source's name and location must be non-null.
    return getElementName().equals(eventSource.getElementName())
        && getLocation().equals(eventSource.getLocation());
  }

  @Override
  public String toString()
  {
    return source.toString();
  }

}
