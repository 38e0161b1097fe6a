package com.bea.bpel.preprocess;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * An XML document type.
 * Localname: matcher
 * Java type: com.bea.bpel.preprocess.MatcherDocument
 *
 * Automatically generated - do not modify.
 */
public interface MatcherDocument extends XmlObject
{
    /** The schema type of this document, resolved from the compiled type system. */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader((MatcherDocumentHelper.documentClass == null
            ? (MatcherDocumentHelper.documentClass = MatcherDocumentHelper.loadClass("com.bea.bpel.preprocess.MatcherDocument"))
            : MatcherDocumentHelper.documentClass).getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s1552ABEF8EC2F9B008401E26201E2E75")
            .resolveHandle("matcher63a6doctype");
    
    /**
     * A bean for the matcher element.
     */
    TBean getMatcher();
    
    /**
     * Sets the matcher element
     */
    void setMatcher(TBean matcher);
    
    /**
     * Adds and returns a new empty matcher element
     */
    TBean addNewMatcher();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    final class Factory
    {
        /**
         * The first read of MatcherDocument.type initializes this interface, which loads its class
         * and looks up the compiled type system via that class's loader. All factory methods then
         * work through the current thread's context type loader instead.
         */
        public static MatcherDocument newInstance() {
          // The new document holds no matcher element yet; use addNewMatcher or setMatcher before
          // reading it.
          return (MatcherDocument) XmlBeans.getContextTypeLoader().newInstance(MatcherDocument.type, null);
        }
        
        /**
         * A null options value acts like the overload above, which passes null itself.
         */
        public static MatcherDocument newInstance(XmlOptions options) {
          return (MatcherDocument) XmlBeans.getContextTypeLoader().newInstance(MatcherDocument.type, options);
        }
        
        /** @param xmlAsString the string value to parse */
        public static MatcherDocument parse(String xmlAsString) throws XmlException {
          // The string must be a whole document; XmlException is raised if it is not well-formed
          // or its root does not match this document type.
          return (MatcherDocument) XmlBeans.getContextTypeLoader().parse(
            xmlAsString, MatcherDocument.type, null
          );
        }
        
        /** @param xmlAsString the string value to parse */
        public static MatcherDocument parse(String xmlAsString, XmlOptions options) throws XmlException {
          return (MatcherDocument) XmlBeans.getContextTypeLoader().parse(
            xmlAsString, MatcherDocument.type, options
          );
        }
        
        /** @param file the file from which to load an xml document */
        public static MatcherDocument parse(File file) throws XmlException, IOException {
          // A missing or unreadable file leads to IOException; malformed or mismatched content
          // leads to XmlException.
          return (MatcherDocument) XmlBeans.getContextTypeLoader().parse(
            file, MatcherDocument.type, null
          );
        }
        
        /** @param file the file from which to load an xml document */
        public static MatcherDocument parse(File file, XmlOptions options) throws XmlException, IOException {
          return (MatcherDocument) XmlBeans.getContextTypeLoader().parse(
            file, MatcherDocument.type, options
          );
        }
        
        /** @param u the URL from which to load an xml document */
        public static MatcherDocument parse(URL u) throws XmlException, IOException {
          // The URL is opened and read in this call, so network or protocol failures show up as
          // IOException.
          return (MatcherDocument) XmlBeans.getContextTypeLoader().parse(
            u, MatcherDocument.type, null
          );
        }
        
        /** @param u the URL from which to load an xml document */
        public static MatcherDocument parse(URL u, XmlOptions options) throws XmlException, IOException {
          return (MatcherDocument) XmlBeans.getContextTypeLoader().parse(
            u, MatcherDocument.type, options
          );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static MatcherDocument parse(InputStream is) throws XmlException, IOException {
          // Byte decoding follows the document's encoding declaration or byte-order mark, as read
          // by the XML parser.
          return (MatcherDocument) XmlBeans.getContextTypeLoader().parse(
            is, MatcherDocument.type, null
          );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static MatcherDocument parse(InputStream is, XmlOptions options) throws XmlException, IOException {
          return (MatcherDocument) XmlBeans.getContextTypeLoader().parse(
            is, MatcherDocument.type, options
          );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static MatcherDocument parse(Reader r) throws XmlException, IOException {
          // A Reader delivers decoded characters, so an encoding declaration inside the XML cannot
          // change the charset.
          return (MatcherDocument) XmlBeans.getContextTypeLoader().parse(
            r, MatcherDocument.type, null
          );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static MatcherDocument parse(Reader r, XmlOptions options) throws XmlException, IOException {
          return (MatcherDocument) XmlBeans.getContextTypeLoader().parse(
            r, MatcherDocument.type, options
          );
        }
        
        /** @param sr an XMLStreamReader creating the source for this XmlObject */
        public static MatcherDocument parse(XMLStreamReader sr) throws XmlException {
          return (MatcherDocument) XmlBeans.getContextTypeLoader().parse(
            sr, MatcherDocument.type, null
          );
        }
        
        /** @param sr an XMLStreamReader creating the source for this XmlObject */
        public static MatcherDocument parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (MatcherDocument) XmlBeans.getContextTypeLoader().parse(
            sr, MatcherDocument.type, options
          );
        }
        
        /** @param node the Node from which to load an xml document */
        public static MatcherDocument parse(Node node) throws XmlException {
          return (MatcherDocument) XmlBeans.getContextTypeLoader().parse(
            node, MatcherDocument.type, null
          );
        }
        
        /** @param node the Node from which to load an xml document */
        public static MatcherDocument parse(Node node, XmlOptions options) throws XmlException {
          return (MatcherDocument) XmlBeans.getContextTypeLoader().parse(
            node, MatcherDocument.type, options
          );
        }
        
        /**
         * Stream failures surface as XMLStreamException, distinct from XmlException for bad
         * content.
         */
        public static MatcherDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          return (MatcherDocument) XmlBeans.getContextTypeLoader().parse(
            xis, MatcherDocument.type, null
          );
        }
        
        public static MatcherDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (MatcherDocument) XmlBeans.getContextTypeLoader().parse(
            xis, MatcherDocument.type, options
          );
        }
        
        /**
         * This call parses nothing; the returned stream validates each event against this document
         * type as it is read.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, MatcherDocument.type, null);
        }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, MatcherDocument.type, options);
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
