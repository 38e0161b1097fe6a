/*
 * XML Type:  txnPropagationType
 * Namespace: http://www.bea.com/bpel/extensions
 * Java type: com.bea.bpel.extensions.TxnPropagationType
 *
 * Automatically generated - do not modify.
 */
package com.bea.bpel.extensions;


/**
 * An XML txnPropagationType(@http://www.bea.com/bpel/extensions).
 *
 * This is an atomic type that is a restriction of com.bea.bpel.extensions.TxnPropagationType.
 */
public interface TxnPropagationType extends org.apache.xmlbeans.XmlString
{
    /**
     * Resolved like the attribute document's type, but from a different handle in the same type
     * system. newValue uses this value directly, and the other Factory methods pass it to the
     * context type loader.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(TxnPropagationType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s3E11CF3B58B839CB1B2167A5F4D756EF").resolveHandle("txnpropagationtypedee2type");
    
    /**
     * Returns the current value as the shared base type. Callers cast it to Enum to compare it by
     * identity with SUPPORTS or NOT_SUPPORTED, or switch on its intValue.
     */
    org.apache.xmlbeans.StringEnumAbstractBase enumValue();
    /**
     * Stores one of the enumeration values; the argument is expected to be one of the Enum
     * constants of this type.
     */
    void set(org.apache.xmlbeans.StringEnumAbstractBase e);
    
    /**
     * Each constant is found by exact string lookup in Enum.table, so it is the same object as the
     * table entry. For example, "Supports" yields the entry whose int code is 1.
     */
    static final Enum SUPPORTS = Enum.forString("Supports");
    static final Enum NOT_SUPPORTED = Enum.forString("NotSupported");
    
    /**
     * These repeat the int codes at interface level so that switch statements can use them. For
     * example, case INT_NOT_SUPPORTED matches a value whose intValue() is 2.
     */
    static final int INT_SUPPORTS = Enum.INT_SUPPORTS;
    static final int INT_NOT_SUPPORTED = Enum.INT_NOT_SUPPORTED;
    
    /**
     * Enumeration value class for com.bea.bpel.extensions.TxnPropagationType.
     * These enum values can be used as follows:
     * <pre>
     * enum.toString(); // returns the string value of the enum
     * enum.intValue(); // returns an int value, useful for switches
     * // e.g., case Enum.INT_SUPPORTS
     * Enum.forString(s); // returns the enum value for a string
     * Enum.forInt(i); // returns the enum value for an int
     * </pre>
     * Enumeration objects are immutable singleton objects that
     * can be compared using == object equality. They have no
     * public constructor. See the constants defined within this
     * class for all the valid values.
     */
    static final class Enum extends org.apache.xmlbeans.StringEnumAbstractBase
    {
        /**
         * Returns the enum value for a string, or null if none.
         */
        public static Enum forString(java.lang.String s)
            { return (Enum)table.forString(s); }
        /**
         * Returns the enum value corresponding to an int, or null if none.
         */
        public static Enum forInt(int i)
            { return (Enum)table.forInt(i); }
        
        /**
         * Because the constructor is private, the table entries are the only Enum objects ever
         * created. That is why == comparison between enum values works.
         */
        private Enum(java.lang.String s, int i)
            { super(s, i); }
        
        /**
         * The int codes are the keys forInt looks up, and the values intValue returns. Each must
         * be unique within the table.
         */
        static final int INT_SUPPORTS = 1;
        static final int INT_NOT_SUPPORTED = 2;
        
        /**
         * The table maps both ways, from string to entry and from int to entry.
         * forString("NotSupported") returns the entry with code 2. A string that is not in the
         * table, such as "supports" in lower case, returns null, and so does forInt(3).
         */
        public static final org.apache.xmlbeans.StringEnumAbstractBase.Table table =
            new org.apache.xmlbeans.StringEnumAbstractBase.Table
        (
            new Enum[]
            {
                new Enum("Supports", INT_SUPPORTS),
                new Enum("NotSupported", INT_NOT_SUPPORTED),
            }
        );
        /**
         * A fixed serial version keeps serialized Enum values readable while the class stays
         * otherwise compatible.
         */
        private static final long serialVersionUID = 1L;
        /**
         * During deserialization this swaps the new copy for the table's own singleton, by looking
         * up its int code. For example, a deserialized NOT_SUPPORTED has intValue 2, so forInt(2)
         * returns the original constant and == comparisons keep working.
         */
        private java.lang.Object readResolve() { return forInt(intValue()); } 
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.bea.bpel.extensions.TxnPropagationType newValue(java.lang.Object obj) {
          // Converts a Java object into a value of this type through the schema type's own value
          // conversion, rather than by parsing XML text. The result is cast to this interface.
          return (com.bea.bpel.extensions.TxnPropagationType) type.newValue( obj ); }
        
        public static com.bea.bpel.extensions.TxnPropagationType newInstance() {
          // Creates an empty instance through the context type loader; it holds no enumeration
          // value until set is called.
          return (com.bea.bpel.extensions.TxnPropagationType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.bea.bpel.extensions.TxnPropagationType newInstance(org.apache.xmlbeans.XmlOptions options) {
          // Creates an empty instance, applying the given options.
          return (com.bea.bpel.extensions.TxnPropagationType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.bpel.extensions.TxnPropagationType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the string as XML of this type. Malformed text raises XmlException.
          return (com.bea.bpel.extensions.TxnPropagationType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.bea.bpel.extensions.TxnPropagationType parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // String parsing with caller-supplied options.
          return (com.bea.bpel.extensions.TxnPropagationType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.bpel.extensions.TxnPropagationType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the whole file and parses it; read failures raise IOException.
          return (com.bea.bpel.extensions.TxnPropagationType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.bea.bpel.extensions.TxnPropagationType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File parsing with caller-supplied options.
          return (com.bea.bpel.extensions.TxnPropagationType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.bea.bpel.extensions.TxnPropagationType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Fetches the document from the URL and then parses it; access failures raise
          // IOException.
          return (com.bea.bpel.extensions.TxnPropagationType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.bea.bpel.extensions.TxnPropagationType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // URL parsing with caller-supplied options.
          return (com.bea.bpel.extensions.TxnPropagationType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.bea.bpel.extensions.TxnPropagationType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses from a byte stream, so the parser determines the encoding from the document.
          return (com.bea.bpel.extensions.TxnPropagationType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.bea.bpel.extensions.TxnPropagationType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Byte-stream parsing with caller-supplied options.
          return (com.bea.bpel.extensions.TxnPropagationType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.bea.bpel.extensions.TxnPropagationType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses from a character stream whose encoding the Reader has already fixed.
          return (com.bea.bpel.extensions.TxnPropagationType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.bea.bpel.extensions.TxnPropagationType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Character-stream parsing with caller-supplied options.
          return (com.bea.bpel.extensions.TxnPropagationType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.bea.bpel.extensions.TxnPropagationType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Builds the value from the StAX events the reader delivers from its current position.
          return (com.bea.bpel.extensions.TxnPropagationType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.bea.bpel.extensions.TxnPropagationType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // StAX parsing with caller-supplied options.
          return (com.bea.bpel.extensions.TxnPropagationType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.bea.bpel.extensions.TxnPropagationType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds the value from an existing DOM node.
          return (com.bea.bpel.extensions.TxnPropagationType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.bea.bpel.extensions.TxnPropagationType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // DOM parsing with caller-supplied options.
          return (com.bea.bpel.extensions.TxnPropagationType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.bea.bpel.extensions.TxnPropagationType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.bpel.extensions.TxnPropagationType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.bea.bpel.extensions.TxnPropagationType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.bpel.extensions.TxnPropagationType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a wrapper stream that validates events against this type as they are read; it
          // does not return a parsed value.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Validating wrapper with caller-supplied options.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * The private constructor leaves Factory with static methods only.
         */
        private Factory() { } // No instance of this class allowed
    }
}
