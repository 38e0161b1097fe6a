/*
 * Defines the content of an endpoint reference: a process reference, a partner link reference and
 * a process instance ID that can be absent, together with a static Factory for creating or parsing
 * values of this type. The type constant is resolved from the same compiled type system as the
 * other bindings in this package, and every Factory method passes it to the context type loader.
 * ProcessEndpointReferenceDocument wraps one value of this type as its root element. The partner
 * link part is a PartnerLinkRefType carrying a name and a key.
 */
package com.bea.bpel.serviceref;

import org.apache.xmlbeans.XmlOptions;

/**
 * Unlike ProcessEndpointReferenceDocument, this type describes element content alone, so values
 * are built or parsed directly, or reached through the document's getter.
 */
public interface ProcessEndpointReferenceType
      extends org.apache.xmlbeans.XmlObject {
   /**
    * Set when the interface is first initialized, which any Factory call triggers; if loading or
    * resolving throws, initialization fails and the type cannot be used. The lookup uses this
    * interface's own class loader.
    */
   org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ProcessEndpointReferenceType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s58ECF2E5590FB3757767D6E082404EC4").resolveHandle("processendpointreferencetype3687type");

   /**
    * Returns the process reference child, or null if none is present yet, as after newInstance.
    */
   ProcessRefType getProcessReference();

   void setProcessReference(ProcessRefType processReference);

   /**
    * Creates an empty process reference child and returns it for in-place filling;
    * setProcessReference instead takes a value built elsewhere.
    */
   ProcessRefType addNewProcessReference();

   /**
    * Partner link child typed as PartnerLinkRefType, whose name and key are read through that
    * interface's accessors.
    */
   PartnerLinkRefType getPartnerLinkReference();

   void setPartnerLinkReference(PartnerLinkRefType partnerLinkReference);

   /**
    * Same in-place pattern as addNewProcessReference, for the partner link child.
    */
   PartnerLinkRefType addNewPartnerLinkReference();

   /**
    * Text view of the instance ID. It returns null when the ID is absent, so check
    * isSetProcessInstanceID first when absence must be told apart from a value.
    */
   java.lang.String getProcessInstanceID();

   org.apache.xmlbeans.XmlString xgetProcessInstanceID();

   /**
    * Only the instance ID has an isSet and unset pair in this interface, so it is the single
    * member whose presence can be tested and removed; the two references have no such pair.
    */
   boolean isSetProcessInstanceID();

   void setProcessInstanceID(java.lang.String processInstanceID);

   /**
    * Typed setter taking an XmlString; like setProcessInstanceID it makes the ID present, so
    * isSetProcessInstanceID then returns true.
    */
   void xsetProcessInstanceID(org.apache.xmlbeans.XmlString processInstanceID);

   /**
    * Removes the instance ID so isSetProcessInstanceID returns false afterwards.
    */
   void unsetProcessInstanceID();

   /**
    * Static-only factory; each operation has a form with XmlOptions and one passing null options,
    * which XMLBeans reads as defaults.
    */
   public static final class Factory {
      /**
       * Creates an empty value through the context type loader, which is tied to the current
       * thread's context class loader.
       */
      public static com.bea.bpel.serviceref.ProcessEndpointReferenceType newInstance() {
         // The cast fails with ClassCastException only if the loader returns an object of another
         // type.
         return (ProcessEndpointReferenceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(com.bea.bpel.serviceref.ProcessEndpointReferenceType.type, (XmlOptions)null);
      }

      public static com.bea.bpel.serviceref.ProcessEndpointReferenceType newInstance(org.apache.xmlbeans.XmlOptions options) {
         return (ProcessEndpointReferenceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(com.bea.bpel.serviceref.ProcessEndpointReferenceType.type, options);
      }

      /**
       * Parses XML text into this type; malformed input is reported as XmlException.
       */
      public static com.bea.bpel.serviceref.ProcessEndpointReferenceType parse(String xmlAsString) throws org.apache.xmlbeans.XmlException {
         return (ProcessEndpointReferenceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, com.bea.bpel.serviceref.ProcessEndpointReferenceType.type, (XmlOptions)null);
      }

      public static com.bea.bpel.serviceref.ProcessEndpointReferenceType parse(String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
         return (ProcessEndpointReferenceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, com.bea.bpel.serviceref.ProcessEndpointReferenceType.type, options);
      }

      /**
       * Source-based overloads for File, URL, InputStream and Reader also declare IOException for
       * read failures.
       */
      public static com.bea.bpel.serviceref.ProcessEndpointReferenceType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
         return (ProcessEndpointReferenceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, com.bea.bpel.serviceref.ProcessEndpointReferenceType.type, (XmlOptions)null);
      }

      public static com.bea.bpel.serviceref.ProcessEndpointReferenceType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
         return (ProcessEndpointReferenceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, com.bea.bpel.serviceref.ProcessEndpointReferenceType.type, options);
      }

      public static com.bea.bpel.serviceref.ProcessEndpointReferenceType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
         return (ProcessEndpointReferenceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, com.bea.bpel.serviceref.ProcessEndpointReferenceType.type, (XmlOptions)null);
      }

      public static com.bea.bpel.serviceref.ProcessEndpointReferenceType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
         return (ProcessEndpointReferenceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, com.bea.bpel.serviceref.ProcessEndpointReferenceType.type, options);
      }

      public static com.bea.bpel.serviceref.ProcessEndpointReferenceType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
         return (ProcessEndpointReferenceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, com.bea.bpel.serviceref.ProcessEndpointReferenceType.type, (XmlOptions)null);
      }

      public static com.bea.bpel.serviceref.ProcessEndpointReferenceType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
         return (ProcessEndpointReferenceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, com.bea.bpel.serviceref.ProcessEndpointReferenceType.type, options);
      }

      public static com.bea.bpel.serviceref.ProcessEndpointReferenceType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
         return (ProcessEndpointReferenceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, com.bea.bpel.serviceref.ProcessEndpointReferenceType.type, (XmlOptions)null);
      }

      public static com.bea.bpel.serviceref.ProcessEndpointReferenceType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
         return (ProcessEndpointReferenceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, com.bea.bpel.serviceref.ProcessEndpointReferenceType.type, options);
      }

      /**
       * StAX reader and DOM node sources declare XmlException alone.
       */
      public static com.bea.bpel.serviceref.ProcessEndpointReferenceType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
         return (ProcessEndpointReferenceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, com.bea.bpel.serviceref.ProcessEndpointReferenceType.type, (XmlOptions)null);
      }

      public static com.bea.bpel.serviceref.ProcessEndpointReferenceType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
         return (ProcessEndpointReferenceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, com.bea.bpel.serviceref.ProcessEndpointReferenceType.type, options);
      }

      public static com.bea.bpel.serviceref.ProcessEndpointReferenceType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
         return (ProcessEndpointReferenceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, com.bea.bpel.serviceref.ProcessEndpointReferenceType.type, (XmlOptions)null);
      }

      public static com.bea.bpel.serviceref.ProcessEndpointReferenceType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
         return (ProcessEndpointReferenceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, com.bea.bpel.serviceref.ProcessEndpointReferenceType.type, options);
      }

      /**
       * XMLBeans' own XMLInputStream source also declares XMLStreamException.
       */
      public static com.bea.bpel.serviceref.ProcessEndpointReferenceType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
         return (ProcessEndpointReferenceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, com.bea.bpel.serviceref.ProcessEndpointReferenceType.type, (XmlOptions)null);
      }

      public static com.bea.bpel.serviceref.ProcessEndpointReferenceType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
         return (ProcessEndpointReferenceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, com.bea.bpel.serviceref.ProcessEndpointReferenceType.type, options);
      }

      /**
       * Wraps xis so that its events are validated against this type as they are read; no object
       * is built.
       */
      public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
         return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, com.bea.bpel.serviceref.ProcessEndpointReferenceType.type, (XmlOptions)null);
      }

      public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
         return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, com.bea.bpel.serviceref.ProcessEndpointReferenceType.type, options);
      }

      /**
       * Private so the Factory is never instantiated.
       */
      private Factory() {
      }
   }
}
