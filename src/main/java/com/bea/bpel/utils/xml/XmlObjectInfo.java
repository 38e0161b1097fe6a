package com.bea.bpel.utils.xml;

import com.bea.bpel.location.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

/**
 * Class for aggregating navigation-related methods on an XML object
 * and its descendants.
 *  
 * <p>WARNING: instances of this class hold on to a reference, but not a cursor,
 * so modifications to an XML tree after instantiation will be reflected in the
 * state of instances of this class.
 */
public class XmlObjectInfo {
	
	/**
	 * Wrapped object.
	 */
	private final XmlObject object;
	
	/**
	 * Create an instance from the specified XML element.
	 * 
	 * @param object XML element
	 */
	public XmlObjectInfo(XmlObject object) {
		assert (object != null);
		// The object is held, not copied, so tree changes show through later calls.
		this.object = object;
	}
	
	/**
	 * Return the XMLBeans object wrapped by this instance.
	 * 
	 * @return XMLBeans object
	 */
	public XmlObject getObject() {
		return object;
	}
	
	/**
	 * Get the root name of the object wrapped by this instance.
	 * 
	 * @return root element name
	 */
	public QName getName() {
		XmlCursor cursor = object.newCursor();
		try {
			if (cursor.isStartdoc()) {
				// For a document, the name of its first child element is used. A document with no
				// element child yields the document-start name, which is null.
				cursor.toFirstChild();
			}
			return cursor.getName();
		} finally {
			cursor.dispose();
		}
	}
	
	/**
	 * Get the 'root' element of the wrapped object. This differs from the
	 * result of {@link #getObject()} in that if the wrapped object is a
	 * document, then the returned object will be the first child element.
	 * However, if the wrapped object is an element, then the same object will be
	 * returned.
	 * 
	 * @return wrapped object's 'root' element
	 */
	public XmlObject getElement() {
		XmlCursor cursor = object.newCursor();
		try {
			if (cursor.isStartdoc()) {
				// A document with no element child returns the document object itself.
				cursor.toFirstChild();
			}
			return cursor.getObject();
		} finally {
			cursor.dispose();
		}
	}
	
	/**
	 * Get the text value of the wrapped object.
	 * 
	 * @return text
	 */
	public String getTextValue() {
		return getTextValue(object);
	}
	
	/**
	 * Get the text value associated with the specified XMLBeans object.
	 * 
	 * @param object XML object
	 * @return text 
	 */
	private static String getTextValue(XmlObject object) {
		// Each cursor is disposed in finally, so the cursor is released even if the read throws.
		XmlCursor cursor = object.newCursor();
		try {
			return cursor.getTextValue();
		} finally {
			cursor.dispose();
		}
	}
	
	/**
	 * Get the value of the attribute with the given name.
	 * 
	 * @param attrName name of the attribute to retrieve
	 * @return attribute value or null if the attribute does not exist
	 * @see XmlObject#selectAttribute(String, String)
	 */
	public String getAttributeValue(String attrName) {
		String attrTextValue = null;
		// The null namespace means only unqualified attributes match. A prefixed attribute with
		// the same local name is not found.
		XmlObject attribute = object.selectAttribute(null, attrName);
		if (attribute != null) {
			attrTextValue = getTextValue(attribute);
		}
		return attrTextValue;
	}
	
	/**
	 * Get the value of the attribute with the given qualified name.
	 * 
	 * @param attrName qualified name of the attribute to retrieve
	 * @return attribute value or null if the attribute does not exist
	 * @see XmlObject#selectAttribute(javax.xml.namespace.QName)
	 */
	public String getAttributeValue(QName attrName) {
		String attrTextValue = null;
		XmlObject attribute = object.selectAttribute(attrName);
		if (attribute != null) {
			attrTextValue = getTextValue(attribute);
		}
		return attrTextValue;
	}
	
	/**
	 * Determine whether or not the element represented by this instance has
	 * any child elements.
	 * 
	 * @return <code>true</code> if there is at least one child element,
	 * 		   <code>false</code> if not
	 */
	public boolean hasChildElements() {
		XmlCursor cursor = object.newCursor();
		try {
			// toFirstChild only moves to elements, so text-only content counts as having no
			// children.
			return cursor.toFirstChild();
		} finally {
			cursor.dispose();
		}
	}
	
	/**
	 * Determine whether or not the element represented by this instance has
	 * any child elements of the specified type.
	 * 
	 * @param requiredType type of the child elements to search for
	 * @return <code>true</code> if there is at least one child element of
	 * 		   the given type, <code>false</code> if not
	 */
	public boolean hasChildElements(Class<? extends XmlObject> requiredType) {
		XmlCursor cursor = object.newCursor();
		try {
			// Is there a child?
			if (!cursor.toFirstChild()) {
				// Guess not.
				return false;
			}
			
			// Check each sibling to see if it's of the correct type.
			do {
				// The check uses the runtime class, so subtypes of requiredType also count.
				// Siblings are checked in document order until the first match.
				if (requiredType.isAssignableFrom(cursor.getObject().getClass())) {
					// Found a child of the requested type.
					return true;
				}
			} while (cursor.toNextSibling());
		} finally {
			cursor.dispose();
		}
		
		// No child elements of the requested type found.
		return false;
	}
	
	/**
	 * Search for the nearest matching occurrence of the attribute with the
	 * given name. Unlike {@link XmlObjectInfo#getAttributeValue(String)},
	 * this method uses a cursor and works for any node in an XML tree.
	 * 
	 * @param attributeName attribute name to search for
	 * @return closest value or <code>null</code>
	 */
	public String getEffectiveAttributeValue(String attributeName) {
		// The decorator gets a cursor created here, because its walk up the tree moves the cursor.
		// This method disposes that cursor, not the decorator.
		String attributeValue = null;
		XmlCursor cursor = object.newCursor();
		try {
			// Use the XML cursor decorator since it has all the logic we want.
			attributeValue = new XmlCursorDecorator(cursor).getEffectiveAttributeValue(attributeName);
		} finally {
			cursor.dispose();
		}
		
		return attributeValue;
	}
	
	/**
	 * Determine whether or not the object wrapped by this instance is an
	 * attribute.
	 * 
	 * @return <code>true</code> if object is an attribute
	 * 		   <code>false</code> if not
	 */
	public boolean isAttribute() {
		XmlCursor cursor = object.newCursor();
		try {
			return cursor.isAttr();
		} finally {
			cursor.dispose();
		}
	}
	
	/**
	 * Find a child element of the specified object using the given
	 * qualified name. 
	 * 
	 * @param elementName qualified name of child element to search for
	 * @return child element or <code>null</code> if the element does not exist
	 */
	@SuppressWarnings("unchecked")
	public <T extends XmlObject> T getChildElement(QName elementName) {
		XmlCursor cursor = object.newCursor();
		try {
			// Only the first matching child in document order is returned.
			boolean moved = cursor.toChild(elementName);
			if (!moved) {
				return null;
			}
			return (T)cursor.getObject();
		} finally {
			cursor.dispose();
		}
	}
	
	/**
	 * Return a list of all child elements of the specified object with the given
	 * qualified name. 
	 * 
	 * @param elementName qualified name of child element(s) to search for
	 * @return list of child elements
	 */
	@SuppressWarnings("unchecked")
	public <T extends XmlObject> List<T> getChildElements(QName elementName) {
		List<T> children = new ArrayList<T>();
		XmlCursor cursor = object.newCursor();
		try {
			// The children are collected in document order, and only direct children are matched.
			boolean moved = cursor.toChild(elementName);
			while (moved) {
				children.add((T) cursor.getObject());
				moved = cursor.toNextSibling(elementName);
			}
		} finally {
			cursor.dispose();
		}
		return children;
	}
	
	/**
	 * Get the parent of the object wrapped by this instance.
	 * 
	 * @return parent XMLBeans object or <code>null</code> if there is no parent
	 */
	public <T extends XmlObject> T getParent() {
		return getAncestor(1);
	}
	
	/**
	 * Get the nth ancestor of the object represented by this instance. A
	 * request for the first ancestor is the same as a request for the parent.
	 * 
	 * @param generations number of generations to traverse up the tree
	 * @return ancestor or <code>null</code> if the requested generation
	 * 		   does not exist
	 */
	@SuppressWarnings("unchecked")
	public <T extends XmlObject> T getAncestor(int generations) {
		XmlCursor cursor = object.newCursor();
		try {
			// Zero or negative generations return the object itself, since the loop never runs.
			// Running out of parents returns null.
			for (int i = 0; i < generations; i++) {
				boolean moved = cursor.toParent();
				if (!moved) {
					return null;
				}
			}
			return (T)cursor.getObject();
		} finally {
			cursor.dispose();
		}
	}
	
	/**
	 * Search for a named ancestor in the object tree.
	 * 
	 * @param elementName qualified name of the ancestor to search for
	 * @return ancestor or <code>null</code> if the name cannot be resolved
	 */
	@SuppressWarnings("unchecked")
	public <T extends XmlObject> T getAncestor(QName elementName) {
		assert (elementName != null);
		XmlCursor cursor = object.newCursor();
		try {
			// The search starts at the parent, so the object itself never matches. The nearest
			// matching ancestor wins.
			while (cursor.toParent()) {
				QName check = cursor.getName();
				if (elementName.equals(check)) {
					return (T)cursor.getObject();
				}
			}
		} finally {
			cursor.dispose();
		}
		
		return null;
	}
	
	/**
	 * Get the set of namespaces available for this element. The namespaces
	 * are returned as a map of prefix to namespace URI values. The empty/null 
	 * prefix represents the default (no prefix) namespace.
	 * 
	 * @return the set of namespaces for this element
	 */
	public Map<String, String> getNamespaces() {
		XmlCursor cursor = object.newCursor();
		try {
			Map<String, String> namespaces = new HashMap<String, String>();
			// Non-containers such as attributes and text yield an empty map.
			if (cursor.isContainer()) {
				cursor.getAllNamespaces(namespaces);
			}
			return namespaces;
		} finally {
			cursor.dispose();
		}
	}
	
	/**
	 * Get the location of the XML element represented by this instance. 
	 * 
	 * @return location or <code>Location.NULL</code> if unknown
	 */
	public Location getLocation() {
		XmlCursor cursor = object.newCursor();
		try {
		    return new XmlCursorDecorator(cursor).getLocation();
		} finally {
			cursor.dispose();
		}
	}
	
	/**
	 * Get the 'root' document element for the object wrapped by this instance.
	 * 
	 * @return document
	 */
	public XmlObject getDocument() {
		XmlCursor cursor = object.newCursor();
		try {
			// This jumps to the start of the whole tree, so a nested element also returns its
			// enclosing document.
			cursor.toStartDoc();
			return cursor.getObject();
		} finally {
			cursor.dispose();
		}
	}

	
}
