package com.bea.bpel.correlation;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.messaging.PartnerLinkReference;

import java.util.HashSet;
import java.util.Set;

/**
 * The arguments for locating message exchanges (and/or message consumers) 
 * by a CorrelationService
 */
public final class FindArguments
{
  private final ProcessReference processRef;
  /**
   * This is the only non-final and optional field. Null means results are not limited to one
   * instance.
   */
  private String                instanceID;
  private final PartnerLinkReference partnerLinkRef;
  private final String          operation;
  private final Set<MessageProperties>  propertyCombinations;

  /**
   * @param processRef the process reference
   * @param partnerLinkRef the partner link reference 
   * @param operation the name of the operation
   * @param propertyCombinations the collection of property combinations
   */
  public FindArguments(ProcessReference processRef,
                          PartnerLinkReference partnerLinkRef,
                          String operation,
                          Set<MessageProperties> propertyCombinations)
  {
    // Each required argument fails fast with an NPE naming it. MessageProfile only asserts, so
    // these checks are what keep nulls out of the profiles built by getMessageProfiles.
    if (processRef == null)
    {
      throw new NullPointerException("processRef");
    }

    if (partnerLinkRef == null)
    {
      throw new NullPointerException("partnerLinkRef");
    }

    if (operation == null)
    {
      throw new NullPointerException("operation");
    }

    if (propertyCombinations == null)
    {
      throw new NullPointerException("propertyCombinations");
    }

    this.processRef              = processRef;
    this.partnerLinkRef          = partnerLinkRef;
    this.operation               = operation;
    // The set is stored by reference, not copied. Later changes the caller makes to it show up in
    // getPropertyCombinations and getMessageProfiles.
    this.propertyCombinations    = propertyCombinations;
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

  public Set<MessageProperties> getPropertyCombinations()
  {
    return propertyCombinations;
  }

  public String getInstanceID()
  {
    return instanceID;
  }
  /**
   * @param instanceID optional instanceID to limit results to instances
   *  only with the specified ID.
   */
  public void setInstanceID(String instanceID)
  {
    // Set after construction. It does not affect getMessageProfiles, because MessageProfile has no
    // instance ID.
    this.instanceID = instanceID;
  }
  
  /**
   * Realizes the PropertyCombinations into MessageProfile instances
   * @return the realized set of MessageProfiles associated with this object
   */
  public Set<MessageProfile> getMessageProfiles()
  {
    // Builds a new set on every call, with one profile per property combination. An empty
    // combinations set yields an empty result.
    Set<MessageProfile> profiles = new HashSet<MessageProfile>();
    for (MessageProperties messageProperties : propertyCombinations)
    {
      // Profiles differ only in their properties. Duplicate combinations cannot occur because the
      // source is already a set.
      profiles.add(new MessageProfile(processRef, partnerLinkRef, operation, messageProperties));
    }
    return profiles;
  }
 
}
