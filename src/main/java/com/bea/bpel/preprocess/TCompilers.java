/*
 * Represents a container complex type that holds an ordered, repeatable sequence of TCompiler
 * child elements and declares no attributes of its own. Children are reached by zero-based index
 * in document order. With three compilers present, insertNewCompiler(1) creates an empty compiler
 * at index 1 and the former entries at 1 and 2 move to 2 and 3, while removeCompiler(0) moves
 * every remaining entry down by one. That array position reflects document placement only and is
 * independent of each child's compilationOrder attribute. Factory supplies the schema type to the
 * context type loader, so created or parsed objects come back typed as TCompilers.
 */
package com.bea.bpel.preprocess;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * An XML {@code tCompilers} type.
 *
 * This is a complex type.
 */
public interface TCompilers extends XmlObject
{
    /**
     * Bound at interface initialisation by resolving a handle in the schema type system reachable
     * from the TCompilers class loader. The cast is needed because resolveHandle returns a general
     * schema component.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(TCompilers.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s1552ABEF8EC2F9B008401E26201E2E75").resolveHandle("tcompilers0776type");
    
    /**
     * Gets array of all "compiler" elements
     */
    com.bea.bpel.preprocess.TCompiler[] getCompilerArray();
    
    /**
     * Gets ith "compiler" element
     */
    com.bea.bpel.preprocess.TCompiler getCompilerArray(int i);
    
    /**
     * Returns number of "compiler" element
     */
    int sizeOfCompilerArray();
    
    /**
     * Sets array of all "compiler" element
     */
    void setCompilerArray(com.bea.bpel.preprocess.TCompiler[] compilerArray);
    
    /**
     * Sets ith "compiler" element
     */
    void setCompilerArray(int i, com.bea.bpel.preprocess.TCompiler compiler);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "compiler" element
     */
    com.bea.bpel.preprocess.TCompiler insertNewCompiler(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "compiler" element
     */
    com.bea.bpel.preprocess.TCompiler addNewCompiler();
    
    /**
     * Removes the ith "compiler" element
     */
    void removeCompiler(int i);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Returns an empty container whose compiler count, as reported by sizeOfCompilerArray,
         * starts at zero; null gives default options.
         */
        public static com.bea.bpel.preprocess.TCompilers newInstance() {
          return (com.bea.bpel.preprocess.TCompilers) XmlBeans.getContextTypeLoader().newInstance( TCompilers.type, null ); }
        
        /**
         * Forwards the caller's options; null gives the behaviour of the no-argument form.
         */
        public static com.bea.bpel.preprocess.TCompilers newInstance(XmlOptions options) {
          return (com.bea.bpel.preprocess.TCompilers) XmlBeans.getContextTypeLoader().newInstance( TCompilers.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.bpel.preprocess.TCompilers parse(java.lang.String xmlAsString) throws XmlException {
          // Parses complete XML text into a TCompilers container; malformed text raises
          // XmlException.
          return (com.bea.bpel.preprocess.TCompilers) XmlBeans.getContextTypeLoader().parse( xmlAsString, TCompilers.type, null ); }
        
        /**
         * String parse with the caller's options.
         */
        public static com.bea.bpel.preprocess.TCompilers parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (com.bea.bpel.preprocess.TCompilers) XmlBeans.getContextTypeLoader().parse( xmlAsString, TCompilers.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.bpel.preprocess.TCompilers parse(java.io.File file) throws XmlException, java.io.IOException {
          // Reads and parses the file; expect IOException for read failures and XmlException for
          // bad content.
          return (com.bea.bpel.preprocess.TCompilers) XmlBeans.getContextTypeLoader().parse( file, TCompilers.type, null ); }
        
        /**
         * File parse with the caller's options.
         */
        public static com.bea.bpel.preprocess.TCompilers parse(java.io.File file, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.bea.bpel.preprocess.TCompilers) XmlBeans.getContextTypeLoader().parse( file, TCompilers.type, options ); }
        
        /**
         * Fetches the URL's content first, so a failure to reach it surfaces as IOException.
         */
        public static com.bea.bpel.preprocess.TCompilers parse(java.net.URL u) throws XmlException, java.io.IOException {
          return (com.bea.bpel.preprocess.TCompilers) XmlBeans.getContextTypeLoader().parse( u, TCompilers.type, null ); }
        
        /**
         * URL parse with the caller's options.
         */
        public static com.bea.bpel.preprocess.TCompilers parse(java.net.URL u, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.bea.bpel.preprocess.TCompilers) XmlBeans.getContextTypeLoader().parse( u, TCompilers.type, options ); }
        
        /**
         * Reads XML bytes from the given stream.
         */
        public static com.bea.bpel.preprocess.TCompilers parse(java.io.InputStream is) throws XmlException, java.io.IOException {
          return (com.bea.bpel.preprocess.TCompilers) XmlBeans.getContextTypeLoader().parse( is, TCompilers.type, null ); }
        
        /**
         * Byte-stream parse with the caller's options.
         */
        public static com.bea.bpel.preprocess.TCompilers parse(java.io.InputStream is, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.bea.bpel.preprocess.TCompilers) XmlBeans.getContextTypeLoader().parse( is, TCompilers.type, options ); }
        
        /**
         * Reads decoded characters from the Reader.
         */
        public static com.bea.bpel.preprocess.TCompilers parse(java.io.Reader r) throws XmlException, java.io.IOException {
          return (com.bea.bpel.preprocess.TCompilers) XmlBeans.getContextTypeLoader().parse( r, TCompilers.type, null ); }
        
        /**
         * Reader parse with the caller's options.
         */
        public static com.bea.bpel.preprocess.TCompilers parse(java.io.Reader r, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.bea.bpel.preprocess.TCompilers) XmlBeans.getContextTypeLoader().parse( r, TCompilers.type, options ); }
        
        /**
         * Builds the container from StAX events, beginning at the reader's current position.
         */
        public static com.bea.bpel.preprocess.TCompilers parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
          return (com.bea.bpel.preprocess.TCompilers) XmlBeans.getContextTypeLoader().parse( sr, TCompilers.type, null ); }
        
        /**
         * StAX parse with the caller's options.
         */
        public static com.bea.bpel.preprocess.TCompilers parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (com.bea.bpel.preprocess.TCompilers) XmlBeans.getContextTypeLoader().parse( sr, TCompilers.type, options ); }
        
        /**
         * Converts an in-memory DOM node into a TCompilers container.
         */
        public static com.bea.bpel.preprocess.TCompilers parse(org.w3c.dom.Node node) throws XmlException {
          return (com.bea.bpel.preprocess.TCompilers) XmlBeans.getContextTypeLoader().parse( node, TCompilers.type, null ); }
        
        /**
         * DOM parse with the caller's options.
         */
        public static com.bea.bpel.preprocess.TCompilers parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
          return (com.bea.bpel.preprocess.TCompilers) XmlBeans.getContextTypeLoader().parse( node, TCompilers.type, options ); }
        
        /**
         * Parses the library's XMLInputStream, which may also throw XMLStreamException.
         */
        public static com.bea.bpel.preprocess.TCompilers parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.bpel.preprocess.TCompilers) XmlBeans.getContextTypeLoader().parse( xis, TCompilers.type, null ); }
        
        /**
         * XMLInputStream parse with the caller's options.
         */
        public static com.bea.bpel.preprocess.TCompilers parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.bpel.preprocess.TCompilers) XmlBeans.getContextTypeLoader().parse( xis, TCompilers.type, options ); }
        
        /**
         * Returns a validating view of the stream that checks events against TCompilers.type as
         * they are pulled, rather than building a container object.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, TCompilers.type, null ); }
        
        /**
         * Validating wrapper with the caller's options.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, TCompilers.type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
