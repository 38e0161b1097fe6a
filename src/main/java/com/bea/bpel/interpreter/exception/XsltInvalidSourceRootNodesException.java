/*
 * Signals that an XSLT source had the wrong number of root items, putting that count into the log
 * message.
 */
package com.bea.bpel.interpreter.exception;

import com.bea.bpel.interpreter.exception.messages.ExceptionLogLogger;

public class XsltInvalidSourceRootNodesException
  extends XsltInvalidSourceException
{
  public XsltInvalidSourceRootNodesException(int noItems)
  {
    super(ExceptionLogLogger.raiseXsltInvalidSourceMultipleLoggable(noItems));
  }
}
