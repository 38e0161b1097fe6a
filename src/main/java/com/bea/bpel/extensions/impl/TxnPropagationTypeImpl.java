/*
 * Holds values of the txnPropagation string enumeration by leaving storage and enum mapping to
 * JavaStringEnumerationHolderEx. The constructors only forward the schema type and a flag.
 */
package com.bea.bpel.extensions.impl;

import com.bea.bpel.extensions.TxnPropagationType;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;

/**
 * An XML txnPropagationType(@http://www.bea.com/bpel/extensions).
 * 
 * This is an atomic string enumeration type.
 */
public class TxnPropagationTypeImpl extends JavaStringEnumerationHolderEx implements TxnPropagationType
{
    private static final long serialVersionUID = 1L;
    
    public TxnPropagationTypeImpl(SchemaType sType)
    {
        super(sType, false);
    }
    
    /**
     * Lets subclasses pass their own flag instead of the fixed false.
     */
    protected TxnPropagationTypeImpl(SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
