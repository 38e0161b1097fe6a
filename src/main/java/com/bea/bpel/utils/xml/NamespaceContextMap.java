package com.bea.bpel.utils.xml;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.NamespaceContext;

/**
 * This class implements the JAXP {@link NamespaceContext} interface on a
 * standard Java map.
 */
public class NamespaceContextMap implements NamespaceContext {
	
	/**
	 * Keys are prefixes and values are namespace URIs. One URI may be bound to several prefixes.
	 */
	private final Map<String, String> namespaceMap = new HashMap<String, String>();
	
	/**
	 * Create a new empty instance.
	 */
	NamespaceContextMap() {
		// Use the NamespaceContextMapFactory to create instances of this class.
	}
	
	/**
	 * Create a new instance from a map of prefixes to namespace URIs.
	 * 
	 * @param namespaces namespaces
	 */
	NamespaceContextMap(Map<String, String> namespaces) {
		// The entries are copied, so later changes to the passed map do not affect this instance.
		namespaceMap.putAll(namespaces);
	}
	
	/**
	 * Add the specified namespace to the map unless the prefix already exists.
	 * 
	 * @param prefix
	 * @param namespaceURI
	 * @return <code>true</code> if added, <code>false</code> if not (pre-existing prefix)
	 */
	public boolean addNamespace(String prefix, String namespaceURI) {
		// An existing prefix is never rebound, even to a different URI.
		if (namespaceMap.containsKey(prefix)) {
			return false;
		}
		namespaceMap.put(prefix, namespaceURI);
		return true;
	}
	
	/**
	 * Add the specified namespace to the map and return the assigned prefix.
	 * 
	 * @param namespaceURI target URI for namespace
	 * @return assigned prefix
	 */
	public String addNamespace(String namespaceURI) {
		// A URI that already has a prefix keeps it. Otherwise ns0, ns1, ... are tried in turn
		// until one is unused. Example: if ns0 is bound to another URI, this URI gets ns1.
		String prefix = getPrefix(namespaceURI);
		int count = 0;
		while (prefix == null) {
			String check = "ns" + count++;
			// Add the prefix if it hasn't previously been declared
			if (!namespaceMap.containsKey(check)) {
				prefix = check;
				namespaceMap.put(prefix, namespaceURI);
			}
		}
		return prefix;
	}
	
	/*
	 * (non-Javadoc)
	 * @see javax.xml.namespace.NamespaceContext#getNamespaceURI(java.lang.String)
	 */
	public String getNamespaceURI(String prefix) {
		return namespaceMap.get(prefix);
	}
	
	/*
	 * (non-Javadoc)
	 * @see javax.xml.namespace.NamespaceContext#getPrefix(java.lang.String)
	 */
	public String getPrefix(String namespaceURI) {
		List<String> prefixes = getPrefixList(namespaceURI);
		if (prefixes.isEmpty()) {
			return null;
		}
		// When several prefixes share the URI, the one returned depends on HashMap iteration
		// order, not on insertion order.
		return prefixes.get(0);
	}
	
	/*
	 * (non-Javadoc)
	 * @see javax.xml.namespace.NamespaceContext#getPrefixes(java.lang.String)
	 */
	public Iterator getPrefixes(String namespaceURI) {
		return getPrefixList(namespaceURI).iterator();
	}
	
	/**
	 * Returns a list of the prefixes associated with the specified namespace.
	 * 
	 * @param namespaceURI namespace to retrieve
	 * @return list of prefixes
	 */
	private List<String> getPrefixList(String namespaceURI) {
		// The URI must not be null; with assertions off, a null argument simply matches nothing.
		assert (namespaceURI != null);
		List<String> prefixes = new ArrayList<String>();
		for (String prefix : namespaceMap.keySet()) {
			if (namespaceMap.get(prefix).equals(namespaceURI)) {
				prefixes.add(prefix);
			}
		}
		return prefixes;
	}
	
	/**
	 * Get the namespace prefix / URI map.
	 * 
	 * @return unmodifiable map of prefixes to namespace URIs
	 */
	public Map<String, String> getNamespaceMap() {
		// This is a live read-only view, so later addNamespace calls show through it.
		return Collections.unmodifiableMap(namespaceMap);
	}
}
