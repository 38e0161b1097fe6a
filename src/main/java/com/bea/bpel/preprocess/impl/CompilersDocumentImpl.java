/*
 * Wraps an XML document whose root is the compilers element of the preprocess namespace, stored in
 * an Apache XMLBeans store. Reads and appends go through monitor() and an orphan check before
 * touching the store. They return the element cast to TCompilers, whose content is a list of
 * compiler children.
 */
package com.bea.bpel.preprocess.impl;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one compilers element.
 *
 * This is a complex type.
 */
public class CompilersDocumentImpl extends XmlComplexContentImpl implements com.bea.bpel.preprocess.CompilersDocument
{
    /*serialVersionUID*/
	private static final long serialVersionUID = 1L;
    
    public CompilersDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    private static final javax.xml.namespace.QName COMPILERS$0 = 
        new javax.xml.namespace.QName("http://www.bea.com/bpel/preprocess", "compilers");
    
    
    /**
     * Gets the "compilers" element
     */
    public com.bea.bpel.preprocess.TCompilers getCompilers()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.bpel.preprocess.TCompilers target = null;
            // Looks only at index 0, so a document with no compilers root returns null instead of
            // throwing.
            target = (com.bea.bpel.preprocess.TCompilers)get_store().find_element_user(COMPILERS$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "compilers" element
     */
    public void setCompilers(com.bea.bpel.preprocess.TCompilers compilers)
    {
        // Index 0 with the singleton kind, and no lock is entered here.
        generatedSetterHelperImpl(compilers, COMPILERS$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "compilers" element
     */
    public com.bea.bpel.preprocess.TCompilers addNewCompilers()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.bpel.preprocess.TCompilers target = null;
            // Creates a new empty compilers element; the caller then adds its compiler children
            // through the returned object.
            target = (com.bea.bpel.preprocess.TCompilers)get_store().add_element_user(COMPILERS$0);
            return target;
        }
    }
}
