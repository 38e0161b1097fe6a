/*
 * Reads extension attributes, extension elements, element names and source line numbers from
 * WS-BPEL elements held as XmlBeans objects. Each method that touches the XML opens its own
 * XmlCursor and disposes it in a finally block, so no cursor outlives a call. Element lookups
 * build on getExtensions, which collects the leading non-BPEL children. The QName overload filters
 * that list, and getExtension takes the first entry.
 */
package com.bea.bpel.utils.model;

import com.bea.bpel.BPELConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlLineNumber;
import org.apache.xmlbeans.XmlObject;

public class ProcessVisitorUtils {
    
    /**
     * Returns the text of the named attribute; XmlCursor.getAttributeText gives null when the
     * attribute is absent.
     */
    public static String getAttributeExtension(XmlObject activity, QName qname) {
        XmlCursor cursor = activity.newCursor();
        try {
            return cursor.getAttributeText(qname);
        }
        finally {
            cursor.dispose();
        }
    }
    
    public static QName getName(XmlObject object) {
        XmlCursor cursor = object.newCursor();
        try {
            return cursor.getName();
        }
        finally {
            cursor.dispose();
        }
    }
    
    /**
     * Collects attributes in order up to, but not including, the first one in the WS-BPEL
     * executable namespace. Attributes after that one are not examined. Example: attributes ext:a,
     * then one in that namespace, then ext:b give only ext:a. Unlike the other methods here, this
     * one is not static.
     */
    public List<XmlObject> getAttributeExtensions(XmlObject activity) {
        XmlCursor cursor = activity.newCursor();
        try {
            List<XmlObject> extensions = new ArrayList<XmlObject>();
            if (!cursor.toFirstAttribute()) 
                return extensions;

            do {
                QName qname = cursor.getName();
                
                if ("http://docs.oasis-open.org/wsbpel/2.0/process/executable".equals(qname.getNamespaceURI()))
                    return extensions;
                
                extensions.add(cursor.getObject());
            }
            while (cursor.toNextAttribute());
            
            return extensions;
        }
        finally {
            cursor.dispose();
        }
        
    }

    /**
     * Extension elements are looked for right after an optional leading documentation element, and
     * only the first child is checked for documentation. Example: children documentation, ext:a,
     * ext:b, a child in the executable namespace, ext:c give ext:a and ext:b; ext:c is never
     * reached.
     */
    public static List<XmlObject> getExtensions(XmlObject activity) {
        XmlCursor cursor = activity.newCursor();
        try {
            List<XmlObject> extensions = new ArrayList<XmlObject>();
            if (!cursor.toFirstChild()) 
                return extensions;
            
            if (BPELConstants.NAME_DOCUMENTATION.equals(cursor.getName())) {
                if (!cursor.toNextSibling())
                    return extensions;
            }

            do {
                QName qname = cursor.getName();
                
                if ("http://docs.oasis-open.org/wsbpel/2.0/process/executable".equals(qname.getNamespaceURI()))
                    return extensions;
                
                extensions.add(cursor.getObject());
            }
            while (cursor.toNextSibling());
            
            return extensions;
        }
        finally {
            cursor.dispose();
        }
    }
    
    /**
     * Drops non-matching entries through the iterator, which avoids
     * ConcurrentModificationException. The list is a new ArrayList built by getExtensions, so
     * removing entries changes nothing outside this call.
     */
    public static List<XmlObject> getExtensions(XmlObject activity, QName qname) {
        List<XmlObject> extensions = getExtensions(activity);

        Iterator<XmlObject> iter = extensions.iterator();
        while (iter.hasNext()) {
            XmlObject obj = iter.next();
            XmlCursor cursor = obj.newCursor();
            try {
                if (!cursor.getName().equals(qname))
                    iter.remove();
            }
            finally {
                cursor.dispose();
            }
        }
        
        return extensions;
    }
    
    /**
     * Returns the first match in document order, or null when the element has no such extension.
     */
    public static XmlObject getExtension(XmlObject activity, QName qname) {
        List<XmlObject> extensions = getExtensions(activity, qname);
        return extensions.isEmpty() ? null : extensions.get(0);
    }
    
    /**
     * An XmlLineNumber bookmark exists only when the document was loaded with line numbers
     * enabled. Otherwise a (-1, -1) value is returned, so callers never receive null.
     */
    public static XmlLineNumber getLineNumber(XmlObject element) {
        XmlCursor cursor = element.newCursor();
        try {
            XmlLineNumber lineNumber =
                (XmlLineNumber) cursor.getBookmark(XmlLineNumber.class);

            if (lineNumber == null)
                lineNumber = new XmlLineNumber(-1, -1);
            
            return lineNumber;
        }
        finally {
            cursor.dispose();
        }
    }
}
