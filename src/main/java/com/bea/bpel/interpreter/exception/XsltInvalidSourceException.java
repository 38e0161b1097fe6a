/*
 * Package-private base for XSLT source errors, so only subclasses in this package can raise the
 * shared xsltInvalidSource fault name.
 */
package com.bea.bpel.interpreter.exception;

import javax.xml.namespace.QName;

import weblogic.logging.Loggable;

class XsltInvalidSourceException
  extends BPELException
{
  private static final QName FAULT_NAME = new QName("http://docs.oasis-open.org/wsbpel/2.0/process/executable", "xsltInvalidSource");
  
  XsltInvalidSourceException(Loggable loggable)
  {
    super(loggable, FAULT_NAME);
  }
}
