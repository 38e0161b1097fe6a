package com.bea.bpel.utils.xml;

import java.util.HashMap;
import java.util.Map;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

public class NamespaceContextMapFactory {
	
	private NamespaceContextMapFactory() {}
	
	/**
	 * Create a new empty instance.
	 */
	public static NamespaceContextMap newInstance() {
		return new NamespaceContextMap();
	}
	
	/**
	 * Return a new instance from the namespace context of the XML container
	 * associated with the given XMLBeans object.
	 * 
	 * @param context XMLBeans object
	 * @return namespace context
	 */
	public static NamespaceContextMap newInstance(XmlObject context) {
		assert (context != null);
		// The cursor is created here, so it is disposed here. The XmlCursor overload leaves
		// disposal to its caller.
		XmlCursor cursor = context.newCursor();
		try {
			return new NamespaceContextMap(getNamespaces(cursor));
		} finally {
			cursor.dispose();
		}
	}
	
	/**
	 * Return a new instance from the specified cursor.
	 * 
	 * @param cursor XMLBeans cursor
	 * @return namespace context
	 */
	public static NamespaceContextMap newInstance(XmlCursor cursor) {
		assert (cursor != null);
		return new NamespaceContextMap(getNamespaces(cursor));
	}
	
	/**
	 * Collect the namespaces in scope at the container nearest to the cursor,
	 * leaving the cursor position unchanged.
	 * 
	 * @param cursor cursor to inspect
	 * @return map of prefixes to namespace URIs
	 */
	private static Map<String, String> getNamespaces(XmlCursor cursor) {
		Map<String, String> namespaces = new HashMap<String, String>();
		// The push/pop pair restores the caller's cursor position, which moveToContainer changes.
		cursor.push();
		moveToContainer(cursor);
		cursor.getAllNamespaces(namespaces);
		cursor.pop();
		return namespaces;
	}
	
	/**
	 * Move the cursor to the inner XML container.
	 * 
	 * @param cursor
	 */
    private static void moveToContainer(XmlCursor cursor) {
        // Climbs from text, attributes and similar tokens to the enclosing element, stopping at
        // the document start.
        while (!cursor.isContainer() && !cursor.isStartdoc()) {
            cursor.toParent();
        }
        if (cursor.isStartdoc()) {
            // At the document start the next token is normally the root element. If it is not a
            // container, the cursor returns to the document start.
            cursor.toNextToken();
            if (!cursor.isContainer())
                cursor.toParent();
        }
    }

	
}
