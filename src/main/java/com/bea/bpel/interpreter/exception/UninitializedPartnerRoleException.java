/*
 * Signals use of a partner link whose partner role has no endpoint yet, keeping the reference for
 * callers and raising the standard uninitializedPartnerRole fault name.
 */
package com.bea.bpel.interpreter.exception;

import com.bea.bpel.interpreter.exception.messages.ExceptionLogLogger;
import com.bea.bpel.messaging.PartnerLinkReference;

import javax.xml.namespace.QName;

public class UninitializedPartnerRoleException
  extends BPELException
{
  private final PartnerLinkReference partnerLinkRef;
  private static final QName FAULT_NAME = new QName("http://docs.oasis-open.org/wsbpel/2.0/process/executable", "uninitializedPartnerRole");
  
  public UninitializedPartnerRoleException(PartnerLinkReference partnerLinkRef)
  {
    // String.valueOf turns a null reference into the text "null" instead of throwing, so the
    // message is still built.
    super(ExceptionLogLogger.raiseUninitializedPartnerRoleLoggable(String.valueOf(partnerLinkRef)), FAULT_NAME);
    this.partnerLinkRef = partnerLinkRef;
  }
  
  public PartnerLinkReference getPartnerLinkReference()
  {
    return this.partnerLinkRef;
  }
}
