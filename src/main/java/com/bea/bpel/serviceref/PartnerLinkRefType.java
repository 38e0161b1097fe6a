/*
 * Defines an XMLBeans-bound value with two text properties, a name and a key, plus a static
 * Factory that creates or parses such values. The type constant resolves the schema type once from
 * a compiled type system found through this interface's class loader. Every Factory method hands
 * that same constant to the context type loader, so creation, parsing and stream validation all
 * target one schema type. Each property is exposed twice: as a plain String pair and as an
 * x-prefixed pair working on XMLBeans simple-type objects.
 */
package com.bea.bpel.serviceref;

import org.apache.xmlbeans.XmlOptions;

/**
 * Extends XmlObject, so the generic XMLBeans operations such as copy, validate and cursor access
 * are available on every instance alongside these accessors.
 */
public interface PartnerLinkRefType extends org.apache.xmlbeans.XmlObject {
   /**
    * Set when the interface is first initialized, which every Factory call triggers by reading
    * this field. If loading the type system or resolving the handle throws, that initialization
    * fails and the interface cannot be used. The lookup uses this interface's own class loader, so
    * the type system resources must be visible to it.
    */
   org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
         org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(PartnerLinkRefType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s58ECF2E5590FB3757767D6E082404EC4").resolveHandle("partnerlinkreftype0e5dtype");

   /**
    * Plain-text view of the name; xgetName returns the same value as an XmlNCName object, the form
    * to use when the schema type itself is needed.
    */
   java.lang.String getName();

   org.apache.xmlbeans.XmlNCName xgetName();

   void setName(java.lang.String name);

   /**
    * Typed setter: the argument is already an XmlNCName, whereas setName accepts any String.
    */
   void xsetName(org.apache.xmlbeans.XmlNCName name);

   java.lang.String getKey();

   /**
    * The key is typed as XmlString rather than XmlNCName, so at the type level it carries no
    * NCName restriction, unlike the name.
    */
   org.apache.xmlbeans.XmlString xgetKey();

   /**
    * Stores the key from a plain String; xsetKey takes the XmlString form instead.
    */
   void setKey(java.lang.String key);

   void xsetKey(org.apache.xmlbeans.XmlString key);

   /**
    * Holds only static methods and has a private constructor. Each operation comes in two
    * overloads: one taking XmlOptions and one passing null options, which XMLBeans treats as its
    * defaults.
    */
   public static final class Factory {
      /**
       * Creates an empty instance through the context type loader, which is tied to the current
       * thread's context class loader rather than the loader used for the type constant.
       */
      public static com.bea.bpel.serviceref.PartnerLinkRefType newInstance() {
         // The loader returns an XmlObject; the cast fails with ClassCastException only if it
         // yields an object not implementing this interface.
         return (PartnerLinkRefType)
               org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(com.bea.bpel.serviceref.PartnerLinkRefType.type, null);
      }

      public static com.bea.bpel.serviceref.PartnerLinkRefType newInstance(
            org.apache.xmlbeans.XmlOptions options) {
         return (PartnerLinkRefType)
               org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(com.bea.bpel.serviceref.PartnerLinkRefType.type, options);
      }

      /**
       * Parses XML text against this type; malformed input surfaces as XmlException.
       */
      public static com.bea.bpel.serviceref.PartnerLinkRefType parse(String xmlAsString)
            throws org.apache.xmlbeans.XmlException {
         return (PartnerLinkRefType)
               org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, com.bea.bpel.serviceref.PartnerLinkRefType.type, (XmlOptions)null);
      }

      public static com.bea.bpel.serviceref.PartnerLinkRefType parse(String xmlAsString, org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException {
         return (PartnerLinkRefType)
               org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, com.bea.bpel.serviceref.PartnerLinkRefType.type, options);
      }

      /**
       * Reading from a file can also fail with IOException, which is passed on to the caller; the
       * URL, InputStream and Reader overloads below behave the same.
       */
      public static com.bea.bpel.serviceref.PartnerLinkRefType parse(java.io.File file)
            throws org.apache.xmlbeans.XmlException
            , java.io.IOException {
         return (PartnerLinkRefType)
               org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, com.bea.bpel.serviceref.PartnerLinkRefType.type, (XmlOptions)null);
      }

      public static com.bea.bpel.serviceref.PartnerLinkRefType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException
            , java.io.IOException {
         return (PartnerLinkRefType)
               org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, com.bea.bpel.serviceref.PartnerLinkRefType.type, options);
      }

      public static com.bea.bpel.serviceref.PartnerLinkRefType parse(java.net.URL u)
            throws org.apache.xmlbeans.XmlException
            , java.io.IOException {
         return (PartnerLinkRefType)
               org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, com.bea.bpel.serviceref.PartnerLinkRefType.type, (XmlOptions)null);
      }

      public static com.bea.bpel.serviceref.PartnerLinkRefType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException
            , java.io.IOException {
         return (PartnerLinkRefType)
               org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, com.bea.bpel.serviceref.PartnerLinkRefType.type, options);
      }

      public static com.bea.bpel.serviceref.PartnerLinkRefType parse(java.io.InputStream is)
            throws org.apache.xmlbeans.XmlException
            , java.io.IOException {
         return (PartnerLinkRefType)
               org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, com.bea.bpel.serviceref.PartnerLinkRefType.type, (XmlOptions)null);
      }

      public static com.bea.bpel.serviceref.PartnerLinkRefType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException
            , java.io.IOException {
         return (PartnerLinkRefType)
               org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, com.bea.bpel.serviceref.PartnerLinkRefType.type, options);
      }

      public static com.bea.bpel.serviceref.PartnerLinkRefType parse(java.io.Reader r)
            throws org.apache.xmlbeans.XmlException
            , java.io.IOException {
         return (PartnerLinkRefType)
               org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, com.bea.bpel.serviceref.PartnerLinkRefType.type, (XmlOptions)null);
      }

      public static com.bea.bpel.serviceref.PartnerLinkRefType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException
            , java.io.IOException {
         return (PartnerLinkRefType)
               org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, com.bea.bpel.serviceref.PartnerLinkRefType.type, options);
      }

      /**
       * The StAX XMLStreamReader and DOM Node overloads declare only XmlException, not
       * IOException.
       */
      public static com.bea.bpel.serviceref.PartnerLinkRefType parse(javax.xml.stream.XMLStreamReader sr)
            throws org.apache.xmlbeans.XmlException {
         return (PartnerLinkRefType)
               org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, com.bea.bpel.serviceref.PartnerLinkRefType.type, (XmlOptions)null);
      }

      public static com.bea.bpel.serviceref.PartnerLinkRefType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException {
         return (PartnerLinkRefType)
               org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, com.bea.bpel.serviceref.PartnerLinkRefType.type, options);
      }

      public static com.bea.bpel.serviceref.PartnerLinkRefType parse(org.w3c.dom.Node node)
            throws org.apache.xmlbeans.XmlException {
         return (PartnerLinkRefType)
               org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, com.bea.bpel.serviceref.PartnerLinkRefType.type, (XmlOptions)null);
      }

      public static com.bea.bpel.serviceref.PartnerLinkRefType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException {
         return (PartnerLinkRefType)
               org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, com.bea.bpel.serviceref.PartnerLinkRefType.type, options);
      }

      /**
       * XMLBeans' own XMLInputStream source adds XMLStreamException to the declared failures.
       */
      public static com.bea.bpel.serviceref.PartnerLinkRefType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
            throws org.apache.xmlbeans.XmlException
            , org.apache.xmlbeans.xml.stream.XMLStreamException {
         return (PartnerLinkRefType)
               org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, com.bea.bpel.serviceref.PartnerLinkRefType.type, (XmlOptions)null);
      }

      public static com.bea.bpel.serviceref.PartnerLinkRefType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException
            , org.apache.xmlbeans.xml.stream.XMLStreamException {
         return (PartnerLinkRefType)
               org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, com.bea.bpel.serviceref.PartnerLinkRefType.type, options);
      }

      /**
       * Returns a wrapper stream that checks the events of xis against this type as they are read,
       * instead of building an object as parse does.
       */
      public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
            throws org.apache.xmlbeans.XmlException
            , org.apache.xmlbeans.xml.stream.XMLStreamException {
         return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, com.bea.bpel.serviceref.PartnerLinkRefType.type, (XmlOptions)null);
      }

      public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException
            , org.apache.xmlbeans.xml.stream.XMLStreamException {
         return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, com.bea.bpel.serviceref.PartnerLinkRefType.type, options);
      }

      /**
       * Private so the Factory is never instantiated; all access is through its static methods.
       */
      private Factory() {
      }
   }
}
