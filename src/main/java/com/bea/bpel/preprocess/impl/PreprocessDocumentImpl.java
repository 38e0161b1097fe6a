/*
 * Wraps an XML document whose root is the preprocess element of its namespace, typed as
 * TPreprocess. Reading looks up the first child with that name, and adding appends a new empty
 * one. Both lock monitor() and call check_orphaned() first, so the store lookup and the cast
 * happen under one lock.
 */
package com.bea.bpel.preprocess.impl;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one preprocess element.
 *
 * This is a complex type.
 */
public class PreprocessDocumentImpl extends XmlComplexContentImpl implements com.bea.bpel.preprocess.PreprocessDocument
{
    /*serialVersionUID*/
	private static final long serialVersionUID = 1L;
    
    public PreprocessDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Qualified name used by all three accessors, so changing it changes which element each of
     * them touches.
     */
    private static final javax.xml.namespace.QName PREPROCESS$0 = 
        new javax.xml.namespace.QName("http://www.bea.com/bpel/preprocess", "preprocess");
    
    
    /**
     * Gets the "preprocess" element
     */
    public com.bea.bpel.preprocess.TPreprocess getPreprocess()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.bpel.preprocess.TPreprocess target = null;
            // A document with no preprocess root yields null here.
            target = (com.bea.bpel.preprocess.TPreprocess)get_store().find_element_user(PREPROCESS$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "preprocess" element
     */
    public void setPreprocess(com.bea.bpel.preprocess.TPreprocess preprocess)
    {
        // Index 0 and the singleton kind, and this method enters no lock.
        generatedSetterHelperImpl(preprocess, PREPROCESS$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "preprocess" element
     */
    public com.bea.bpel.preprocess.TPreprocess addNewPreprocess()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.bpel.preprocess.TPreprocess target = null;
            target = (com.bea.bpel.preprocess.TPreprocess)get_store().add_element_user(PREPROCESS$0);
            return target;
        }
    }
}
