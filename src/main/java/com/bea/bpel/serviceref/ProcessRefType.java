package com.bea.bpel.serviceref;

import java.io.IOException;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * An XML process reference type(@http://www.bea.com/bpel/serviceref).
 *
 * This is a complex type.
 */
public interface ProcessRefType extends XmlObject
{
    /**
     * Resolved once, when the interface is first initialized. The class loader of this interface
     * is used to find the compiled schema type system, so those resources must be reachable from
     * that loader. If they are not, loading this interface fails. The cached Class in ClassHelper
     * is filled here only when it is still null.
     */
    SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader((ClassHelper.processRefTypeClass
            == null
            ? (ClassHelper.processRefTypeClass = ClassHelper.loadClass("com.bea.bpel.serviceref.ProcessRefType"))
            : ClassHelper.processRefTypeClass).getClassLoader(), "schemaorg_apache_xmlbeans.system.s58ECF2E5590FB3757767D6E082404EC4").resolveHandle("processreftypec32atype");
    
    /**
     * Gets the "key" attribute
     */
    java.lang.String getKey();
    
    /**
     * Gets (as xml) the "key" attribute
     */
    org.apache.xmlbeans.XmlString xgetKey();
    
    /**
     * Sets the "key" attribute
     */
    void setKey(java.lang.String key);
    
    /**
     * Sets (as xml) the "key" attribute
     */
    void xsetKey(org.apache.xmlbeans.XmlString key);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    final class Factory
    {
        /**
         * Creates an empty instance of this type that is not attached to any document. It uses the
         * type loader bound to the current thread's context class loader.
         */
        public static com.bea.bpel.serviceref.ProcessRefType newInstance()
        {
          return (com.bea.bpel.serviceref.ProcessRefType) XmlBeans.getContextTypeLoader().newInstance( type, null );
        }
        
        /**
         * Passing null options gives the same result as the no-argument overload, which passes
         * null itself.
         */
        public static com.bea.bpel.serviceref.ProcessRefType newInstance( XmlOptions options )
        {
          return (com.bea.bpel.serviceref.ProcessRefType) XmlBeans.getContextTypeLoader().newInstance( type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.bpel.serviceref.ProcessRefType parse( java.lang.String xmlAsString )
            throws XmlException
        {
          // Every parse overload checks the input against this type. Malformed or non-matching XML
          // is reported as XmlException. The options-taking twin of each overload accepts null in
          // the same way.
          return (com.bea.bpel.serviceref.ProcessRefType) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.bpel.serviceref.ProcessRefType parse( java.lang.String xmlAsString, XmlOptions options )
            throws XmlException
        {
          return (com.bea.bpel.serviceref.ProcessRefType) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.bpel.serviceref.ProcessRefType parse( java.io.File file )
            throws XmlException, IOException
        {
          // The File and URL overloads read the resource themselves. IOException means it could
          // not be read, and XmlException means its content could not be parsed.
          return (com.bea.bpel.serviceref.ProcessRefType) XmlBeans.getContextTypeLoader().parse( file, type, null );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.bpel.serviceref.ProcessRefType parse( java.io.File file, XmlOptions options )
            throws XmlException, IOException
        {
          return (com.bea.bpel.serviceref.ProcessRefType) XmlBeans.getContextTypeLoader().parse( file, type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.bea.bpel.serviceref.ProcessRefType parse( java.net.URL u )
            throws XmlException, IOException
        {
          return (com.bea.bpel.serviceref.ProcessRefType) XmlBeans.getContextTypeLoader().parse( u, type, null );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.bea.bpel.serviceref.ProcessRefType parse( java.net.URL u, XmlOptions options )
            throws XmlException, IOException
        {
          return (com.bea.bpel.serviceref.ProcessRefType) XmlBeans.getContextTypeLoader().parse( u, type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static com.bea.bpel.serviceref.ProcessRefType parse( java.io.InputStream is )
            throws XmlException, IOException
        {
          // The stream and reader overloads read from the caller's source. Read failures surface
          // as IOException and parse failures as XmlException.
          return (com.bea.bpel.serviceref.ProcessRefType) XmlBeans.getContextTypeLoader().parse( is, type, null );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static com.bea.bpel.serviceref.ProcessRefType parse( java.io.InputStream is, XmlOptions options )
            throws XmlException, IOException
        {
          return (com.bea.bpel.serviceref.ProcessRefType) XmlBeans.getContextTypeLoader().parse( is, type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static com.bea.bpel.serviceref.ProcessRefType parse( java.io.Reader r )
            throws XmlException, IOException
        {
          return (com.bea.bpel.serviceref.ProcessRefType) XmlBeans.getContextTypeLoader().parse( r, type, null );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static com.bea.bpel.serviceref.ProcessRefType parse( java.io.Reader r, XmlOptions options )
            throws XmlException, IOException
        {
          return (com.bea.bpel.serviceref.ProcessRefType) XmlBeans.getContextTypeLoader().parse( r, type, options );
        }
        
        /** @param sr the XMLStreamReader from which to load an xml document */
        public static com.bea.bpel.serviceref.ProcessRefType parse( javax.xml.stream.XMLStreamReader sr )
            throws XmlException
        {
          // The XMLStreamReader and Node overloads open no I/O of their own, so they declare only
          // XmlException.
          return (com.bea.bpel.serviceref.ProcessRefType) XmlBeans.getContextTypeLoader().parse( sr, type, null );
        }
        
        /** @param sr the XMLStreamReader from which to load an xml document */
        public static com.bea.bpel.serviceref.ProcessRefType parse( javax.xml.stream.XMLStreamReader sr, XmlOptions options )
            throws XmlException
        {
          return (com.bea.bpel.serviceref.ProcessRefType) XmlBeans.getContextTypeLoader().parse( sr, type, options );
        }
        
        /** @param node the Node from which to load an xml document */
        public static com.bea.bpel.serviceref.ProcessRefType parse( org.w3c.dom.Node node )
            throws XmlException
        {
          return (com.bea.bpel.serviceref.ProcessRefType) XmlBeans.getContextTypeLoader().parse( node, type, null );
        }
        
        /** @param node the Node from which to load an xml document */
        public static com.bea.bpel.serviceref.ProcessRefType parse( org.w3c.dom.Node node, XmlOptions options )
            throws XmlException
        {
          return (com.bea.bpel.serviceref.ProcessRefType) XmlBeans.getContextTypeLoader().parse( node, type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.bea.bpel.serviceref.ProcessRefType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
            throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          // The deprecated XMLInputStream overloads may also throw the library's own
          // XMLStreamException, which is not a java.io exception.
          return (com.bea.bpel.serviceref.ProcessRefType) XmlBeans.getContextTypeLoader().parse( xis, type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.bea.bpel.serviceref.ProcessRefType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options )
            throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return (com.bea.bpel.serviceref.ProcessRefType) XmlBeans.getContextTypeLoader().parse( xis, type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
            throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          // Does not build an instance. It returns a stream that checks the given events against
          // this type as they are read.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options )
            throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options );
        }
        
        /**
         * The private constructor means only the static methods are usable.
         */
        private Factory() { } // No instance of this class allowed
    }
}
