/*
 * Read-only view of a WSDL operation: optional input and output, each named and pointing to a
 * message by QName, plus any faults.
 */
package com.bea.bpel.state.model;

import java.util.List;

import javax.xml.namespace.QName;

public interface WsdlOperation {

  interface WsdlOperationMessage {
    String getName();

    QName getMessage();
  }

  String getName();

  boolean hasInput();

  WsdlOperationMessage getInput();

  boolean hasOutput();

  WsdlOperationMessage getOutput();

  boolean hasFaults();

  List<WsdlOperationMessage> getFaults();

}
