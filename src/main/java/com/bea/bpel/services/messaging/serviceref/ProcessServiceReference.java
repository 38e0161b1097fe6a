/*
 * Represents an endpoint of a BPEL process as a process reference, a partner link reference and an
 * optional instance ID, and converts it to and from the XML service-reference form.
 * toXmlServiceReference builds the XML lazily and caches it; setProcessInstanceID clears that
 * cache, and parse stores the XML it read. The dispatcher handler keys on NAME and the namespace.
 */
package com.bea.bpel.services.messaging.serviceref;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.messaging.PartnerLinkReference;
import com.bea.bpel.messaging.ServiceReference;
import com.bea.bpel.messaging.UnsupportedReferenceException;
import com.bea.bpel.messaging.XmlServiceReference;
import com.bea.bpel.serviceref.PartnerLinkRefType;
import com.bea.bpel.serviceref.ProcessEndpointReferenceDocument;
import com.bea.bpel.serviceref.ProcessEndpointReferenceType;
import com.bea.bpel.serviceref.ProcessRefType;
import com.bea.bpel.services.messages.Text;
import com.bea.bpel.utils.messaging.serviceref.ServiceReferenceUtils;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;
import org.oasisOpen.docs.wsbpel.x20.serviceref.ServiceRefType;

/**
 * Implements ServiceReference with a process reference and
 * partner link reference.
 */
public final class ProcessServiceReference
  implements ServiceReference
{
  ////////////////////////////////////////////////////////////////////////////
  // Constants
  ////////////////////////////////////////////////////////////////////////////

  public final static String SVC_REF_NAMESPACE =
    "http://www.bea.com/bpel/serviceref";

  /**
   * The scheme has the same string value as the namespace, and NAME uses that string as its
   * namespace too.
   */
  public final static String SVC_REF_SCHEME =
    "http://www.bea.com/bpel/serviceref";

  public final static QName NAME =
    new QName("http://www.bea.com/bpel/serviceref", "ProcessEndpointReference");

  ////////////////////////////////////////////////////////////////////////////
  // Constructors
  ////////////////////////////////////////////////////////////////////////////

  /**
   * Creates a process service reference.
   */
  public ProcessServiceReference(ProcessReference processRef,
                                 PartnerLinkReference pLinkRef)
  {
    _processRef = processRef;
    _pLinkRef = pLinkRef;
  }

  /**
   * Creates a process service reference.
   */
  public ProcessServiceReference(ProcessReference processRef,
                                 PartnerLinkReference pLinkRef,
                                 String pID)
  {
    this (processRef, pLinkRef);
    _pID = pID;
  }

  ////////////////////////////////////////////////////////////////////////////
  // Public Methods
  ////////////////////////////////////////////////////////////////////////////

  public String getReferenceScheme()
  {
    return SVC_REF_SCHEME;
  }

  public String getNamespace()
  {
    return SVC_REF_NAMESPACE;
  }

  public QName getName()
  {
    return NAME;
  }

  public ProcessReference getProcessReference()
  {
    return _processRef;
  }

  public PartnerLinkReference getPartnerLinkReference()
  {
    return _pLinkRef;
  }

  public String getProcessInstanceID()
  {
    return _pID;
  }

  /**
   * Clearing the cache makes the next toXmlServiceReference rebuild the XML with the new ID.
   */
  public void setProcessInstanceID(String pID)
  {
    _pID = pID;
    _xmlSvcRef = null;
  }

  /**
   * Builds the XML form on the first call and returns that same cached object afterwards, until
   * the instance ID is set again. Needs non-null process and partner link references. The instance
   * ID element is written only when an ID is set.
   */
  public XmlServiceReference toXmlServiceReference()
  {
    if (_xmlSvcRef == null) {
      ProcessEndpointReferenceDocument eprDoc =
        ProcessEndpointReferenceDocument.Factory.newInstance();
      ProcessEndpointReferenceType epr =
        eprDoc.addNewProcessEndpointReference();

      ProcessRefType tProcessRef = epr.addNewProcessReference();
      tProcessRef.setKey(_processRef.getKey());
      PartnerLinkRefType tPartnerLinkRef = epr.addNewPartnerLinkReference();
      tPartnerLinkRef.setName(_pLinkRef.getName());
      tPartnerLinkRef.setKey(_pLinkRef.getKey());
      if (_pID != null) {
        epr.setProcessInstanceID(_pID);
      }
      // The endpoint document is wrapped in a generic service-ref element whose scheme marks it as
      // a process reference.
      ServiceRefType
        svcRef = ServiceReferenceUtils.createServiceRef(eprDoc);
      svcRef.setReferenceScheme(getReferenceScheme());
      _xmlSvcRef = new XmlServiceReference(svcRef);
    }
    return _xmlSvcRef;
  }

  /**
   * Works in two stages, each reporting failure as UnsupportedReferenceException: first the
   * endpoint is typed as a process endpoint reference, then its parts are read. A missing process
   * or partner link element yields null from its getter, and the resulting exception is reported
   * as an invalid endpoint reference.
   */
  public static ProcessServiceReference parse(XmlServiceReference xmlSvcRef)
    throws UnsupportedReferenceException
  {
    XmlObject xmlEPR = xmlSvcRef.getEndpointReference();
    ProcessEndpointReferenceType bpelEPR;
    try {
      // An endpoint that is already typed is used as it is, with no second parse.
      if (!(xmlEPR instanceof ProcessEndpointReferenceType)) {
        xmlEPR = ServiceReferenceUtils.parse(xmlEPR,
                                             ProcessEndpointReferenceType.type);
      }
      bpelEPR = (ProcessEndpointReferenceType) xmlEPR;
    } catch (Exception e) {
      String msg = Text.SVCREF_INVALID_XML.toString(new Object[] {e.getMessage()});
      throw new UnsupportedReferenceException(msg, e);
    }
    ProcessReference processRef;
    PartnerLinkReference linkRef;
    String pID;
    try {
      processRef = new ProcessReference(
        bpelEPR.getProcessReference().getKey());
      linkRef = new PartnerLinkReference(
        bpelEPR.getPartnerLinkReference().getName(),
        bpelEPR.getPartnerLinkReference().getKey());
      pID = bpelEPR.getProcessInstanceID();
    } catch (Exception e) {
      String msg = Text.SVCREF_INVALID_EPR.toString(new Object[] {e.getMessage()});
      throw new UnsupportedReferenceException(msg, e);
    }
    ProcessServiceReference svcRef =
      new ProcessServiceReference(processRef, linkRef);
    if (pID != null) {
      // This call clears the cache, so the cache is filled only afterwards.
      svcRef.setProcessInstanceID(pID);
    }
    // The XML that was read is kept, so toXmlServiceReference returns it instead of building a new
    // one.
    svcRef._xmlSvcRef = xmlSvcRef;
    return svcRef;
  }

  ////////////////////////////////////////////////////////////////////////////
  // Members
  ////////////////////////////////////////////////////////////////////////////

  private ProcessReference _processRef;
  private PartnerLinkReference _pLinkRef;
  private String _pID;
  /**
   * Cached XML form, or null when it must be rebuilt.
   */
  private XmlServiceReference _xmlSvcRef;
}
