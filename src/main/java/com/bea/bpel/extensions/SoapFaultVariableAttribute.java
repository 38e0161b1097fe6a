/*
 * Models an optional attribute holding a BPEL variable name, exposed both as a plain String and as
 * a BPELVariableName XmlObject, with methods to test for it and remove it. The get/set pair
 * converts between text and the schema value. The x-prefixed pair passes the typed object, which
 * keeps XmlObject operations such as validate available. A nested Factory builds or parses
 * instances through the context type loader, keyed by the type constant, which is resolved from
 * the same type system as SoapFaultDocument and SoapFaultType.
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
import org.oasisOpen.docs.wsbpel.x20.process.executable.BPELVariableName;
import org.w3c.dom.Node;

public abstract interface SoapFaultVariableAttribute extends XmlObject
{
  /**
   * Resolved when the interface is first initialised, through this interface's class loader. Every
   * Factory method reads it, so a failure here stops them all.
   */
  public static final SchemaType type = (SchemaType)XmlBeans.typeSystemForClassLoader(SoapFaultVariableAttribute.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s3E11CF3B58B839CB1B2167A5F4D756EF").resolveHandle("soapfaultvariableef5fattrtypetype");
  
  /**
   * Returns the attribute's text as a plain String, without the schema type wrapper.
   */
  public abstract String getSoapFaultVariable();
  
  /**
   * Returns the same value as a BPELVariableName object, so callers can use XmlObject operations
   * on it directly.
   */
  public abstract BPELVariableName xgetSoapFaultVariable();
  
  /**
   * Tells whether the attribute is present at all, which getSoapFaultVariable alone does not make
   * explicit.
   */
  public abstract boolean isSetSoapFaultVariable();
  
  /**
   * Sets the value from a plain String and leaves conversion to the schema type to XmlBeans.
   */
  public abstract void setSoapFaultVariable(String soapFaultVariable);
  
  /**
   * Sets the value from an already typed BPELVariableName, for example one read with
   * xgetSoapFaultVariable from another instance.
   */
  public abstract void xsetSoapFaultVariable(BPELVariableName soapFaultVariable);
  
  /**
   * Removes the attribute, after which isSetSoapFaultVariable reports false.
   */
  public abstract void unsetSoapFaultVariable();
  
  /**
   * Offers the same creation and parsing overloads as the other Factory holders here, bound to
   * SoapFaultVariableAttribute.type. Each overload without options passes null.
   */
  public static final class Factory
  {
    /**
     * Creates an instance with the attribute not yet set.
     */
    public static SoapFaultVariableAttribute newInstance()
    {
      return (SoapFaultVariableAttribute)XmlBeans.getContextTypeLoader().newInstance(SoapFaultVariableAttribute.type, null);
    }
    
    public static SoapFaultVariableAttribute newInstance(XmlOptions options)
    {
      return (SoapFaultVariableAttribute)XmlBeans.getContextTypeLoader().newInstance(SoapFaultVariableAttribute.type, options);
    }
    
    /**
     * Parsing checks the input against SoapFaultVariableAttribute.type and throws XmlException
     * when it does not fit.
     */
    public static SoapFaultVariableAttribute parse(String xmlAsString)
      throws XmlException
    {
      return (SoapFaultVariableAttribute)XmlBeans.getContextTypeLoader().parse(xmlAsString, SoapFaultVariableAttribute.type, null);
    }
    
    public static SoapFaultVariableAttribute parse(String xmlAsString, XmlOptions options)
      throws XmlException
    {
      return (SoapFaultVariableAttribute)XmlBeans.getContextTypeLoader().parse(xmlAsString, SoapFaultVariableAttribute.type, options);
    }
    
    /**
     * Reading a file can fail with IOException as well as XmlException.
     */
    public static SoapFaultVariableAttribute parse(File file)
      throws XmlException, IOException
    {
      return (SoapFaultVariableAttribute)XmlBeans.getContextTypeLoader().parse(file, SoapFaultVariableAttribute.type, null);
    }
    
    public static SoapFaultVariableAttribute parse(File file, XmlOptions options)
      throws XmlException, IOException
    {
      return (SoapFaultVariableAttribute)XmlBeans.getContextTypeLoader().parse(file, SoapFaultVariableAttribute.type, options);
    }
    
    /**
     * Fetching from a URL can fail with IOException before any parsing happens.
     */
    public static SoapFaultVariableAttribute parse(URL u)
      throws XmlException, IOException
    {
      return (SoapFaultVariableAttribute)XmlBeans.getContextTypeLoader().parse(u, SoapFaultVariableAttribute.type, null);
    }
    
    public static SoapFaultVariableAttribute parse(URL u, XmlOptions options)
      throws XmlException, IOException
    {
      return (SoapFaultVariableAttribute)XmlBeans.getContextTypeLoader().parse(u, SoapFaultVariableAttribute.type, options);
    }
    
    /**
     * Reads from the given byte stream; IOException can arise during that read.
     */
    public static SoapFaultVariableAttribute parse(InputStream is)
      throws XmlException, IOException
    {
      return (SoapFaultVariableAttribute)XmlBeans.getContextTypeLoader().parse(is, SoapFaultVariableAttribute.type, null);
    }
    
    public static SoapFaultVariableAttribute parse(InputStream is, XmlOptions options)
      throws XmlException, IOException
    {
      return (SoapFaultVariableAttribute)XmlBeans.getContextTypeLoader().parse(is, SoapFaultVariableAttribute.type, options);
    }
    
    /**
     * Reads characters from the reader, so any encoding is already decided by the caller.
     */
    public static SoapFaultVariableAttribute parse(Reader r)
      throws XmlException, IOException
    {
      return (SoapFaultVariableAttribute)XmlBeans.getContextTypeLoader().parse(r, SoapFaultVariableAttribute.type, null);
    }
    
    public static SoapFaultVariableAttribute parse(Reader r, XmlOptions options)
      throws XmlException, IOException
    {
      return (SoapFaultVariableAttribute)XmlBeans.getContextTypeLoader().parse(r, SoapFaultVariableAttribute.type, options);
    }
    
    /**
     * Consumes events from a StAX reader; only XmlException is declared.
     */
    public static SoapFaultVariableAttribute parse(XMLStreamReader sr)
      throws XmlException
    {
      return (SoapFaultVariableAttribute)XmlBeans.getContextTypeLoader().parse(sr, SoapFaultVariableAttribute.type, null);
    }
    
    public static SoapFaultVariableAttribute parse(XMLStreamReader sr, XmlOptions options)
      throws XmlException
    {
      return (SoapFaultVariableAttribute)XmlBeans.getContextTypeLoader().parse(sr, SoapFaultVariableAttribute.type, options);
    }
    
    /**
     * Parses from an existing DOM node; only XmlException is declared.
     */
    public static SoapFaultVariableAttribute parse(Node node)
      throws XmlException
    {
      return (SoapFaultVariableAttribute)XmlBeans.getContextTypeLoader().parse(node, SoapFaultVariableAttribute.type, null);
    }
    
    public static SoapFaultVariableAttribute parse(Node node, XmlOptions options)
      throws XmlException
    {
      return (SoapFaultVariableAttribute)XmlBeans.getContextTypeLoader().parse(node, SoapFaultVariableAttribute.type, options);
    }
    
    /**
     * Accepts the XmlBeans XMLInputStream, which may throw XMLStreamException.
     */
    public static SoapFaultVariableAttribute parse(XMLInputStream xis)
      throws XmlException, XMLStreamException
    {
      return (SoapFaultVariableAttribute)XmlBeans.getContextTypeLoader().parse(xis, SoapFaultVariableAttribute.type, null);
    }
    
    public static SoapFaultVariableAttribute parse(XMLInputStream xis, XmlOptions options)
      throws XmlException, XMLStreamException
    {
      return (SoapFaultVariableAttribute)XmlBeans.getContextTypeLoader().parse(xis, SoapFaultVariableAttribute.type, options);
    }
    
    /**
     * Wraps the stream so each event is checked against this attribute type as it passes through.
     */
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis)
      throws XmlException, XMLStreamException
    {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, SoapFaultVariableAttribute.type, null);
    }
    
    /**
     * Same as the overload above, with options such as error listeners supplied by the caller.
     */
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options)
      throws XmlException, XMLStreamException
    {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, SoapFaultVariableAttribute.type, options);
    }
    
    /**
     * Blocks instantiation of the Factory holder.
     */
    private Factory() {}
  }
}
