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
 * Localname: instructions
 * Java type: com.bea.bpel.preprocess.InstructionsDocument
 *
 * Automatically generated - do not modify.
 */
public interface InstructionsDocument extends XmlObject
{
    /** The schema type of this document, resolved from the compiled type system. */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader((InstructionsDocumentHelper.documentClass == null
            ? (InstructionsDocumentHelper.documentClass = InstructionsDocumentHelper.loadClass("com.bea.bpel.preprocess.InstructionsDocument"))
            : InstructionsDocumentHelper.documentClass).getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s1552ABEF8EC2F9B008401E26201E2E75")
            .resolveHandle("instructions3381doctype");
    
    /**
     * A bean for the instructions element.
     */
    TInstructions getInstructions();
    
    /**
     * Sets the instructions element
     */
    void setInstructions(TInstructions instructions);
    
    /**
     * Adds and returns a new empty instructions element
     */
    TInstructions addNewInstructions();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    final class Factory
    {
        /**
         * Touching InstructionsDocument.type first initializes this interface, which loads its
         * class and resolves the compiled type system through that class's loader. The factory
         * methods then create and parse through the current thread's context type loader, which
         * may be a different loader.
         */
        public static InstructionsDocument newInstance() {
          // The result is an empty document without an instructions element; add one with
          // addNewInstructions or setInstructions before reading it.
          return (InstructionsDocument) XmlBeans.getContextTypeLoader().newInstance(InstructionsDocument.type, null);
        }
        
        /**
         * Passing null for options is the same as calling the overload above, which supplies null
         * itself.
         */
        public static InstructionsDocument newInstance(XmlOptions options) {
          return (InstructionsDocument) XmlBeans.getContextTypeLoader().newInstance(InstructionsDocument.type, options);
        }
        
        /** @param xmlAsString the string value to parse */
        public static InstructionsDocument parse(String xmlAsString) throws XmlException {
          // The string must contain a complete document; XmlException is thrown if it is not
          // well-formed or its root does not match this document type.
          return (InstructionsDocument) XmlBeans.getContextTypeLoader().parse(
            xmlAsString, InstructionsDocument.type, null
          );
        }
        
        /** @param xmlAsString the string value to parse */
        public static InstructionsDocument parse(String xmlAsString, XmlOptions options) throws XmlException {
          return (InstructionsDocument) XmlBeans.getContextTypeLoader().parse(
            xmlAsString, InstructionsDocument.type, options
          );
        }
        
        /** @param file the file from which to load an xml document */
        public static InstructionsDocument parse(File file) throws XmlException, IOException {
          // IOException covers a missing or unreadable file, while XmlException covers malformed
          // or mismatched content.
          return (InstructionsDocument) XmlBeans.getContextTypeLoader().parse(
            file, InstructionsDocument.type, null
          );
        }
        
        /** @param file the file from which to load an xml document */
        public static InstructionsDocument parse(File file, XmlOptions options) throws XmlException, IOException {
          return (InstructionsDocument) XmlBeans.getContextTypeLoader().parse(
            file, InstructionsDocument.type, options
          );
        }
        
        /** @param u the URL from which to load an xml document */
        public static InstructionsDocument parse(URL u) throws XmlException, IOException {
          // Opening and reading the URL happen here, so network or protocol failures arrive as
          // IOException.
          return (InstructionsDocument) XmlBeans.getContextTypeLoader().parse(
            u, InstructionsDocument.type, null
          );
        }
        
        /** @param u the URL from which to load an xml document */
        public static InstructionsDocument parse(URL u, XmlOptions options) throws XmlException, IOException {
          return (InstructionsDocument) XmlBeans.getContextTypeLoader().parse(
            u, InstructionsDocument.type, options
          );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static InstructionsDocument parse(InputStream is) throws XmlException, IOException {
          // The XML parser decodes the bytes using the document's encoding declaration or
          // byte-order mark.
          return (InstructionsDocument) XmlBeans.getContextTypeLoader().parse(
            is, InstructionsDocument.type, null
          );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static InstructionsDocument parse(InputStream is, XmlOptions options) throws XmlException, IOException {
          return (InstructionsDocument) XmlBeans.getContextTypeLoader().parse(
            is, InstructionsDocument.type, options
          );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static InstructionsDocument parse(Reader r) throws XmlException, IOException {
          // Characters from a Reader are already decoded, so any encoding declaration inside the
          // XML does not select the charset.
          return (InstructionsDocument) XmlBeans.getContextTypeLoader().parse(
            r, InstructionsDocument.type, null
          );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static InstructionsDocument parse(Reader r, XmlOptions options) throws XmlException, IOException {
          return (InstructionsDocument) XmlBeans.getContextTypeLoader().parse(
            r, InstructionsDocument.type, options
          );
        }
        
        /** @param sr an XMLStreamReader creating the source for this XmlObject */
        public static InstructionsDocument parse(XMLStreamReader sr) throws XmlException {
          return (InstructionsDocument) XmlBeans.getContextTypeLoader().parse(
            sr, InstructionsDocument.type, null
          );
        }
        
        /** @param sr an XMLStreamReader creating the source for this XmlObject */
        public static InstructionsDocument parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (InstructionsDocument) XmlBeans.getContextTypeLoader().parse(
            sr, InstructionsDocument.type, options
          );
        }
        
        /** @param node the Node from which to load an xml document */
        public static InstructionsDocument parse(Node node) throws XmlException {
          return (InstructionsDocument) XmlBeans.getContextTypeLoader().parse(
            node, InstructionsDocument.type, null
          );
        }
        
        /** @param node the Node from which to load an xml document */
        public static InstructionsDocument parse(Node node, XmlOptions options) throws XmlException {
          return (InstructionsDocument) XmlBeans.getContextTypeLoader().parse(
            node, InstructionsDocument.type, options
          );
        }
        
        /**
         * Errors raised by the stream itself come out as XMLStreamException, separate from
         * XmlException for bad content.
         */
        public static InstructionsDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          return (InstructionsDocument) XmlBeans.getContextTypeLoader().parse(
            xis, InstructionsDocument.type, null
          );
        }
        
        public static InstructionsDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (InstructionsDocument) XmlBeans.getContextTypeLoader().parse(
            xis, InstructionsDocument.type, options
          );
        }
        
        /**
         * No parsing occurs in this call; the returned stream validates events against this
         * document type as they are read.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, InstructionsDocument.type, null);
        }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, InstructionsDocument.type, options);
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
