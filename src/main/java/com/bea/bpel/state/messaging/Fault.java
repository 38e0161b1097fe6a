/*
 * Describes a serializable fault by qualified name, with a settable description, message data and
 * SOAP fault document; only the name has no setter.
 */
package com.bea.bpel.state.messaging;

import com.bea.bpel.extensions.SoapFaultDocument;

import java.io.Serializable;

import javax.xml.namespace.QName;

public interface Fault extends Serializable {

  QName getName();

  String getDescription();

  void setDescription(String description);

  Message getData();

  void setData(Message data);

  SoapFaultDocument getSoapFault();

  void setSoapFault(SoapFaultDocument soapFaultDoc);

}
