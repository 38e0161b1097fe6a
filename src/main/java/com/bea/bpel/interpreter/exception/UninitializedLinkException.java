/*
 * Signals a reference to a link whose value has not been set, keeping the link name for callers
 * and raising it under the standard uninitializedVariable fault name.
 */
package com.bea.bpel.interpreter.exception;

import com.bea.bpel.interpreter.exception.messages.ExceptionLogLogger;

import javax.xml.namespace.QName;

public class UninitializedLinkException
  extends BPELException
{
  private final String linkName;
  private static final QName FAULT_NAME = new QName("http://docs.oasis-open.org/wsbpel/2.0/process/executable", "uninitializedVariable");
  
  public UninitializedLinkException(String linkName)
  {
    // The log message is built from the link name before the field is set, because the superclass
    // call must come first.
    super(ExceptionLogLogger.raiseUninitializedLinkLoggable(linkName), FAULT_NAME);
    this.linkName = linkName;
  }
  
  public String getLinkName()
  {
    return this.linkName;
  }
}
