/*
 * Extends TDefinition, so every TCompiler carries the inherited className accessors, and adds one
 * compilationOrder attribute. That attribute is read as a BigInteger or as an XmlInteger wrapper.
 * Both views have arbitrary precision, so an attribute such as
 * compilationOrder="12345678901234567890" keeps its exact value where an int or long would
 * overflow. The type field binds the interface to its schema type, and Factory feeds that type to
 * the context type loader. Each parse or newInstance therefore yields an object typed as
 * TCompiler, which can be used anywhere a TDefinition is expected.
 */
package com.bea.bpel.preprocess;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;

/**
 * An XML {@code tCompiler} type.
 *
 * This is a complex type.
 */
public interface TCompiler extends com.bea.bpel.preprocess.TDefinition
{
    /**
     * Looked up by handle in the schema type system visible to TCompiler's own class loader when
     * the interface is initialised. This handle differs from the one TDefinition resolves, so the
     * two interfaces name distinct schema types. The cast narrows the component returned by
     * resolveHandle to SchemaType.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(TCompiler.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s1552ABEF8EC2F9B008401E26201E2E75").resolveHandle("tcompiler77b5type");
    
    /**
     * Gets the "compilationOrder" attribute
     */
    java.math.BigInteger getCompilationOrder();
    
    /**
     * Gets (as xml) the "compilationOrder" attribute
     */
    org.apache.xmlbeans.XmlInteger xgetCompilationOrder();
    
    /**
     * Sets the "compilationOrder" attribute
     */
    void setCompilationOrder(java.math.BigInteger compilationOrder);
    
    /**
     * Sets (as xml) the "compilationOrder" attribute
     */
    void xsetCompilationOrder(org.apache.xmlbeans.XmlInteger compilationOrder);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty TCompiler with neither className nor compilationOrder set; null selects
         * default options.
         */
        public static com.bea.bpel.preprocess.TCompiler newInstance() {
          return (com.bea.bpel.preprocess.TCompiler) XmlBeans.getContextTypeLoader().newInstance( TCompiler.type, null ); }
        
        /**
         * Passes the caller's options to the loader; null behaves like newInstance().
         */
        public static com.bea.bpel.preprocess.TCompiler newInstance(XmlOptions options) {
          return (com.bea.bpel.preprocess.TCompiler) XmlBeans.getContextTypeLoader().newInstance( TCompiler.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.bpel.preprocess.TCompiler parse(java.lang.String xmlAsString) throws XmlException {
          // Parses complete XML text as a TCompiler; malformed text raises XmlException.
          return (com.bea.bpel.preprocess.TCompiler) XmlBeans.getContextTypeLoader().parse( xmlAsString, TCompiler.type, null ); }
        
        /**
         * Text parse with the caller's options, applied to this call only.
         */
        public static com.bea.bpel.preprocess.TCompiler parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (com.bea.bpel.preprocess.TCompiler) XmlBeans.getContextTypeLoader().parse( xmlAsString, TCompiler.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.bpel.preprocess.TCompiler parse(java.io.File file) throws XmlException, java.io.IOException {
          // Loads the file from disk; read errors come back as IOException and XML errors as
          // XmlException.
          return (com.bea.bpel.preprocess.TCompiler) XmlBeans.getContextTypeLoader().parse( file, TCompiler.type, null ); }
        
        /**
         * File parse with the caller's options; null options match the single-argument form.
         */
        public static com.bea.bpel.preprocess.TCompiler parse(java.io.File file, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.bea.bpel.preprocess.TCompiler) XmlBeans.getContextTypeLoader().parse( file, TCompiler.type, options ); }
        
        /**
         * Retrieves the URL's content before parsing, so an unreachable location raises
         * IOException.
         */
        public static com.bea.bpel.preprocess.TCompiler parse(java.net.URL u) throws XmlException, java.io.IOException {
          return (com.bea.bpel.preprocess.TCompiler) XmlBeans.getContextTypeLoader().parse( u, TCompiler.type, null ); }
        
        /**
         * URL parse with the caller's options.
         */
        public static com.bea.bpel.preprocess.TCompiler parse(java.net.URL u, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.bea.bpel.preprocess.TCompiler) XmlBeans.getContextTypeLoader().parse( u, TCompiler.type, options ); }
        
        /**
         * Consumes XML bytes from the supplied stream.
         */
        public static com.bea.bpel.preprocess.TCompiler parse(java.io.InputStream is) throws XmlException, java.io.IOException {
          return (com.bea.bpel.preprocess.TCompiler) XmlBeans.getContextTypeLoader().parse( is, TCompiler.type, null ); }
        
        /**
         * Byte-stream parse with the caller's options.
         */
        public static com.bea.bpel.preprocess.TCompiler parse(java.io.InputStream is, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.bea.bpel.preprocess.TCompiler) XmlBeans.getContextTypeLoader().parse( is, TCompiler.type, options ); }
        
        /**
         * Consumes already-decoded characters from the Reader.
         */
        public static com.bea.bpel.preprocess.TCompiler parse(java.io.Reader r) throws XmlException, java.io.IOException {
          return (com.bea.bpel.preprocess.TCompiler) XmlBeans.getContextTypeLoader().parse( r, TCompiler.type, null ); }
        
        /**
         * Character parse with the caller's options.
         */
        public static com.bea.bpel.preprocess.TCompiler parse(java.io.Reader r, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.bea.bpel.preprocess.TCompiler) XmlBeans.getContextTypeLoader().parse( r, TCompiler.type, options ); }
        
        /**
         * Builds the TCompiler from the StAX reader's events, starting at its current position.
         */
        public static com.bea.bpel.preprocess.TCompiler parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
          return (com.bea.bpel.preprocess.TCompiler) XmlBeans.getContextTypeLoader().parse( sr, TCompiler.type, null ); }
        
        /**
         * StAX parse with the caller's options.
         */
        public static com.bea.bpel.preprocess.TCompiler parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (com.bea.bpel.preprocess.TCompiler) XmlBeans.getContextTypeLoader().parse( sr, TCompiler.type, options ); }
        
        /**
         * Converts an in-memory DOM node into a TCompiler.
         */
        public static com.bea.bpel.preprocess.TCompiler parse(org.w3c.dom.Node node) throws XmlException {
          return (com.bea.bpel.preprocess.TCompiler) XmlBeans.getContextTypeLoader().parse( node, TCompiler.type, null ); }
        
        /**
         * DOM parse with the caller's options.
         */
        public static com.bea.bpel.preprocess.TCompiler parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
          return (com.bea.bpel.preprocess.TCompiler) XmlBeans.getContextTypeLoader().parse( node, TCompiler.type, options ); }
        
        /**
         * Uses the library's XMLInputStream, which can also fail with XMLStreamException.
         */
        public static com.bea.bpel.preprocess.TCompiler parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.bpel.preprocess.TCompiler) XmlBeans.getContextTypeLoader().parse( xis, TCompiler.type, null ); }
        
        /**
         * XMLInputStream parse with the caller's options.
         */
        public static com.bea.bpel.preprocess.TCompiler parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.bpel.preprocess.TCompiler) XmlBeans.getContextTypeLoader().parse( xis, TCompiler.type, options ); }
        
        /**
         * Wraps the input so each event is checked against TCompiler.type while it is read; the
         * caller consumes the returned stream instead of receiving an object.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, TCompiler.type, null ); }
        
        /**
         * Validating wrapper with the caller's options.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, TCompiler.type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
