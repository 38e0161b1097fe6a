/*
 * Models a serializable message as a qualified name plus named parts whose XML content can be
 * replaced; parts are reachable as a list or by name.
 */
package com.bea.bpel.state.messaging;

import java.io.Serializable;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

public interface Message extends Serializable {

  QName getName();

  List<Part> getParts();

  Part getPart(String name);

  public interface Part extends Serializable {

    String getName();

    XmlObject getContent();

    void setContent(XmlObject content);

  }

}
