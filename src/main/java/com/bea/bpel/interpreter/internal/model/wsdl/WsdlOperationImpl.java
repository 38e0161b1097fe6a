/*
 * Converts a parsed WSDL operation into a model object with its name, optional input and output
 * messages, and a list of faults, each wrapped as a WsdlOperationMessageImpl. The has* methods
 * test for a null field or an empty list, so callers check them before using getInput or
 * getOutput. Equality spans all four fields and accepts any WsdlOperation implementation, whereas
 * hashCode and toString use only the name.
 */
package com.bea.bpel.interpreter.internal.model.wsdl;

import com.bea.bpel.state.model.WsdlOperation;
import com.bea.bpel.utils.ObjectComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlsoap.schemas.wsdl.TFault;
import org.xmlsoap.schemas.wsdl.TOperation;

public class WsdlOperationImpl
    implements WsdlOperation
{

    private String _name;
    private WsdlOperationMessage _input;
    private WsdlOperationMessage _output;
    private List<WsdlOperationMessage> _faults;


    public WsdlOperationImpl( final TOperation operation )
    {
        _name = operation.getName();
        // Input and output stay null when the WSDL omits them, which is exactly what hasInput and
        // hasOutput test.
        _input = ( operation.isSetInput() )
                ? new WsdlOperationMessageImpl( operation.getInput() )
                : null;
        _output = ( operation.isSetOutput() )
                ? new WsdlOperationMessageImpl( operation.getOutput() )
                : null;

        // With no faults the field holds the immutable Collections.emptyList(); otherwise faults
        // keep their declaration order.
        if( operation.sizeOfFaultArray() > 0 )
        {
            _faults = new ArrayList<WsdlOperationMessage>();
            for( TFault fault : operation.getFaultArray() )
            {
                _faults.add( new WsdlOperationMessageImpl( fault ) );
            }
        }
        else
        {
            _faults = Collections.emptyList();
        }
    }


    public String getName()
    {
        return _name;
    }


    public boolean hasInput()
    {
        return ( _input != null );
    }


    public WsdlOperationMessage getInput()
    {
        return _input;
    }


    public boolean hasOutput()
    {
        return ( _output != null );
    }


    public WsdlOperationMessage getOutput()
    {
        return _output;
    }


    public boolean hasFaults()
    {
        return ( !_faults.isEmpty() );
    }


    public List<WsdlOperationMessage> getFaults()
    {
        return _faults;
    }


    @Override
    public String toString()
    {
        return _name;
    }


    @Override
    public int hashCode()
    {
        // Equal operations always share a name, so hashing on the name alone agrees with equals.
        return _name.hashCode();
    }


    @Override
    public boolean equals( final Object o )
    {
        if( o == this )
        {
            return true;
        }

        else if( o instanceof WsdlOperation )
        {
            final WsdlOperation op = (WsdlOperation)o;
            return
                    _name.equals( op.getName() ) &&
                    ObjectComparator.equals( _input, op.getInput() ) &&
                    ObjectComparator.equals( _output, op.getOutput() ) &&
                    ObjectComparator.equals( _faults, op.getFaults() )
                    ;
        }

        return false;
    }

}
