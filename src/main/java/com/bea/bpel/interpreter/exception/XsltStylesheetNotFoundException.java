/*
 * Signals that an XSLT stylesheet could not be found, keeping its URI for callers and raising the
 * standard xsltStylesheetNotFound fault name.
 */
package com.bea.bpel.interpreter.exception;

import com.bea.bpel.interpreter.exception.messages.ExceptionLogLogger;

import javax.xml.namespace.QName;

public class XsltStylesheetNotFoundException
  extends BPELException
{
  private final String stylesheetUri;
  private static final QName FAULT_NAME = new QName("http://docs.oasis-open.org/wsbpel/2.0/process/executable", "xsltStylesheetNotFound");
  
  public XsltStylesheetNotFoundException(String stylesheetUri)
  {
    // The same URI goes into the log message and into the field that getStylesheetUri returns.
    super(ExceptionLogLogger.raiseXsltStylesheetNotFoundLoggable(stylesheetUri), FAULT_NAME);
    this.stylesheetUri = stylesheetUri;
  }
  
  public String getStylesheetUri()
  {
    return this.stylesheetUri;
  }
}
