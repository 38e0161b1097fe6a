/*
 * Describes an XmlBeans type that carries a fault in one of two SOAP envelope flavours: a Fault
 * from the org.xmlsoap.schemas.soap.envelope types and a Fault from the
 * org.w3.x2003.x05.soapEnvelope types. Each flavour has its own get, isSet, set, addNew and unset
 * methods, so as far as this interface shows, each can be present or absent on its own.
 * SoapFaultDocument returns an instance of this type as its child element. The nested Factory
 * creates or parses standalone instances through the context type loader, keyed by the type
 * constant.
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
import org.xmlsoap.schemas.soap.envelope.Fault;

public abstract interface SoapFaultType extends XmlObject
{
  /**
   * Looked up under its own handle in the same type system that SoapFaultDocument.type comes from.
   */
  public static final SchemaType type = (SchemaType)XmlBeans.typeSystemForClassLoader(SoapFaultType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s3E11CF3B58B839CB1B2167A5F4D756EF").resolveHandle("soapfaulttype243ftype");
  
  /**
   * Fault here is the imported org.xmlsoap.schemas.soap.envelope type.
   */
  public abstract Fault getFault();
  
  /**
   * Reports whether this optional member is present; use it to tell absence apart from an empty
   * value.
   */
  public abstract boolean isSetFault();
  
  public abstract void setFault(Fault fault);
  
  /**
   * Creates an empty member of the first flavour in place and returns it for filling in.
   */
  public abstract Fault addNewFault();
  
  /**
   * Removes the first-flavour member; the second flavour is left untouched.
   */
  public abstract void unsetFault();
  
  /**
   * The second flavour is written with its full package name because importing a second type named
   * Fault would clash with the one above. Java also cannot overload getFault() by return type
   * alone, so these methods carry a 2 suffix.
   */
  public abstract org.w3.x2003.x05.soapEnvelope.Fault getFault2();
  
  public abstract boolean isSetFault2();
  
  public abstract void setFault2(org.w3.x2003.x05.soapEnvelope.Fault fault);
  
  /**
   * Creates the second-flavour member in place and returns it for filling in.
   */
  public abstract org.w3.x2003.x05.soapEnvelope.Fault addNewFault2();
  
  /**
   * Removes only the second-flavour member.
   */
  public abstract void unsetFault2();
  
  /**
   * All overloads delegate to the context type loader with SoapFaultType.type. The overloads
   * without options pass null, which selects default options.
   */
  public static final class Factory
  {
    /**
     * Makes a fresh, empty instance, with neither fault flavour set.
     */
    public static SoapFaultType newInstance()
    {
      return (SoapFaultType)XmlBeans.getContextTypeLoader().newInstance(SoapFaultType.type, null);
    }
    
    public static SoapFaultType newInstance(XmlOptions options)
    {
      return (SoapFaultType)XmlBeans.getContextTypeLoader().newInstance(SoapFaultType.type, options);
    }
    
    /**
     * Because the expected type is given, input that cannot be read as a SoapFaultType fails with
     * XmlException.
     */
    public static SoapFaultType parse(String xmlAsString)
      throws XmlException
    {
      return (SoapFaultType)XmlBeans.getContextTypeLoader().parse(xmlAsString, SoapFaultType.type, null);
    }
    
    public static SoapFaultType parse(String xmlAsString, XmlOptions options)
      throws XmlException
    {
      return (SoapFaultType)XmlBeans.getContextTypeLoader().parse(xmlAsString, SoapFaultType.type, options);
    }
    
    /**
     * Inputs read from a file, URL, stream or reader may also throw IOException.
     */
    public static SoapFaultType parse(File file)
      throws XmlException, IOException
    {
      return (SoapFaultType)XmlBeans.getContextTypeLoader().parse(file, SoapFaultType.type, null);
    }
    
    public static SoapFaultType parse(File file, XmlOptions options)
      throws XmlException, IOException
    {
      return (SoapFaultType)XmlBeans.getContextTypeLoader().parse(file, SoapFaultType.type, options);
    }
    
    public static SoapFaultType parse(URL u)
      throws XmlException, IOException
    {
      return (SoapFaultType)XmlBeans.getContextTypeLoader().parse(u, SoapFaultType.type, null);
    }
    
    public static SoapFaultType parse(URL u, XmlOptions options)
      throws XmlException, IOException
    {
      return (SoapFaultType)XmlBeans.getContextTypeLoader().parse(u, SoapFaultType.type, options);
    }
    
    public static SoapFaultType parse(InputStream is)
      throws XmlException, IOException
    {
      return (SoapFaultType)XmlBeans.getContextTypeLoader().parse(is, SoapFaultType.type, null);
    }
    
    public static SoapFaultType parse(InputStream is, XmlOptions options)
      throws XmlException, IOException
    {
      return (SoapFaultType)XmlBeans.getContextTypeLoader().parse(is, SoapFaultType.type, options);
    }
    
    public static SoapFaultType parse(Reader r)
      throws XmlException, IOException
    {
      return (SoapFaultType)XmlBeans.getContextTypeLoader().parse(r, SoapFaultType.type, null);
    }
    
    public static SoapFaultType parse(Reader r, XmlOptions options)
      throws XmlException, IOException
    {
      return (SoapFaultType)XmlBeans.getContextTypeLoader().parse(r, SoapFaultType.type, options);
    }
    
    /**
     * StAX and DOM sources declare only XmlException.
     */
    public static SoapFaultType parse(XMLStreamReader sr)
      throws XmlException
    {
      return (SoapFaultType)XmlBeans.getContextTypeLoader().parse(sr, SoapFaultType.type, null);
    }
    
    public static SoapFaultType parse(XMLStreamReader sr, XmlOptions options)
      throws XmlException
    {
      return (SoapFaultType)XmlBeans.getContextTypeLoader().parse(sr, SoapFaultType.type, options);
    }
    
    public static SoapFaultType parse(Node node)
      throws XmlException
    {
      return (SoapFaultType)XmlBeans.getContextTypeLoader().parse(node, SoapFaultType.type, null);
    }
    
    public static SoapFaultType parse(Node node, XmlOptions options)
      throws XmlException
    {
      return (SoapFaultType)XmlBeans.getContextTypeLoader().parse(node, SoapFaultType.type, options);
    }
    
    /**
     * The XmlBeans XMLInputStream source may additionally throw XMLStreamException.
     */
    public static SoapFaultType parse(XMLInputStream xis)
      throws XmlException, XMLStreamException
    {
      return (SoapFaultType)XmlBeans.getContextTypeLoader().parse(xis, SoapFaultType.type, null);
    }
    
    public static SoapFaultType parse(XMLInputStream xis, XmlOptions options)
      throws XmlException, XMLStreamException
    {
      return (SoapFaultType)XmlBeans.getContextTypeLoader().parse(xis, SoapFaultType.type, options);
    }
    
    /**
     * Returns a stream that checks events against SoapFaultType.type while they are read, so no
     * full object is built first.
     */
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis)
      throws XmlException, XMLStreamException
    {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, SoapFaultType.type, null);
    }
    
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options)
      throws XmlException, XMLStreamException
    {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, SoapFaultType.type, options);
    }
    
    /**
     * Private constructor; the class exists only for its static methods.
     */
    private Factory() {}
  }
}
