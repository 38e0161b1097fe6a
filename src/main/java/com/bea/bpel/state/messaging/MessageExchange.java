/*
 * Extends Event with one operation on a partner link: an input, output or fault message plus a
 * key. The pattern tells whether a reply belongs to the exchange.
 */
package com.bea.bpel.state.messaging;

import com.bea.bpel.state.PartnerLink;
import com.bea.bpel.state.model.WsdlOperation;

import java.io.Serializable;

public interface MessageExchange extends Event, Serializable {

  /**
   * IN_ONLY carries an input alone; IN_OUT pairs an input with an output.
   */
  enum Pattern {
    IN_ONLY,
    IN_OUT
  }

  Pattern getPattern();

  WsdlOperation getOperation();

  PartnerLink getPartnerLink();

  Message getInput();

  void addInput(Message message);

  Message getOutput();

  void addOutput(Message message);

  Fault getFault();

  void addFault(Fault fault);

  void setKey(MessageExchangeKey key);

  MessageExchangeKey getKey();

}
