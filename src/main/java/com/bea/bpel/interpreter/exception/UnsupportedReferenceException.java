/*
 * Raises the standard unsupportedReference fault name with a log message that the caller builds
 * and passes in.
 */
package com.bea.bpel.interpreter.exception;

import javax.xml.namespace.QName;

import weblogic.logging.Loggable;

public class UnsupportedReferenceException
  extends BPELException
{
  private static final QName FAULT_NAME = new QName("http://docs.oasis-open.org/wsbpel/2.0/process/executable", "unsupportedReference");
  
  public UnsupportedReferenceException(Loggable message)
  {
    super(message, FAULT_NAME);
  }
}
