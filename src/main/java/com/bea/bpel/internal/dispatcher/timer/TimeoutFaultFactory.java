/*
 * Builds a system request-timeout Fault whose description embeds the timeout value; the private
 * constructor leaves only the static method.
 */
package com.bea.bpel.internal.dispatcher.timer;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.internal.Text;
import com.bea.bpel.interpreter.internal.messaging.FaultImpl;
import com.bea.bpel.state.messaging.Fault;

/**
 * Factory returns a BPEL system fault with a given message
 */
public class TimeoutFaultFactory
{
  private TimeoutFaultFactory()
  {
  }

  public static Fault newInstance(final short timeout)
  {
    // The short is autoboxed to a Short and passed as the message's only format argument.
    String msg = Text.INBOUND_DISPATCHER_REQUEST_TIMEOUT.toString(new Object[]{timeout});
    FaultImpl fault = new FaultImpl(BPELConstants.SYSTEM_REQUEST_TIMEOUT);
    fault.setDescription(msg);
    return fault;
  }
}
