package com.bea.bpel.utils.messaging.serviceref;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SchemaTypeLoader;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlSaxHandler;
import org.oasisOpen.docs.wsbpel.x20.serviceref.ServiceRefDocument;
import org.oasisOpen.docs.wsbpel.x20.serviceref.ServiceRefType;
import org.xml.sax.SAXException;

/**
 * Utilities for dealing with service references.
 */
public class ServiceReferenceUtils {

  /**
   * Create a service reference message type for the specified
   * EndpointReference.
   */
  public static ServiceRefType createServiceRef(XmlObject epr) {
    // The cursor is released in the finally block below, so it is not leaked even when copying
    // throws.
    XmlCursor eprCursor = epr.newCursor();
    try {
      // A service-ref element, not a loose fragment, so a copy of it keeps the EPR element and the
      // reference scheme.
      ServiceRefType svcRef = ServiceRefDocument.Factory.newInstance().addNewServiceRef();

      // A cursor on a whole document sits at the document start, so step to the root element and
      // copy that element rather than the document node.
      if (eprCursor.isStartdoc()) {
        eprCursor.toFirstChild();
      }

      // Copy the contents of the EPR to the service reference.
      copyToServiceRef(svcRef, eprCursor);

      return svcRef;
    }
    finally {
      eprCursor.dispose();
    }
  }

  /**
   * Copy the contents of the input XmlCursor to the specified
   * service reference.
   */
  private static void copyToServiceRef(ServiceRefType svcRef,
                                       XmlCursor eprCursor) {
    XmlCursor svcCursor = svcRef.newCursor();
    try {
      // Move to the end token so the copied EPR lands inside the service reference as its last
      // child, not before it.
      svcCursor.toEndToken();
      eprCursor.copyXml(svcCursor);
    }
    finally {
      svcCursor.dispose();
    }
  }

  /**
   * Get the EndpointReference contained in the service reference message.
   */
  public static XmlObject getEPR(ServiceRefType svcRef) {
    XmlCursor svcCursor = svcRef.newCursor();
    try {
      // A service reference with no child element yields null rather than an exception.
      if (!svcCursor.toFirstChild()) {
        return null;
      }

      return svcCursor.getObject();
    }
    finally {
      svcCursor.dispose();
    }
  }

  /**
   * Parses an XmlObject as the specified type.
   * @param xmlObj The xml to parse.
   * @param schemaType The type to parse as.
   */
  public static XmlObject parse(XmlObject xmlObj, SchemaType schemaType)
                        throws XmlException {
    try {
      SchemaTypeLoader loader = schemaType.getTypeSystem();
      XmlSaxHandler handler =
        loader.newXmlSaxHandler(schemaType, null);

      // Saving through the handler rebuilds the XML as an object of schemaType instead of the
      // input's own type.
      xmlObj.save(handler.getContentHandler(),
                  handler.getLexicalHandler(), null);
      return handler.getObject();

    }
    catch (SAXException se) {
      // SAX failures are wrapped so callers only need to handle XmlException.
      throw new XmlException(se.getMessage(), se);
    }
  }
}
