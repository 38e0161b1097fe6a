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
 * Localname: instruction
 * Java type: com.bea.bpel.preprocess.InstructionDocument
 *
 * Automatically generated - do not modify.
 */
public interface InstructionDocument extends XmlObject
{
    /** The schema type of this document, resolved from the compiled type system. */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader((InstructionDocumentHelper.documentClass == null
            ? (InstructionDocumentHelper.documentClass = InstructionDocumentHelper.loadClass("com.bea.bpel.preprocess.InstructionDocument"))
            : InstructionDocumentHelper.documentClass).getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s1552ABEF8EC2F9B008401E26201E2E75")
            .resolveHandle("instruction1e4adoctype");
    
    /**
     * A bean containing the content for the instruction element.
     */
    TBean getInstruction();
    
    /**
     * Sets the instruction element
     */
    void setInstruction(TBean instruction);
    
    /**
     * Adds and returns a new empty instruction element
     */
    TBean addNewInstruction();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    final class Factory
    {
        /**
         * The first use of InstructionDocument.type initializes this interface, which loads its
         * class and finds the compiled type system through that class's own loader. Every factory
         * method then builds or parses through the type loader of the current thread's context
         * class loader, not that one.
         */
        public static InstructionDocument newInstance() {
          // The new document is empty, with no instruction element yet, so call addNewInstruction
          // or setInstruction before reading it.
          return (InstructionDocument) XmlBeans.getContextTypeLoader().newInstance(InstructionDocument.type, null);
        }
        
        /**
         * A null options argument behaves exactly like the overload above, which passes null
         * itself.
         */
        public static InstructionDocument newInstance(XmlOptions options) {
          return (InstructionDocument) XmlBeans.getContextTypeLoader().newInstance(InstructionDocument.type, options);
        }
        
        /** @param xmlAsString the string value to parse */
        public static InstructionDocument parse(String xmlAsString) throws XmlException {
          // The string must hold a whole document; XmlException follows when it is not well-formed
          // or its root does not match this document type.
          return (InstructionDocument) XmlBeans.getContextTypeLoader().parse(
            xmlAsString, InstructionDocument.type, null
          );
        }
        
        /** @param xmlAsString the string value to parse */
        public static InstructionDocument parse(String xmlAsString, XmlOptions options) throws XmlException {
          return (InstructionDocument) XmlBeans.getContextTypeLoader().parse(
            xmlAsString, InstructionDocument.type, options
          );
        }
        
        /** @param file the file from which to load an xml document */
        public static InstructionDocument parse(File file) throws XmlException, IOException {
          // A missing or unreadable file gives IOException, while bad content gives XmlException.
          return (InstructionDocument) XmlBeans.getContextTypeLoader().parse(
            file, InstructionDocument.type, null
          );
        }
        
        /** @param file the file from which to load an xml document */
        public static InstructionDocument parse(File file, XmlOptions options) throws XmlException, IOException {
          return (InstructionDocument) XmlBeans.getContextTypeLoader().parse(
            file, InstructionDocument.type, options
          );
        }
        
        /** @param u the URL from which to load an xml document */
        public static InstructionDocument parse(URL u) throws XmlException, IOException {
          // The URL is opened and read here, so a network or protocol failure surfaces as
          // IOException.
          return (InstructionDocument) XmlBeans.getContextTypeLoader().parse(
            u, InstructionDocument.type, null
          );
        }
        
        /** @param u the URL from which to load an xml document */
        public static InstructionDocument parse(URL u, XmlOptions options) throws XmlException, IOException {
          return (InstructionDocument) XmlBeans.getContextTypeLoader().parse(
            u, InstructionDocument.type, options
          );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static InstructionDocument parse(InputStream is) throws XmlException, IOException {
          // Bytes are decoded by the XML parser from the document's own encoding declaration or
          // byte-order mark.
          return (InstructionDocument) XmlBeans.getContextTypeLoader().parse(
            is, InstructionDocument.type, null
          );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static InstructionDocument parse(InputStream is, XmlOptions options) throws XmlException, IOException {
          return (InstructionDocument) XmlBeans.getContextTypeLoader().parse(
            is, InstructionDocument.type, options
          );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static InstructionDocument parse(Reader r) throws XmlException, IOException {
          // The Reader yields characters already decoded, so an encoding declaration in the XML
          // does not choose the charset.
          return (InstructionDocument) XmlBeans.getContextTypeLoader().parse(
            r, InstructionDocument.type, null
          );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static InstructionDocument parse(Reader r, XmlOptions options) throws XmlException, IOException {
          return (InstructionDocument) XmlBeans.getContextTypeLoader().parse(
            r, InstructionDocument.type, options
          );
        }
        
        /** @param sr an XMLStreamReader creating the source for this XmlObject */
        public static InstructionDocument parse(XMLStreamReader sr) throws XmlException {
          return (InstructionDocument) XmlBeans.getContextTypeLoader().parse(
            sr, InstructionDocument.type, null
          );
        }
        
        /** @param sr an XMLStreamReader creating the source for this XmlObject */
        public static InstructionDocument parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (InstructionDocument) XmlBeans.getContextTypeLoader().parse(
            sr, InstructionDocument.type, options
          );
        }
        
        /** @param node the Node from which to load an xml document */
        public static InstructionDocument parse(Node node) throws XmlException {
          return (InstructionDocument) XmlBeans.getContextTypeLoader().parse(
            node, InstructionDocument.type, null
          );
        }
        
        /** @param node the Node from which to load an xml document */
        public static InstructionDocument parse(Node node, XmlOptions options) throws XmlException {
          return (InstructionDocument) XmlBeans.getContextTypeLoader().parse(
            node, InstructionDocument.type, options
          );
        }
        
        /**
         * Failures of the stream itself come out as XMLStreamException, kept apart from
         * XmlException for bad content.
         */
        public static InstructionDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          return (InstructionDocument) XmlBeans.getContextTypeLoader().parse(
            xis, InstructionDocument.type, null
          );
        }
        
        public static InstructionDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (InstructionDocument) XmlBeans.getContextTypeLoader().parse(
            xis, InstructionDocument.type, options
          );
        }
        
        /**
         * Nothing is parsed in this call; the returned stream checks events against this document
         * type as the caller reads them.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, InstructionDocument.type, null);
        }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, InstructionDocument.type, options);
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
