/*
 * Turns a parsed WSDL message into a model object holding its qualified name and an ordered list
 * of parts, one WsdlPartImpl per part element. Parts can be fetched whole or looked up by name,
 * and equality compares the name and the part list against any WsdlMessage implementation.
 */
package com.bea.bpel.interpreter.internal.model.wsdl;

import com.bea.bpel.state.model.WsdlMessage;
import com.bea.bpel.utils.ObjectComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.namespace.QName;

import org.xmlsoap.schemas.wsdl.TMessage;
import org.xmlsoap.schemas.wsdl.TPart;

public class WsdlMessageImpl
    implements WsdlMessage
{

    private QName _name;
    private List<WsdlPart> _parts;


    public WsdlMessageImpl( final String tns, final TMessage message )
    {
        _name = new QName( tns, message.getName() );
        // A message without parts gets the immutable Collections.emptyList() instead of a new
        // ArrayList, so hasParts returns false for it.
        if( message.sizeOfPartArray() > 0 )
        {
            _parts = new ArrayList<WsdlPart>();
            for( TPart part : message.getPartArray() )
            {
                _parts.add( new WsdlPartImpl( part ) );
            }
        }
        else
        {
            _parts = Collections.emptyList();
        }
    }


    public QName getName()
    {
        return _name;
    }


    public boolean hasParts()
    {
        return ( !_parts.isEmpty() );
    }


    public List<WsdlPart> getParts()
    {
        return _parts;
    }


    /**
     * Scans the parts in declaration order and returns the first whose name matches, or null when
     * none does; with duplicate names, later parts are never returned.
     */
    public WsdlPart getPart( final String partName )
    {
        assert partName != null;
        for( WsdlPart part : getParts() )
        {
            if( part.getName().equals( partName ) )
            {
                return part;
            }
        }
        return null;
    }


    @Override
    public int hashCode()
    {
        return _name.hashCode();
    }


    @Override
    public boolean equals( final Object o )
    {
        if( o == this )
        {
            return true;
        }
        else if( o instanceof WsdlMessage )
        {
            final WsdlMessage msg = (WsdlMessage)o;
            return
                    _name.equals( msg.getName() ) &&
                    ObjectComparator.equals( _parts, msg.getParts() )
                    ;
        }
        return false;
    }

}
