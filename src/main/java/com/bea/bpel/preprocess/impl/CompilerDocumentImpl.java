/*
 * Gives typed access to an XML document whose root is the compiler element of the preprocess
 * namespace, held in an Apache XMLBeans store. The getter and the adder lock monitor() and check
 * that this object is still attached. They then look up or append that element by name and cast
 * the result to TCompiler.
 */
package com.bea.bpel.preprocess.impl;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one compiler element.
 *
 * This is a complex type.
 */
public class CompilerDocumentImpl extends XmlComplexContentImpl implements com.bea.bpel.preprocess.CompilerDocument
{
    /*serialVersionUID*/
	private static final long serialVersionUID = 1L;
    
    public CompilerDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * A child is found only when both the namespace URI and the local name match.
     */
    private static final javax.xml.namespace.QName COMPILER$0 = 
        new javax.xml.namespace.QName("http://www.bea.com/bpel/preprocess", "compiler");
    
    
    /**
     * Gets the "compiler" element
     */
    public com.bea.bpel.preprocess.TCompiler getCompiler()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.bpel.preprocess.TCompiler target = null;
            // Index 0 takes the first match, and an empty document gives null here.
            target = (com.bea.bpel.preprocess.TCompiler)get_store().find_element_user(COMPILER$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "compiler" element
     */
    public void setCompiler(com.bea.bpel.preprocess.TCompiler compiler)
    {
        // Index 0 with the singleton kind points the base helper at the one root element. No lock
        // is taken in this method.
        generatedSetterHelperImpl(compiler, COMPILER$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "compiler" element
     */
    public com.bea.bpel.preprocess.TCompiler addNewCompiler()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.bpel.preprocess.TCompiler target = null;
            // Returns the new empty element so the caller can fill it in.
            target = (com.bea.bpel.preprocess.TCompiler)get_store().add_element_user(COMPILER$0);
            return target;
        }
    }
}
