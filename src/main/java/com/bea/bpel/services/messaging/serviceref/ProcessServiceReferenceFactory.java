/*
 * Makes process service references for one fixed process and partner link: a my-role reference
 * carries an instance ID and a partner-role reference carries none.
 */
package com.bea.bpel.services.messaging.serviceref;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.messaging.PartnerLinkReference;
import com.bea.bpel.messaging.ServiceReference;
import com.bea.bpel.services.messaging.ServiceReferenceFactory;

/**
 * ProcessServiceReferenceFactory creates process service references.
 * Created with a process reference and a partner link reference.
 */
public final class ProcessServiceReferenceFactory
  implements ServiceReferenceFactory
{
  public ProcessServiceReferenceFactory(ProcessReference processRef,
                                        PartnerLinkReference pLinkRef)
  {
    // Both references are checked here so that every reference made later has them.
    if (processRef == null)
      throw new IllegalArgumentException("process reference is null");
    if (pLinkRef == null)
      throw new IllegalArgumentException("partner link reference is null");

    _processRef = processRef;
    _pLinkRef = pLinkRef;
  }

  /**
   * The given ID becomes the instance ID of the reference; it may be null.
   */
  public ServiceReference createMyRole(String processInstanceID)
  {
    return new ProcessServiceReference(_processRef,
                                       _pLinkRef,
                                       processInstanceID);
  }

  /**
   * Without an instance ID, a message sent through this reference carries no correlation.
   */
  public ServiceReference createPartnerRole()
  {
    return new ProcessServiceReference(_processRef,
                                       _pLinkRef);
  }

  private ProcessReference _processRef;
  private PartnerLinkReference _pLinkRef;
}
