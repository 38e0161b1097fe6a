/*
 * Signals an XSLT source of an unsupported Java type, naming that type and the accepted types in
 * the log message.
 */
package com.bea.bpel.interpreter.exception;

import com.bea.bpel.interpreter.exception.messages.ExceptionLogLogger;
import com.bea.bpel.utils.StringUtils;

public class XsltInvalidSourceTypeException
  extends XsltInvalidSourceException
{
  public XsltInvalidSourceTypeException(Class[] supportedTypes, Class unsupportedType)
  {
    // String.valueOf keeps a null type from throwing while the message is built.
    super(ExceptionLogLogger.raiseXsltInvalidSourceTypeLoggable(String.valueOf(unsupportedType), StringUtils.toString(supportedTypes)));
  }
}
