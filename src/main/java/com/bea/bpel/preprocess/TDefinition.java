/*
 * Describes a base complex type whose only declared content is a className attribute, available as
 * a Java String or as an XmlString wrapper. TCompiler extends this interface, so code written
 * against TDefinition also accepts compilers. Its Factory resolves everything against
 * TDefinition.type, so newInstance here produces a plain TDefinition object rather than the
 * compiler subtype. The String getter gives the attribute's text, while the x-prefixed pair keeps
 * it as a schema-typed XML value.
 */
package com.bea.bpel.preprocess;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * An XML {@code tDefinition} type.
 *
 * This is a complex type.
 */
public interface TDefinition extends XmlObject
{
    /**
     * Resolved at interface initialisation from the schema type system reachable through the
     * TDefinition class loader. It uses a handle distinct from the one TCompiler uses, so the two
     * interfaces stand for different schema types. The cast narrows the result of resolveHandle to
     * SchemaType.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(TDefinition.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s1552ABEF8EC2F9B008401E26201E2E75").resolveHandle("tdefinition3141type");
    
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
         * Creates an empty TDefinition without a className; null means default options, and the
         * object is typed as TDefinition, not TCompiler.
         */
        public static com.bea.bpel.preprocess.TDefinition newInstance() {
          return (com.bea.bpel.preprocess.TDefinition) XmlBeans.getContextTypeLoader().newInstance( TDefinition.type, null ); }
        
        /**
         * Caller options go to the loader; null equals the no-argument form.
         */
        public static com.bea.bpel.preprocess.TDefinition newInstance(XmlOptions options) {
          return (com.bea.bpel.preprocess.TDefinition) XmlBeans.getContextTypeLoader().newInstance( TDefinition.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.bpel.preprocess.TDefinition parse(java.lang.String xmlAsString) throws XmlException {
          // Parses complete XML text; malformed text raises XmlException.
          return (com.bea.bpel.preprocess.TDefinition) XmlBeans.getContextTypeLoader().parse( xmlAsString, TDefinition.type, null ); }
        
        /**
         * String parse with the caller's options, applied to this call alone.
         */
        public static com.bea.bpel.preprocess.TDefinition parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (com.bea.bpel.preprocess.TDefinition) XmlBeans.getContextTypeLoader().parse( xmlAsString, TDefinition.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.bpel.preprocess.TDefinition parse(java.io.File file) throws XmlException, java.io.IOException {
          // Reads the file; IOException reports read failures and XmlException reports bad XML.
          return (com.bea.bpel.preprocess.TDefinition) XmlBeans.getContextTypeLoader().parse( file, TDefinition.type, null ); }
        
        /**
         * File parse with the caller's options.
         */
        public static com.bea.bpel.preprocess.TDefinition parse(java.io.File file, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.bea.bpel.preprocess.TDefinition) XmlBeans.getContextTypeLoader().parse( file, TDefinition.type, options ); }
        
        /**
         * Retrieves the URL's content before parsing, so an unreachable location raises
         * IOException.
         */
        public static com.bea.bpel.preprocess.TDefinition parse(java.net.URL u) throws XmlException, java.io.IOException {
          return (com.bea.bpel.preprocess.TDefinition) XmlBeans.getContextTypeLoader().parse( u, TDefinition.type, null ); }
        
        /**
         * URL parse with the caller's options.
         */
        public static com.bea.bpel.preprocess.TDefinition parse(java.net.URL u, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.bea.bpel.preprocess.TDefinition) XmlBeans.getContextTypeLoader().parse( u, TDefinition.type, options ); }
        
        /**
         * Parses XML bytes from the stream's current position.
         */
        public static com.bea.bpel.preprocess.TDefinition parse(java.io.InputStream is) throws XmlException, java.io.IOException {
          return (com.bea.bpel.preprocess.TDefinition) XmlBeans.getContextTypeLoader().parse( is, TDefinition.type, null ); }
        
        /**
         * Byte-stream parse with the caller's options.
         */
        public static com.bea.bpel.preprocess.TDefinition parse(java.io.InputStream is, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.bea.bpel.preprocess.TDefinition) XmlBeans.getContextTypeLoader().parse( is, TDefinition.type, options ); }
        
        /**
         * Parses decoded characters supplied by the Reader.
         */
        public static com.bea.bpel.preprocess.TDefinition parse(java.io.Reader r) throws XmlException, java.io.IOException {
          return (com.bea.bpel.preprocess.TDefinition) XmlBeans.getContextTypeLoader().parse( r, TDefinition.type, null ); }
        
        /**
         * Reader parse with the caller's options.
         */
        public static com.bea.bpel.preprocess.TDefinition parse(java.io.Reader r, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.bea.bpel.preprocess.TDefinition) XmlBeans.getContextTypeLoader().parse( r, TDefinition.type, options ); }
        
        /**
         * Builds the object from StAX events, starting where the reader currently stands.
         */
        public static com.bea.bpel.preprocess.TDefinition parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
          return (com.bea.bpel.preprocess.TDefinition) XmlBeans.getContextTypeLoader().parse( sr, TDefinition.type, null ); }
        
        /**
         * StAX parse with the caller's options.
         */
        public static com.bea.bpel.preprocess.TDefinition parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (com.bea.bpel.preprocess.TDefinition) XmlBeans.getContextTypeLoader().parse( sr, TDefinition.type, options ); }
        
        /**
         * Converts an in-memory DOM node into a TDefinition.
         */
        public static com.bea.bpel.preprocess.TDefinition parse(org.w3c.dom.Node node) throws XmlException {
          return (com.bea.bpel.preprocess.TDefinition) XmlBeans.getContextTypeLoader().parse( node, TDefinition.type, null ); }
        
        /**
         * DOM parse with the caller's options.
         */
        public static com.bea.bpel.preprocess.TDefinition parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
          return (com.bea.bpel.preprocess.TDefinition) XmlBeans.getContextTypeLoader().parse( node, TDefinition.type, options ); }
        
        /**
         * Parses the library's XMLInputStream, which can additionally throw XMLStreamException.
         */
        public static com.bea.bpel.preprocess.TDefinition parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.bpel.preprocess.TDefinition) XmlBeans.getContextTypeLoader().parse( xis, TDefinition.type, null ); }
        
        /**
         * XMLInputStream parse with the caller's options.
         */
        public static com.bea.bpel.preprocess.TDefinition parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.bpel.preprocess.TDefinition) XmlBeans.getContextTypeLoader().parse( xis, TDefinition.type, options ); }
        
        /**
         * Wraps the stream so events are validated against TDefinition.type as they are read; the
         * result is a stream, not a TDefinition.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, TDefinition.type, null ); }
        
        /**
         * Validating wrapper with the caller's options.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, TDefinition.type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
