/*
 * Defines an XmlBeans document type whose content is one SoapFaultType element, plus a static
 * Factory that creates empty instances or parses XML from a string, file, URL, byte stream,
 * character reader, StAX reader, DOM node or XMLInputStream. Each factory method asks the thread's
 * context type loader for the schema type held in the type constant, so that constant must resolve
 * before any factory call can work. The three accessors all act on that single child element.
 */
package com.bea.bpel.extensions;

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

public abstract interface SoapFaultDocument extends XmlObject
{
  /**
   * Resolved once, when the interface is first initialised, by looking up a handle in a compiled
   * schema type system found through this interface's own class loader. SoapFaultType and
   * SoapFaultVariableAttribute use the same type-system name, so all three share one type system.
   * An exception from this lookup becomes an initialisation failure that every Factory method
   * would hit, since each reads this field.
   */
  public static final SchemaType type = (SchemaType)XmlBeans.typeSystemForClassLoader(SoapFaultDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s3E11CF3B58B839CB1B2167A5F4D756EF").resolveHandle("soapfault00c9doctype");
  
  /**
   * Unlike SoapFaultType's members, there is no isSet or unset pair here, so this interface offers
   * no way to test or clear the child's presence.
   */
  public abstract SoapFaultType getSoapFault();
  
  public abstract void setSoapFault(SoapFaultType soapFault);
  
  /**
   * Creates the child element inside this document and returns it for filling in, instead of
   * building a SoapFaultType separately and passing it to setSoapFault.
   */
  public abstract SoapFaultType addNewSoapFault();
  
  /**
   * Each pair of overloads differs only in whether XmlOptions are given; the shorter form passes
   * null so the loader's defaults apply.
   */
  public static final class Factory
  {
    /**
     * The context type loader comes from the calling thread's context class loader, not the class
     * loader used to resolve type above.
     */
    public static SoapFaultDocument newInstance()
    {
      return (SoapFaultDocument)XmlBeans.getContextTypeLoader().newInstance(SoapFaultDocument.type, null);
    }
    
    public static SoapFaultDocument newInstance(XmlOptions options)
    {
      return (SoapFaultDocument)XmlBeans.getContextTypeLoader().newInstance(SoapFaultDocument.type, options);
    }
    
    /**
     * Passing type tells the loader which document type to produce, so well-formed XML whose root
     * element does not match it is rejected with XmlException instead of being returned.
     */
    public static SoapFaultDocument parse(String xmlAsString)
      throws XmlException
    {
      return (SoapFaultDocument)XmlBeans.getContextTypeLoader().parse(xmlAsString, SoapFaultDocument.type, null);
    }
    
    public static SoapFaultDocument parse(String xmlAsString, XmlOptions options)
      throws XmlException
    {
      return (SoapFaultDocument)XmlBeans.getContextTypeLoader().parse(xmlAsString, SoapFaultDocument.type, options);
    }
    
    /**
     * File, URL, stream and reader inputs can also fail with IOException while the data is read.
     */
    public static SoapFaultDocument parse(File file)
      throws XmlException, IOException
    {
      return (SoapFaultDocument)XmlBeans.getContextTypeLoader().parse(file, SoapFaultDocument.type, null);
    }
    
    public static SoapFaultDocument parse(File file, XmlOptions options)
      throws XmlException, IOException
    {
      return (SoapFaultDocument)XmlBeans.getContextTypeLoader().parse(file, SoapFaultDocument.type, options);
    }
    
    public static SoapFaultDocument parse(URL u)
      throws XmlException, IOException
    {
      return (SoapFaultDocument)XmlBeans.getContextTypeLoader().parse(u, SoapFaultDocument.type, null);
    }
    
    public static SoapFaultDocument parse(URL u, XmlOptions options)
      throws XmlException, IOException
    {
      return (SoapFaultDocument)XmlBeans.getContextTypeLoader().parse(u, SoapFaultDocument.type, options);
    }
    
    public static SoapFaultDocument parse(InputStream is)
      throws XmlException, IOException
    {
      return (SoapFaultDocument)XmlBeans.getContextTypeLoader().parse(is, SoapFaultDocument.type, null);
    }
    
    public static SoapFaultDocument parse(InputStream is, XmlOptions options)
      throws XmlException, IOException
    {
      return (SoapFaultDocument)XmlBeans.getContextTypeLoader().parse(is, SoapFaultDocument.type, options);
    }
    
    public static SoapFaultDocument parse(Reader r)
      throws XmlException, IOException
    {
      return (SoapFaultDocument)XmlBeans.getContextTypeLoader().parse(r, SoapFaultDocument.type, null);
    }
    
    public static SoapFaultDocument parse(Reader r, XmlOptions options)
      throws XmlException, IOException
    {
      return (SoapFaultDocument)XmlBeans.getContextTypeLoader().parse(r, SoapFaultDocument.type, options);
    }
    
    /**
     * StAX reader and DOM node inputs declare only XmlException.
     */
    public static SoapFaultDocument parse(XMLStreamReader sr)
      throws XmlException
    {
      return (SoapFaultDocument)XmlBeans.getContextTypeLoader().parse(sr, SoapFaultDocument.type, null);
    }
    
    public static SoapFaultDocument parse(XMLStreamReader sr, XmlOptions options)
      throws XmlException
    {
      return (SoapFaultDocument)XmlBeans.getContextTypeLoader().parse(sr, SoapFaultDocument.type, options);
    }
    
    public static SoapFaultDocument parse(Node node)
      throws XmlException
    {
      return (SoapFaultDocument)XmlBeans.getContextTypeLoader().parse(node, SoapFaultDocument.type, null);
    }
    
    public static SoapFaultDocument parse(Node node, XmlOptions options)
      throws XmlException
    {
      return (SoapFaultDocument)XmlBeans.getContextTypeLoader().parse(node, SoapFaultDocument.type, options);
    }
    
    /**
     * XMLInputStream inputs can also raise the XmlBeans XMLStreamException.
     */
    public static SoapFaultDocument parse(XMLInputStream xis)
      throws XmlException, XMLStreamException
    {
      return (SoapFaultDocument)XmlBeans.getContextTypeLoader().parse(xis, SoapFaultDocument.type, null);
    }
    
    public static SoapFaultDocument parse(XMLInputStream xis, XmlOptions options)
      throws XmlException, XMLStreamException
    {
      return (SoapFaultDocument)XmlBeans.getContextTypeLoader().parse(xis, SoapFaultDocument.type, options);
    }
    
    /**
     * Wraps the stream so its events are checked against this document type as they are read,
     * without building a document first.
     */
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis)
      throws XmlException, XMLStreamException
    {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, SoapFaultDocument.type, null);
    }
    
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options)
      throws XmlException, XMLStreamException
    {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, SoapFaultDocument.type, options);
    }
    
    /**
     * Private, so this holder of static methods is never instantiated.
     */
    private Factory() {}
  }
}
