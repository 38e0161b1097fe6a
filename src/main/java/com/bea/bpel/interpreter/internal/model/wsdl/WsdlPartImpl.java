/*
 * Holds one part of a WSDL message: its name and whichever of type or element it was declared
 * with, copied from the parsed part at construction. isType and isElement report which of the two
 * is set by testing for null. Equality compares all three fields against any WsdlPart
 * implementation, while hashing uses the name.
 */
package com.bea.bpel.interpreter.internal.model.wsdl;

import com.bea.bpel.state.model.WsdlMessage;
import com.bea.bpel.utils.ObjectComparator;

import javax.xml.namespace.QName;

import org.xmlsoap.schemas.wsdl.TPart;

public class WsdlPartImpl
    implements WsdlMessage.WsdlPart
{

    private String _name;
    private QName _type;
    private QName _element;


    public WsdlPartImpl( final TPart part )
    {
        _name = part.getName();
        _type = part.getType();
        _element = part.getElement();
    }


    public String getName()
    {
        return _name;
    }


    public boolean isType()
    {
        return ( _type != null );
    }


    public QName getType()
    {
        return _type;
    }


    public boolean isElement()
    {
        return ( _element != null );
    }


    public QName getElement()
    {
        return _element;
    }


    @Override
    public int hashCode()
    {
        // Equal parts always share a name, so hashing on the name alone is consistent with equals.
        return _name.hashCode();
    }


    @Override
    public boolean equals( final Object o )
    {
        if( o == this )
        {
            return true;
        }
        else if( o instanceof WsdlMessage.WsdlPart )
        {
            final WsdlMessage.WsdlPart part = (WsdlMessage.WsdlPart)o;
            return
                    _name.equals( part.getName() ) &&
                    ObjectComparator.equals( _type, part.getType() ) &&
                    ObjectComparator.equals( _element, part.getElement() )
                    ;
        }
        return false;
    }

}
