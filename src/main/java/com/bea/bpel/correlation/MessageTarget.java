/*
 * Pairs a process instance ID with a message exchange key as a value. Either part may be null, and
 * equals and hashCode handle null the same way, so targets can serve as set or map entries.
 */
package com.bea.bpel.correlation;

import com.bea.bpel.state.messaging.MessageExchangeKey;

import java.io.Serializable;

/**
 * MessageTarget identifies a particular process instance and the message
 * exchange (operation) responsible for processing the message.
 */
public final class MessageTarget implements Serializable
{
  private final String instanceID;
  private final MessageExchangeKey messageExchangeKey;

  public MessageTarget(MessageExchangeKey messageExchangeKey)
  {
    // The one-argument form leaves the instance ID null, so such a target equals only targets that
    // also have no instance ID.
    this.instanceID = null;
    this.messageExchangeKey = messageExchangeKey;
  }

  /**
   * @param instanceID the process instance identifier
   * @param messageKey the MessageExchange key
   *  associated with the process instance identifier
   */
  public MessageTarget(String instanceID, MessageExchangeKey messageKey)
  {
    this.instanceID = instanceID;
    this.messageExchangeKey = messageKey;
  }

  public String getInstanceID()
  {
    return instanceID;
  }

  public MessageExchangeKey getMessageExchangeKey()
  {
    return messageExchangeKey;
  }

  public int hashCode()
  {
    int hashCode = 17;
    // A null field adds 0; for example, with both fields null the result is 17*37*37 = 23,273.
    hashCode = 37 * hashCode + ((instanceID == null)? 0 : instanceID.hashCode());
    hashCode = 37 * hashCode + ((messageExchangeKey == null)? 0 : messageExchangeKey.hashCode());
    return hashCode;
  }

  public boolean equals(Object obj)
  {
    if (obj == this)
    {
      return true;
    }

    if (!(obj instanceof MessageTarget))
    {
      return false;
    }

    MessageTarget that = (MessageTarget)obj;
    boolean equal;
    // Null matches only null here; otherwise String.equals decides.
    if (this.instanceID == null)
    {
      equal = (that.instanceID == null);
    }
    else
    {
      equal = this.instanceID.equals(that.instanceID);
    }

    equal = equal && ((this.messageExchangeKey == null)
        ? (that.messageExchangeKey == null)
        : this.messageExchangeKey.equals(that.messageExchangeKey));
    return equal;
  }

}
