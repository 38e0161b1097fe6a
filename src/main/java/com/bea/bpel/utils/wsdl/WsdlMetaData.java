package com.bea.bpel.utils.wsdl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;
import org.oasisOpen.docs.wsbpel.x20.varprop.PropertyAliasDocument;
import org.oasisOpen.docs.wsbpel.x20.varprop.PropertyDocument;
import org.xmlsoap.schemas.wsdl.TDefinitions;
import org.xmlsoap.schemas.wsdl.TMessage;
import org.xmlsoap.schemas.wsdl.TPortType;

/**
 * Container class for various significant WSDL artefacts.
 */
public class WsdlMetaData {
	/**
	 * These queries start at each definitions element ("./"), so only its direct children are
	 * matched. Nested or imported declarations are not.
	 */
	private static final String SEL_PROP_ALIAS_XPATH = 
		"declare namespace bpel='http://docs.oasis-open.org/wsbpel/2.0/varprop' ./bpel:propertyAlias";
	private static final String SEL_PROPERTY_XPATH = 
		"declare namespace bpel='http://docs.oasis-open.org/wsbpel/2.0/varprop' ./bpel:property";
	private static final String SEL_PARTNER_LINK_TYPES_XPATH = 
		"declare namespace bpel='http://docs.oasis-open.org/wsbpel/2.0/plnktype' ./bpel:partnerLinkType";
	
	/**
	 * Map of QNames to messages.
	 */
	private final Map<QName, TMessage> messages = new HashMap<QName, TMessage>();
	
	/**
	 * Map of QNames to port types.
	 */
	private final Map<QName, TPortType> portTypes = new HashMap<QName, TPortType>();
	
	/**
	 * Map of QNames to partner link types.
	 */
	private final Map<QName, org.oasisOpen.docs.wsbpel.x20.plnktype.TPartnerLinkType> partnerLinkTypes = 
		new HashMap<QName, org.oasisOpen.docs.wsbpel.x20.plnktype.TPartnerLinkType>();
	
	/**
	 * Map of QNames to property declarations.
	 */
	private final Map<QName, PropertyDocument.Property> properties = 
		new HashMap<QName, PropertyDocument.Property>();
	
	/**
	 * Collection of property aliases.
	 */
	private final Collection<PropertyAliasDocument.PropertyAlias> propertyAliases = 
		new ArrayList<PropertyAliasDocument.PropertyAlias>();
	
	/**
	 * Create a new instance from a list of parsed WSDL definitions.
	 * 
	 * @param definitionsList list of WSDL definitions
	 */
	public WsdlMetaData(List<TDefinitions> definitionsList) {
		// With assertions off, a null list fails with a NullPointerException in loadDefinitions
		// instead.
		assert (definitionsList != null);
		loadDefinitions(definitionsList);
	}
	
	/**
	 * Loads the specified list of definitions and indexes them in the appropriate
	 * maps.
	 * 
	 * @param definitionsList list of WSDL definitions
	 */
	private void loadDefinitions(List<TDefinitions> definitionsList) {
		// Entries are keyed by target namespace plus local name. A later definitions element
		// declaring the same name replaces the earlier entry, since HashMap.put overwrites.
		// Property aliases are never deduplicated; they are kept in load order.
		for (TDefinitions definitions : definitionsList) {
			// Get the target namespace so we can qualify the names.
			String targetNamespace = definitions.getTargetNamespace();
			
			// Store all of the messages and port types in the maps.
			for (TMessage message : definitions.getMessageArray()) {
				// A null target namespace becomes the empty namespace URI in the QName. Lookups
				// for such names must therefore use an empty namespace.
				messages.put(new QName(targetNamespace, message.getName()), message);
			}
			
			for (TPortType portType : definitions.getPortTypeArray()) {
				portTypes.put(new QName(targetNamespace, portType.getName()), portType);
			}
			
			// Get all the partner link types.
			XmlObject[] xmlPartnerLinkTypes = definitions.selectPath(SEL_PARTNER_LINK_TYPES_XPATH);
			if (xmlPartnerLinkTypes != null) {
				for (XmlObject xmlPartnerLinkType : xmlPartnerLinkTypes) {
					// The cast relies on XMLBeans having typed the selected node as a partner link
					// type. A node of any other type throws ClassCastException out of the
					// constructor, leaving no instance.
					org.oasisOpen.docs.wsbpel.x20.plnktype.TPartnerLinkType partnerLinkType = 
						(org.oasisOpen.docs.wsbpel.x20.plnktype.TPartnerLinkType)xmlPartnerLinkType;
					partnerLinkTypes.put(new QName(targetNamespace, partnerLinkType.getName()), partnerLinkType);
				}
			}
			
			// Get all the property declarations
			XmlObject[] xmlProperties = definitions.selectPath(SEL_PROPERTY_XPATH);
			if (xmlProperties != null) {
				for (XmlObject xmlProperty : xmlProperties) {
					// Same cast rule as for partner link types: a mistyped node throws
					// ClassCastException.
					PropertyDocument.Property property = (PropertyDocument.Property) xmlProperty;
					properties.put(new QName(targetNamespace, property.getName()), property);
				}
			}
			
			// Get all the property aliases
			XmlObject[] xmlPropertyAliases = definitions.selectPath(SEL_PROP_ALIAS_XPATH);
			if (xmlPropertyAliases != null) {
				for (XmlObject xmlPropertyAlias : xmlPropertyAliases) {
					PropertyAliasDocument.PropertyAlias propertyAlias = (PropertyAliasDocument.PropertyAlias) xmlPropertyAlias;
					propertyAliases.add(propertyAlias);
				}
			}
		}
	}

	/**
	 * Get the message corresponding to the specified qualified name.
	 * 
	 * @param messageName qualified name of the message to retrieve
	 * @return message or <code>null</code> if the name cannot be resolved
	 */
	public TMessage getMessage(QName messageName) {
		return messages.get(messageName);
	}

	/**
	 * Get an immutable collection of all the messages.
	 * 
	 * @return map of messages
	 */
	public Map<QName, TMessage> getAllMessages() {
		// This is a read-only view rather than a copy. The maps are only filled during
		// construction, so the view never changes afterwards.
		return Collections.unmodifiableMap(messages);
	}
	
	/**
	 * Get the port type corresponding to the specified qualified name.
	 * 
	 * @param portTypeName qualified name of the port type to retrieve
	 * @return port type or <code>null</code> if the name cannot be resolved
	 */
	public TPortType getPortType(QName portTypeName) {
		return portTypes.get(portTypeName);
	}
	
	/**
	 * Get an immutable collection of all the port types.
	 * 
	 * @return map of port types
	 */
	public Map<QName, TPortType> getAllPortTypes() {
		return Collections.unmodifiableMap(portTypes);
	}

	/**
	 * Get the partner link type corresponding to the specified qualified name.
	 * 
	 * @param partnerLinkTypeName qualified name of the partner link type to retrieve
	 * @return partner link type or <code>null</code> if the name cannot be resolved
	 */
	public org.oasisOpen.docs.wsbpel.x20.plnktype.TPartnerLinkType getPartnerLinkType(
			QName partnerLinkTypeName) {
		return partnerLinkTypes.get(partnerLinkTypeName);
	}

	/**
	 * Get an immutable collection of all the partner link types.
	 * 
	 * @return map of partner link types
	 */
	public Map<QName, org.oasisOpen.docs.wsbpel.x20.plnktype.TPartnerLinkType> getAllPartnerLinkTypes() {
		return Collections.unmodifiableMap(partnerLinkTypes);
	}

	/**
	 * Get the property corresponding to the specified name.
	 * 
	 * @param propertyName qualified name of the property to retrieve
	 * @return property or <code>null</code> if it cannot be resolved
	 */
	public PropertyDocument.Property getProperty(QName propertyName) {
		return properties.get(propertyName);
	}
		
	/**
	 * Get an immutable collection of all the properties.
	 * 
	 * @return map of properties keyed by QName
	 */
	public Map<QName,PropertyDocument.Property> getAllProperties() {
		return Collections.unmodifiableMap(properties);
	}
	
	/**
	 * Get an immutable collection of all the property aliases.
	 * 
	 * @return collection of property aliases
	 */
	public Collection<PropertyAliasDocument.PropertyAlias> getAllPropertyAliases() {
		// Unlike the maps, this may hold several aliases for one property. Callers filter them
		// themselves.
		return Collections.unmodifiableCollection(propertyAliases);
	}
	
}
