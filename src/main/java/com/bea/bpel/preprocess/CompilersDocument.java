/*
 * Gives a typed XMLBeans view of a document whose single element is compilers, of type TCompilers.
 * The static type field ties the interface to a schema type from a compiled type system. Each
 * Factory method hands that type to the type loader of the current thread's context class loader
 * to create, parse or stream-validate an instance, and casts the result to this interface. Callers
 * get a document from Factory, then read the element with getCompilers or fill it with
 * setCompilers or addNewCompilers.
 */
package com.bea.bpel.preprocess;

/**
* A document containing one compilers element.
*/

public interface CompilersDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Looked up once, during interface initialization, by resolving the named handle in the type
     * system reached through this interface's class loader. If that throws, initialization fails
     * and the error appears on first use of the interface.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(com.bea.bpel.preprocess.CompilersDocument.class.getClassLoader(),
                                                               "schemaorg_apache_xmlbeans.system.s1552ABEF8EC2F9B008401E26201E2E75").resolveHandle("compilersbba4doctype");

    /**
     * Gets the "compilers" element
     */
    com.bea.bpel.preprocess.TCompilers getCompilers();

    /**
     * Sets the "compilers" element
     */
    void setCompilers(com.bea.bpel.preprocess.TCompilers compilers);

    /**
     * Appends and returns a new empty "compilers" element
     */
    com.bea.bpel.preprocess.TCompilers addNewCompilers();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        /**
         * Produces a document with no compilers element yet; null stands for default options.
         */
        public static com.bea.bpel.preprocess.CompilersDocument newInstance() {
          return (com.bea.bpel.preprocess.CompilersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.bea.bpel.preprocess.CompilersDocument.type, null );
        }

        /**
         * Creates the empty document with the given options applied; null gives the same result as
         * the no-argument form.
         */
        public static com.bea.bpel.preprocess.CompilersDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.bea.bpel.preprocess.CompilersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.bea.bpel.preprocess.CompilersDocument.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static com.bea.bpel.preprocess.CompilersDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // The string holds XML content, not a path. Parsing fails on malformed XML but does not
          // validate against the schema; call validate on the result to check that.
          return (com.bea.bpel.preprocess.CompilersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.bpel.preprocess.CompilersDocument.type, null );
        }

        /**
         * Same as the single-argument parse, with options controlling how the text is loaded.
         */
        public static com.bea.bpel.preprocess.CompilersDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.bpel.preprocess.CompilersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.bpel.preprocess.CompilersDocument.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static com.bea.bpel.preprocess.CompilersDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // I/O problems while reading the file are reported as IOException, and malformed content
          // as XmlException.
          return (com.bea.bpel.preprocess.CompilersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.bea.bpel.preprocess.CompilersDocument.type, null );
        }

        /**
         * File variant taking loading options; null behaves like the form above.
         */
        public static com.bea.bpel.preprocess.CompilersDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.bpel.preprocess.CompilersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.bea.bpel.preprocess.CompilersDocument.type, options );
        }

        /**
         * Fetches the content from the URL, so connection or access failures appear as
         * IOException.
         */
        public static com.bea.bpel.preprocess.CompilersDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.bpel.preprocess.CompilersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.bea.bpel.preprocess.CompilersDocument.type, null );
        }

        public static com.bea.bpel.preprocess.CompilersDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.bpel.preprocess.CompilersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.bea.bpel.preprocess.CompilersDocument.type, options );
        }

        public static com.bea.bpel.preprocess.CompilersDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Raw bytes are handed to the parser, which determines the character encoding from the
          // content.
          return (com.bea.bpel.preprocess.CompilersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.bea.bpel.preprocess.CompilersDocument.type, null );
        }

        public static com.bea.bpel.preprocess.CompilersDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.bpel.preprocess.CompilersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.bea.bpel.preprocess.CompilersDocument.type, options );
        }

        public static com.bea.bpel.preprocess.CompilersDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Characters from the reader are already decoded, so no byte-level encoding detection
          // applies.
          return (com.bea.bpel.preprocess.CompilersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.bea.bpel.preprocess.CompilersDocument.type, null );
        }

        public static com.bea.bpel.preprocess.CompilersDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.bpel.preprocess.CompilersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.bea.bpel.preprocess.CompilersDocument.type, options );
        }

        public static com.bea.bpel.preprocess.CompilersDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Takes input from a StAX reader; only XmlException is declared, not IOException.
          return (com.bea.bpel.preprocess.CompilersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.bea.bpel.preprocess.CompilersDocument.type, null );
        }

        public static com.bea.bpel.preprocess.CompilersDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.bpel.preprocess.CompilersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.bea.bpel.preprocess.CompilersDocument.type, options );
        }

        public static com.bea.bpel.preprocess.CompilersDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds the document from an existing DOM node instead of from serialized text.
          return (com.bea.bpel.preprocess.CompilersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.bea.bpel.preprocess.CompilersDocument.type, null );
        }

        public static com.bea.bpel.preprocess.CompilersDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.bpel.preprocess.CompilersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.bea.bpel.preprocess.CompilersDocument.type, options );
        }

        public static com.bea.bpel.preprocess.CompilersDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Reads through the XMLBeans XMLInputStream API; its read errors are declared as
          // XMLStreamException next to XmlException.
          return (com.bea.bpel.preprocess.CompilersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.bea.bpel.preprocess.CompilersDocument.type, null );
        }

        public static com.bea.bpel.preprocess.CompilersDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.bpel.preprocess.CompilersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.bea.bpel.preprocess.CompilersDocument.type, options );
        }

        /**
         * Yields a stream rather than a document: the given stream is wrapped so that consuming it
         * checks its events against this document type.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.bpel.preprocess.CompilersDocument.type, null );
        }

        /**
         * Validating wrapper that also takes options; null matches the one-argument form.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.bpel.preprocess.CompilersDocument.type, options );
        }

        /**
         * The private constructor keeps Factory a holder of static methods only.
         */
        private Factory() { } // No instance of this class allowed
    }
}
