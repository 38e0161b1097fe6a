/*
 * Builds a DefinitionSource for the element under an XmlCursor. It combines the element's activity
 * ID and qualified name, a display name and location read through XmlCursorDecorator, and a map of
 * selected attributes.
 */
package com.bea.bpel.interpreter.internal.preprocess.tree;

import com.bea.bpel.interpreter.InterpreterConstants;
import com.bea.bpel.interpreter.internal.process.DefinitionSourceImpl;
import com.bea.bpel.interpreter.process.DefinitionSource;
import com.bea.bpel.utils.model.activity.ActivityIDResolver;
import com.bea.bpel.utils.xml.XmlCursorDecorator;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;

class DefinitionSourceFactory {

    /**
     * Only these attributes are copied into a source; any other attribute on the element is
     * ignored.
     */
    private static final List<QName> ATTRIBUTES = Arrays.asList( new QName[] {
            InterpreterConstants.ATTR_EXIT_ON_STANDARD_FAULT,
            InterpreterConstants.ATTR_NAME
    });

    DefinitionSource newInstance( XmlCursor cursor ) {
        XmlCursorDecorator decorator = new XmlCursorDecorator( cursor );
        return new DefinitionSourceImpl( ActivityIDResolver.getActivityID( cursor ),
                                         cursor.getName(),
                                         decorator.getDisplayName(),
                                         decorator.getLocation(),
                                         getAttributes( cursor) );
    }
    
    private static Map<QName, String> getAttributes( XmlCursor cursor ) {
        Map<QName, String> attributes = new HashMap<QName,String>();
        for (QName attributeName: ATTRIBUTES ) {
            // The lookup uses only the local part, so it matches an attribute in no namespace,
            // while the map key keeps the full QName from the list.
            String value = cursor.getAttributeText( new QName( attributeName.getLocalPart() ));
            // Absent attributes are left out, so the map may be empty but never holds a null
            // value.
            if (value != null) {
                attributes.put( attributeName, value );
            }
        }
        return attributes;
    }
}
