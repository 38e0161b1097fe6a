package com.bea.bpel.utils.xml;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.location.Location;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlLineNumber;
import org.apache.xmlbeans.XmlObject;

/**
 * This class is a thin wrapper for {@link XmlCursor} that adds convenience
 * functionality for common XML/XMLBeans tasks. The cursor passed to the
 * constructor is wrapped but <b>not copied</b>, so it is only considered
 * valid until the wrapped cursor is disposed.
 * 
 * <p><b>Note:</b> this class is <b>not</b> a subclass of XmlCursor.
 */
public class XmlCursorDecorator {
	
	/**
	 * An unqualified "name" attribute. It is the second choice for the display name, after the
	 * ui:name extension.
	 */
	private static final QName NAME_ATTRIBUTE = new QName("name");
	
	/**
	 * Wrapped {@link XmlCursor}.
	 */
	private XmlCursor wrappedCursor;
	
	/**
	 * Create a decorator using the specified cursor.
	 * 
	 * @param cursor wrapped cursor
	 */
	public XmlCursorDecorator(XmlCursor cursor) {
		assert (cursor != null) : "No cursor specified";
		this.wrappedCursor = cursor;
	}
	
	/**
	 * Get a set of child elements specified by the path of qualified element names.
	 * 
	 * @param elementNames list containing element names forming a path
	 * @return set of child elements matching the specified path
	 */
	public <T extends XmlObject> Set<T> getChildElements(QName... elementNames) {
		assert (elementNames != null) : "No element names specified";
		assert (elementNames.length > 0) : "Zero element names specified";
		// The result is a HashSet, so it is not in document order.
		Set<T> children = new HashSet<T>();
		// The push/pop pair returns the wrapped cursor to where it was, since addElements moves
		// it.
		wrappedCursor.push();
		addElements(wrappedCursor, Arrays.asList(elementNames), children);
		wrappedCursor.pop();
		return children;
	}
	
	/**
	 * Recursively add elements along the specified path of qualified element
	 * names to the given set of children.
	 * 
	 * @param cursor cursor to use to navigate the equivalent XML model
	 * @param elementNames list of element names describing a path
	 * @param children set of children to add to
	 */
	@SuppressWarnings("unchecked")
	private static <T extends XmlObject> void addElements(XmlCursor cursor,
			List<QName> elementNames, Set<T> children) {
		// Lookup the first element in the list.
		QName elementName = elementNames.get(0);
		// Each level moves to the first matching child, then either recurses or collects, then
		// walks the matching siblings. Example: the path (a, b) yields every b under every a
		// child.
		boolean moved = cursor.toChild(elementName);
		if (moved) {
			while (moved) {
				if (elementNames.size() > 1) {
					// Drop the matched name and recurse from the current element.
					addElements(cursor, elementNames.subList(1, elementNames.size()), children);
				} else {
					// Bottom of the stack. Add the current element to the list.
					children.add((T) cursor.getObject());
				}
				
				// Does another element declaration exist?
				moved = cursor.toNextSibling(elementName);
			}
		
			// Done with the sibling requests; shuffle the cursor to the parent.
			cursor.toParent();
		}
	}
	
	/**
	 * Get the object wrapped by this cursor.
	 * 
	 * @return object wrapped by this cursor
	 */
	public XmlObject getObject() {
		return wrappedCursor.getObject();
	}
	
	/**
	 * Dispose of the cursor wrapped by this object.
	 */
	public void dispose() {
		// This disposes the caller's cursor itself. Anyone else holding that cursor can no longer
		// use it.
		wrappedCursor.dispose();
	}
	
	/**
	 * Search for the nearest matching occurrence of the attribute with the
	 * given name. Unlike {@link XmlObjectInfo#getAttributeValue(String)},
	 * this method uses a cursor and works for any node in an XML tree.
	 * 
	 * @param attributeName attribute name to search for
	 * @return closest value for attribute or <code>null</code>
	 */
	public String getEffectiveAttributeValue(String attributeName) {
		String attributeValue = null;
		wrappedCursor.push();
		do {
			// Only attributes with no namespace are matched.
			attributeValue = wrappedCursor.getAttributeText(new QName(null, attributeName));
			if (attributeValue == null) {
				// Traverse the tree upwards to try to find the next occurrence.
				if (!wrappedCursor.toParent()) {
					break;
				}
			}
		} while (attributeValue == null);
		wrappedCursor.pop();
		
		return attributeValue;
	}
	
	/**
	 * Get the location of the element represented by the cursor in the
	 * XML model. 
	 * 
	 * @return location or <code>Location.NULL</code> if unknown
	 */
	public Location getLocation() {
		// The bookmark exists only when the XML was loaded with line-number recording. Otherwise
		// Location.NULL is returned.
		XmlLineNumber lineNumber = (XmlLineNumber) wrappedCursor.getBookmark(XmlLineNumber.class);
		if (lineNumber != null) {
			return new Location(lineNumber.getLine(), lineNumber.getColumn());
		}
		return Location.NULL;
	}
	
	/**
	 * Get the most appropriate user-assigned name for the object pointed
	 * to by the cursor.
	 * 
	 * @return display name
	 */
	public String getDisplayName() {
		// ui:name, name or XML element name are all allowed
		String displayName = wrappedCursor.getAttributeText(BPELConstants.UI_NAME_EXTENSION);
		if (displayName == null) {
			displayName = wrappedCursor.getAttributeText(NAME_ATTRIBUTE);
		}
		if (displayName == null) {
			// Tokens without a name, such as the document start, leave the display name null.
			QName name = wrappedCursor.getName();
			if (name != null) {
				displayName = name.toString();
			}
		}
		return displayName;
	}

}
