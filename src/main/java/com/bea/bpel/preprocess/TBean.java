/*
 * Models a schema complex type as an XmlBeans interface. It holds an ordered, repeatable run of
 * TProperty child elements and one className attribute, and each can be read as a plain Java value
 * or, through the x-prefixed accessors, as its XML-typed wrapper. The static type field ties the
 * interface to its compiled schema type. The nested Factory passes that same schema type to the
 * context type loader on every call, so objects it creates or parses come back as this type and
 * are cast to TBean. Property children are addressed by zero-based index in document order, so
 * insert and remove calls shift the positions of later siblings.
 */
package com.bea.bpel.preprocess;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * An XML {@code tBean} type.
 *
 * This is a complex type.
 */
public interface TBean extends XmlObject
{
    /**
     * Resolved once, when the interface is initialised, by looking up a handle in the schema type
     * system found through this interface's own class loader, so that type system must be
     * reachable from that loader before any TBean member is used. resolveHandle yields a general
     * schema component, hence the cast to SchemaType.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(TBean.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s1552ABEF8EC2F9B008401E26201E2E75").resolveHandle("tbeane184type");
    
    /**
     * Gets array of all "property" elements
     */
    com.bea.bpel.preprocess.TProperty[] getPropertyArray();
    
    /**
     * Gets ith "property" element
     */
    com.bea.bpel.preprocess.TProperty getPropertyArray(int i);
    
    /**
     * Returns number of "property" element
     */
    int sizeOfPropertyArray();
    
    /**
     * Sets array of all "property" element
     */
    void setPropertyArray(com.bea.bpel.preprocess.TProperty[] propertyArray);
    
    /**
     * Sets ith "property" element
     */
    void setPropertyArray(int i, com.bea.bpel.preprocess.TProperty property);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "property" element
     */
    com.bea.bpel.preprocess.TProperty insertNewProperty(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "property" element
     */
    com.bea.bpel.preprocess.TProperty addNewProperty();
    
    /**
     * Removes the ith "property" element
     */
    void removeProperty(int i);
    
    /**
     * Gets the "className" attribute
     */
    java.lang.String getClassName();
    
    /**
     * Gets (as xml) the "className" attribute
     */
    org.apache.xmlbeans.XmlString xgetClassName();
    
    /**
     * Sets the "className" attribute
     */
    void setClassName(java.lang.String className);
    
    /**
     * Sets (as xml) the "className" attribute
     */
    void xsetClassName(org.apache.xmlbeans.XmlString className);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Builds an empty TBean with no property children and no className attribute, using
         * default options because null is passed.
         */
        public static com.bea.bpel.preprocess.TBean newInstance() {
          return (com.bea.bpel.preprocess.TBean) XmlBeans.getContextTypeLoader().newInstance( TBean.type, null ); }
        
        /**
         * Same as the no-argument form but forwards the caller's options to the loader; a null
         * argument gives exactly the no-argument behaviour.
         */
        public static com.bea.bpel.preprocess.TBean newInstance(XmlOptions options) {
          return (com.bea.bpel.preprocess.TBean) XmlBeans.getContextTypeLoader().newInstance( TBean.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.bpel.preprocess.TBean parse(java.lang.String xmlAsString) throws XmlException {
          // The string must hold the complete XML text; malformed input is reported as
          // XmlException.
          return (com.bea.bpel.preprocess.TBean) XmlBeans.getContextTypeLoader().parse( xmlAsString, TBean.type, null ); }
        
        /**
         * Options reach the loader unchanged, so these parsing settings apply to this one call
         * only.
         */
        public static com.bea.bpel.preprocess.TBean parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (com.bea.bpel.preprocess.TBean) XmlBeans.getContextTypeLoader().parse( xmlAsString, TBean.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.bpel.preprocess.TBean parse(java.io.File file) throws XmlException, java.io.IOException {
          // Reads the whole file; a read failure surfaces as IOException and bad XML as
          // XmlException, so callers must handle both.
          return (com.bea.bpel.preprocess.TBean) XmlBeans.getContextTypeLoader().parse( file, TBean.type, null ); }
        
        /**
         * File-based parse with the caller's options; null options match the one-argument
         * overload.
         */
        public static com.bea.bpel.preprocess.TBean parse(java.io.File file, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.bea.bpel.preprocess.TBean) XmlBeans.getContextTypeLoader().parse( file, TBean.type, options ); }
        
        /**
         * Fetches the content behind the URL before parsing, so an unreachable location arrives as
         * IOException.
         */
        public static com.bea.bpel.preprocess.TBean parse(java.net.URL u) throws XmlException, java.io.IOException {
          return (com.bea.bpel.preprocess.TBean) XmlBeans.getContextTypeLoader().parse( u, TBean.type, null ); }
        
        public static com.bea.bpel.preprocess.TBean parse(java.net.URL u, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.bea.bpel.preprocess.TBean) XmlBeans.getContextTypeLoader().parse( u, TBean.type, options ); }
        
        /**
         * Parses XML bytes from the stream, starting at its current position.
         */
        public static com.bea.bpel.preprocess.TBean parse(java.io.InputStream is) throws XmlException, java.io.IOException {
          return (com.bea.bpel.preprocess.TBean) XmlBeans.getContextTypeLoader().parse( is, TBean.type, null ); }
        
        public static com.bea.bpel.preprocess.TBean parse(java.io.InputStream is, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.bea.bpel.preprocess.TBean) XmlBeans.getContextTypeLoader().parse( is, TBean.type, options ); }
        
        /**
         * Character-based input: the Reader supplies already-decoded text, so the parse works on
         * characters rather than bytes.
         */
        public static com.bea.bpel.preprocess.TBean parse(java.io.Reader r) throws XmlException, java.io.IOException {
          return (com.bea.bpel.preprocess.TBean) XmlBeans.getContextTypeLoader().parse( r, TBean.type, null ); }
        
        public static com.bea.bpel.preprocess.TBean parse(java.io.Reader r, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.bea.bpel.preprocess.TBean) XmlBeans.getContextTypeLoader().parse( r, TBean.type, options ); }
        
        /**
         * Builds the TBean from the StAX reader's events, starting where the reader currently
         * stands.
         */
        public static com.bea.bpel.preprocess.TBean parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
          return (com.bea.bpel.preprocess.TBean) XmlBeans.getContextTypeLoader().parse( sr, TBean.type, null ); }
        
        public static com.bea.bpel.preprocess.TBean parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (com.bea.bpel.preprocess.TBean) XmlBeans.getContextTypeLoader().parse( sr, TBean.type, options ); }
        
        /**
         * Builds a TBean from a DOM node that is already held in memory.
         */
        public static com.bea.bpel.preprocess.TBean parse(org.w3c.dom.Node node) throws XmlException {
          return (com.bea.bpel.preprocess.TBean) XmlBeans.getContextTypeLoader().parse( node, TBean.type, null ); }
        
        public static com.bea.bpel.preprocess.TBean parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
          return (com.bea.bpel.preprocess.TBean) XmlBeans.getContextTypeLoader().parse( node, TBean.type, options ); }
        
        /**
         * Reads from the library's own XMLInputStream, so stream errors appear as
         * XMLStreamException in addition to XmlException.
         */
        public static com.bea.bpel.preprocess.TBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.bpel.preprocess.TBean) XmlBeans.getContextTypeLoader().parse( xis, TBean.type, null ); }
        
        public static com.bea.bpel.preprocess.TBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.bpel.preprocess.TBean) XmlBeans.getContextTypeLoader().parse( xis, TBean.type, options ); }
        
        /**
         * Returns a wrapped stream instead of an object; events pulled through it are checked
         * against TBean.type as they pass.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, TBean.type, null ); }
        
        /**
         * Validating wrapper that also takes the caller's options; null options equal the
         * one-argument form.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, TBean.type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
