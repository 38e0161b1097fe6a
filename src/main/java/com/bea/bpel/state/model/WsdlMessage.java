/*
 * Read-only view of a WSDL message: its name and parts, each part described either by a schema
 * type or by an element.
 */
package com.bea.bpel.state.model;

import java.util.List;

import javax.xml.namespace.QName;

public interface WsdlMessage {

  public interface WsdlPart {
    String getName();
    boolean isType();
    QName getType();
    boolean isElement();
    QName getElement();
  }

  QName getName();

  boolean hasParts();

  List<WsdlPart> getParts();

  WsdlPart getPart(String localName);

}
