package com.bea.bpel.compiler;

import com.bea.bpel.listener.ProcessStepListener;

import java.util.Collection;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaTypeLoader;
import org.oasisOpen.docs.wsbpel.x20.plnktype.TPartnerLinkType;
import org.oasisOpen.docs.wsbpel.x20.varprop.PropertyAliasDocument;
import org.oasisOpen.docs.wsbpel.x20.varprop.PropertyDocument;
import org.xmlsoap.schemas.wsdl.TMessage;
import org.xmlsoap.schemas.wsdl.TPortType;

/**
 * A ProcessMetaData object encapsulates the contextual information
 * required by a container to execute a process.
 */
public interface ProcessMetaData
{

  /**
   * Returns the message definition associated with the argument.
   * 
   * @param messageName  The name of the message to return
   * 
   * @return the message definiton associated with the argument, or null
   * if it is not defined.
   */
  public TMessage getMessage(QName messageName);


  /**
   * @return a mapping of QName to TMessage for all messages defined in this 
   *         WSDL doc. 
   */
  public Map<QName, TMessage> getAllMessages();

  
  /**
   * Returns the port type definition associated with the argument.
   * 
   * @param portTypeName The name of the port type to return.
   * 
   * @return the port type definition associated with the argument, or null if
   * it is not defined.
   */
  public TPortType getPortType(QName portTypeName);


  /**
   * @return a map of all port types defined in this WSDL document
   */
  public Map<QName, TPortType> getAllPortTypes();
  

  /**
   * Looks up a partner link type by its qualified name, in the same way getPortType looks up port
   * types.
   */
  public TPartnerLinkType getPartnerLinkType(QName pltName);


  /**
   * Every partner link type known to this metadata, keyed by qualified name. This is the bulk
   * counterpart of getPartnerLinkType.
   */
  public Map<QName, TPartnerLinkType> getAllPartnerLinkTypes();


  /**
   * Returns the property defined by the argument.
   * 
   * @param name   The name of the property.
   * 
   * @return the property defined by the argument, or null if it is not defined.
   */
  public PropertyDocument.Property getProperty(QName name);


  /**
   * @return a Map of all properties referenced by this WSDL document, mapped
   *         by their names
   */
  public Map<QName, PropertyDocument.Property> getAllProperties();

  /**
   * @return all property alias definitions in this WSDL doc
   */
  Collection<PropertyAliasDocument.PropertyAlias> getAllPropertyAliases();

  /**
   * Returns the name of the scheduler policy to be used by this process
   * definition.
   *
   * @return the name of the scheduler policy to be used by this process
   * definition.
   */
  public String getSchedulerPolicy();

  /**
   * @return the SchemaTypeLoader to use for all schemas referenced by this process
   */
  public SchemaTypeLoader getSchemaTypeLoader();

  /**
   * @return the ProcessStepListener to be notified of process execution steps
   */
  public ProcessStepListener getProcessStepListener();

}
