/*
 * Holds four final fields (process, partner link, operation name and message properties) and
 * compares and hashes them as a value. FindArguments builds one profile for each property
 * combination and collects them in a HashSet, so equals and hashCode must agree.
 */
package com.bea.bpel.correlation;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.messaging.PartnerLinkReference;

import java.io.Serializable;

/** 
 * A MessageProfile identifies the properties of a message that
 * are received from a partner
 */
public final class MessageProfile implements Serializable
{
  private final ProcessReference                processRef;
  private final PartnerLinkReference            partnerLinkRef;
  private final String                          operation;
  private final MessageProperties               messageProperties;

  public MessageProfile(ProcessReference processRef,
                        PartnerLinkReference             partnerLinkRef,
                        String operation,
                        MessageProperties               messageProperties)
  {
    // These null checks are asserts, so they run only when assertions are enabled; a null that
    // gets past them makes hashCode and equals throw NullPointerException later.
    assert processRef != null;
    assert partnerLinkRef != null;
    assert operation != null;
    assert messageProperties != null;

    this.processRef = processRef;
    this.partnerLinkRef = partnerLinkRef;
    this.operation = operation;
    this.messageProperties = messageProperties;
  }

  public ProcessReference getProcessReference()
  {
    return processRef;
  }

  public PartnerLinkReference getPartnerLinkReference()
  {
    return partnerLinkRef;
  }

  public String getOperation()
  {
    return operation;
  }

  public MessageProperties getMessageProperties()
  {
    return messageProperties;
  }

  public int hashCode()
  {
    // Combines the four field hashes by multiply-by-37-and-add, so field order matters; for
    // example, if all four hashes were 0, the result would be 17*37^4 = 31,860,737, and larger
    // values wrap on int overflow.
    int hashcode = 17;
    hashcode = 37*hashcode + processRef.hashCode();
    hashcode = 37*hashcode + partnerLinkRef.hashCode();
    hashcode = 37*hashcode + operation.hashCode();
    hashcode = 37*hashcode + messageProperties.hashCode();
    return hashcode;
  }

  public boolean equals(Object obj)
  {
    if (obj == this)
    {
      return true;
    }

    if (!(obj instanceof MessageProfile))
    {
      return false;
    }

    MessageProfile that = (MessageProfile)obj;
    boolean equal;
    // Compares the same four fields that hashCode uses and stops at the first mismatch, which
    // keeps equal profiles hashing alike.
    equal =  this.processRef.equals(that.processRef);
    equal = equal && this.partnerLinkRef.equals(that.partnerLinkRef);
    equal = equal && this.operation.equals(that.operation);
    equal = equal && this.messageProperties.equals(that.messageProperties);
    return equal;
  }

}
