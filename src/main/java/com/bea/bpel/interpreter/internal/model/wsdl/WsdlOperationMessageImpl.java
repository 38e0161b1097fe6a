/*
 * Represents one message reference of a WSDL operation, whether input, output or fault, as a name
 * plus the qualified message it refers to. One constructor takes input and output parameters and
 * the other takes faults; both copy the same two fields.
 */
package com.bea.bpel.interpreter.internal.model.wsdl;

import com.bea.bpel.state.model.WsdlOperation;
import com.bea.bpel.utils.ObjectComparator;

import javax.xml.namespace.QName;

import org.xmlsoap.schemas.wsdl.TFault;
import org.xmlsoap.schemas.wsdl.TParam;

public class WsdlOperationMessageImpl
    implements WsdlOperation.WsdlOperationMessage
{

    private String _name;
    private QName _message;


    public WsdlOperationMessageImpl( final TParam param )
    {
        _name = param.getName();
        _message = param.getMessage();
    }


    public WsdlOperationMessageImpl( final TFault fault )
    {
        _name = fault.getName();
        _message = fault.getMessage();
    }


    public String getName()
    {
        return _name;
    }


    public QName getMessage()
    {
        return _message;
    }


    /**
     * A missing name yields 0, so all unnamed messages share one hash value and are then told
     * apart by equals.
     */
    @Override
    public int hashCode()
    {
        // input/output names are optional in WSDL
        return ( _name != null ) ? _name.hashCode() : 0;
    }


    @Override
    public boolean equals( final Object o )
    {
        if( o == this )
        {
            return true;
        }
        else if( o instanceof WsdlOperation.WsdlOperationMessage )
        {
            final WsdlOperation.WsdlOperationMessage msg = (WsdlOperation.WsdlOperationMessage)o;
            // Both fields, either of which may be null, go through ObjectComparator.equals; the
            // message is checked first and the name only if it matches.
            return
                    ObjectComparator.equals( _message, msg.getMessage() ) &&
                    ObjectComparator.equals( _name, msg.getName() )
                    ;
        }
        return false;
    }

}
