/*
 * Signals a message variable used before it holds data, keeping the message's QName for callers.
 * The constructor picks an inbound or outbound log message and raises it under the standard
 * uninitializedVariable fault name.
 */
package com.bea.bpel.interpreter.exception;

import com.bea.bpel.interpreter.exception.messages.ExceptionLogLogger;

import javax.xml.namespace.QName;

import weblogic.logging.Loggable;

public class UninitializedMessageException
  extends BPELException
{
  private final QName messageName;
  private static final QName FAULT_NAME = new QName("http://docs.oasis-open.org/wsbpel/2.0/process/executable", "uninitializedVariable");
  
  public UninitializedMessageException(QName messageName, boolean inbound)
  {
    super(getMessage(messageName, inbound), FAULT_NAME);
    this.messageName = messageName;
  }
  
  /**
   * This is static because the message must be chosen inside the super(...) argument, where no
   * instance method can run yet; inbound true selects the inbound text, false the outbound.
   */
  private static Loggable getMessage(QName messageName, boolean inbound)
  {
    Loggable l;
    if (inbound) {
      l = ExceptionLogLogger.raiseUninitializedInboundMessageLoggable(messageName);
    } else {
      l = ExceptionLogLogger.raiseUninitializedOutboundMessageLoggable(messageName);
    }
    return l;
  }
  
  public QName getMessageName()
  {
    return this.messageName;
  }
}
