package com.bea.bpel.correlation;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

public final class MessageProperties implements Serializable
{
  private static final long serialVersionUID = 8699061698294045754L;
  /**
   * A shared empty instance, built by the private constructor. Its hash is that of an empty map,
   * which is 0.
   */
  public static final MessageProperties      EMPTY = new MessageProperties();

  /**
   * Private and never modified after construction, which is what makes caching the hash correct.
   */
  private final Map<QName, String>           properties = new HashMap<QName, String>();
  private final int                          hashcode;

  
  private MessageProperties()
  {
    hashcode   = properties.hashCode();
  }

  /**
   * @param properties a collection of properties that identifies the 
   *  QName-String pairs associated with the correlation
   */
  public MessageProperties(Map<? extends QName,? extends String> properties)
  {
    if (properties == null)
    {
      throw new NullPointerException("Argument 'properties' cannot be null");
    }

    // Copies the entries, so later changes to the caller's map cannot alter this object or
    // invalidate the cached hash. An empty map is accepted.
    this.properties.putAll(properties);
    // The hash is computed once. Equal maps give equal hashes, consistent with equals.
    this.hashcode   = this.properties.hashCode();
  }

  /**
   * @param propertyName the name of the PropertyAlias to retrieve
   * 
   * @return the string value associated with the specified property, null if
   *  no property is defined
   */
  public String getPropertyValue(QName propertyName)
  {
    if (propertyName == null)
    {
      throw new NullPointerException("The argument 'propertyName' cannot be null");
    }

    return properties.get(propertyName);
  }


  public Set<QName> getPropertyNames()
  {
    // A read-only view, so callers cannot change the map behind the cached hash.
    return Collections.unmodifiableSet(properties.keySet());
  }
  
  public int hashCode()
  {
    return hashcode;
  }

  public boolean equals(Object object)
  {
    if (object == null)
    {
      return false;
    }

    if (!(object instanceof MessageProperties))
    {
      return false;
    }

    MessageProperties that = (MessageProperties)object;
    // Equality is map equality: the same names with equal values, regardless of insertion order.
    return this.properties.equals(that.properties);
  }
}
