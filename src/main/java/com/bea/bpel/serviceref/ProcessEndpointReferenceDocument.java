/*
 * Models an XML document whose root element is a process endpoint reference, and provides a static
 * Factory that creates or parses whole documents of this kind. The type constant resolves the
 * document type from the same compiled type system named in PartnerLinkRefType and
 * ProcessEndpointReferenceType, so the three bindings come from one schema compilation. A document
 * can be built with newInstance followed by addNewProcessEndpointReference, or read with one of
 * the parse overloads. The endpoint data is then reached through getProcessEndpointReference,
 * whose value type is defined in ProcessEndpointReferenceType.java.
 */
package com.bea.bpel.serviceref;

import org.apache.xmlbeans.XmlOptions;

/**
 * Stands for a whole document rather than a single element's content, so its Factory creates and
 * parses complete documents.
 */
public interface ProcessEndpointReferenceDocument
      extends org.apache.xmlbeans.XmlObject {
   /**
    * Set on first initialization of the interface, which any Factory call triggers. A failure to
    * load the type system or to resolve the handle makes that initialization fail. The lookup goes
    * through this interface's class loader, not the thread context loader used by the Factory.
    */
   org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ProcessEndpointReferenceDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s58ECF2E5590FB3757767D6E082404EC4").resolveHandle("processendpointreferenceb811doctype");

   /**
    * Returns the root element's value, or null when the document has no root element yet, as in a
    * fresh newInstance result.
    */
   ProcessEndpointReferenceType getProcessEndpointReference();

   /**
    * Replaces the root element's value with the given one; to build the value in place instead,
    * use addNewProcessEndpointReference.
    */
   void setProcessEndpointReference(ProcessEndpointReferenceType processEndpointReference);

   /**
    * Creates an empty root element and returns it, so its process and partner link references can
    * be added directly on the result.
    */
   ProcessEndpointReferenceType addNewProcessEndpointReference();

   /**
    * Static-only helper; every method forwards to the context type loader with this document's
    * type. Each has a twin that takes XmlOptions, and the one-argument forms pass null to get the
    * defaults.
    */
   public static final class Factory {
      /**
       * Builds an empty document, with no root element until one is added or set.
       */
      public static com.bea.bpel.serviceref.ProcessEndpointReferenceDocument newInstance() {
         // Null options are cast to XmlOptions so the argument has a definite type; the cast of
         // the result throws ClassCastException only if the loader returns some other type.
         return (ProcessEndpointReferenceDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(com.bea.bpel.serviceref.ProcessEndpointReferenceDocument.type, (XmlOptions)null);
      }

      public static com.bea.bpel.serviceref.ProcessEndpointReferenceDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
         return (ProcessEndpointReferenceDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(com.bea.bpel.serviceref.ProcessEndpointReferenceDocument.type, options);
      }

      /**
       * Parses XML text; malformed input surfaces as XmlException.
       */
      public static com.bea.bpel.serviceref.ProcessEndpointReferenceDocument parse(String xmlAsString) throws org.apache.xmlbeans.XmlException {
         return (ProcessEndpointReferenceDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, com.bea.bpel.serviceref.ProcessEndpointReferenceDocument.type, (XmlOptions)null);
      }

      public static com.bea.bpel.serviceref.ProcessEndpointReferenceDocument parse(String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
         return (ProcessEndpointReferenceDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, com.bea.bpel.serviceref.ProcessEndpointReferenceDocument.type, options);
      }

      /**
       * File, URL, InputStream and Reader sources also declare IOException, which is passed to the
       * caller.
       */
      public static com.bea.bpel.serviceref.ProcessEndpointReferenceDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
         return (ProcessEndpointReferenceDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, com.bea.bpel.serviceref.ProcessEndpointReferenceDocument.type, (XmlOptions)null);
      }

      public static com.bea.bpel.serviceref.ProcessEndpointReferenceDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
         return (ProcessEndpointReferenceDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, com.bea.bpel.serviceref.ProcessEndpointReferenceDocument.type, options);
      }

      /**
       * Loads the document from the given URL; network or access failures show up as IOException.
       */
      public static com.bea.bpel.serviceref.ProcessEndpointReferenceDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
         return (ProcessEndpointReferenceDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, com.bea.bpel.serviceref.ProcessEndpointReferenceDocument.type, (XmlOptions)null);
      }

      public static com.bea.bpel.serviceref.ProcessEndpointReferenceDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
         return (ProcessEndpointReferenceDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, com.bea.bpel.serviceref.ProcessEndpointReferenceDocument.type, options);
      }

      public static com.bea.bpel.serviceref.ProcessEndpointReferenceDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
         return (ProcessEndpointReferenceDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, com.bea.bpel.serviceref.ProcessEndpointReferenceDocument.type, (XmlOptions)null);
      }

      public static com.bea.bpel.serviceref.ProcessEndpointReferenceDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
         return (ProcessEndpointReferenceDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, com.bea.bpel.serviceref.ProcessEndpointReferenceDocument.type, options);
      }

      /**
       * A Reader supplies already decoded characters, so the text encoding comes from the Reader
       * rather than from the XML declaration.
       */
      public static com.bea.bpel.serviceref.ProcessEndpointReferenceDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
         return (ProcessEndpointReferenceDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, com.bea.bpel.serviceref.ProcessEndpointReferenceDocument.type, (XmlOptions)null);
      }

      public static com.bea.bpel.serviceref.ProcessEndpointReferenceDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
         return (ProcessEndpointReferenceDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, com.bea.bpel.serviceref.ProcessEndpointReferenceDocument.type, options);
      }

      /**
       * StAX and DOM sources declare only XmlException.
       */
      public static com.bea.bpel.serviceref.ProcessEndpointReferenceDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
         return (ProcessEndpointReferenceDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, com.bea.bpel.serviceref.ProcessEndpointReferenceDocument.type, (XmlOptions)null);
      }

      public static com.bea.bpel.serviceref.ProcessEndpointReferenceDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
         return (ProcessEndpointReferenceDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, com.bea.bpel.serviceref.ProcessEndpointReferenceDocument.type, options);
      }

      public static com.bea.bpel.serviceref.ProcessEndpointReferenceDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
         return (ProcessEndpointReferenceDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, com.bea.bpel.serviceref.ProcessEndpointReferenceDocument.type, (XmlOptions)null);
      }

      public static com.bea.bpel.serviceref.ProcessEndpointReferenceDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
         return (ProcessEndpointReferenceDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, com.bea.bpel.serviceref.ProcessEndpointReferenceDocument.type, options);
      }

      /**
       * The XMLBeans XMLInputStream source adds XMLStreamException to the declared failures.
       */
      public static com.bea.bpel.serviceref.ProcessEndpointReferenceDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
         return (ProcessEndpointReferenceDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, com.bea.bpel.serviceref.ProcessEndpointReferenceDocument.type, (XmlOptions)null);
      }

      public static com.bea.bpel.serviceref.ProcessEndpointReferenceDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
         return (ProcessEndpointReferenceDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, com.bea.bpel.serviceref.ProcessEndpointReferenceDocument.type, options);
      }

      /**
       * Gives back a stream that validates the events of xis against the document type while they
       * are read, without building a document object.
       */
      public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
         return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, com.bea.bpel.serviceref.ProcessEndpointReferenceDocument.type, (XmlOptions)null);
      }

      public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
         return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, com.bea.bpel.serviceref.ProcessEndpointReferenceDocument.type, options);
      }

      /**
       * Private, so Factory cannot be instantiated.
       */
      private Factory() {
      }
   }
}
