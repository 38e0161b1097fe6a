/*
 * Builds an activity ID string from an element's local name, followed by "-L<line>C<column>" when
 * XmlBeans recorded a line-number bookmark for it. The XmlObject overload opens a cursor,
 * delegates to the cursor overload and disposes the cursor in finally.
 */
package com.bea.bpel.utils.model.activity;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlLineNumber;
import org.apache.xmlbeans.XmlObject;

public class ActivityIDResolver
{
    private ActivityIDResolver() 
    {
    }
    
    public static String getActivityID( XmlObject element )
    {
        assert( element != null );
        
        XmlCursor cursor = element.newCursor();
        try
        {
            return getActivityID( cursor );
        }
        finally
        {
            cursor.dispose();
        }
    }
    
    public static String getActivityID( XmlCursor cursor )
    {
        assert( cursor != null );
        
        StringBuilder activityID = new StringBuilder();
        activityID.append( getNamePrefix( cursor ) );
        activityID.append( getLocationSuffix( cursor ) );
        return activityID.toString();
    }
    
    private static String getNamePrefix( XmlCursor cursor )
    {
        QName name = cursor.getName();
        assert( name != null );
        return name.getLocalPart(); 
    }
    
    private static String getLocationSuffix( XmlCursor cursor )
    {
        StringBuilder suffix = new StringBuilder();
        
        // The bookmark is present only if the document was loaded with line numbers; otherwise the
        // suffix is empty.
        XmlLineNumber lineNumber = (XmlLineNumber) cursor.getBookmark( XmlLineNumber.class );
        if( lineNumber != null )
        {
            suffix.append( "-" );
            suffix.append( "L" );
            suffix.append( lineNumber.getLine() );
            suffix.append( "C" );
            suffix.append( lineNumber.getColumn() );
        }
        
        return suffix.toString(); 
    }
}
