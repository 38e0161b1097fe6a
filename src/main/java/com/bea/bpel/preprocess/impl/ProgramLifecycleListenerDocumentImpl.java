/*
 * Gives typed access to an XML document whose root is the programLifecycleListener element of the
 * preprocess namespace, with content typed as TProgramLifecycleListener. The getter returns the
 * first such child or null. The setter delegates to the base-class helper at index 0, and the
 * adder appends a new empty element. The getter and the adder lock monitor() and call
 * check_orphaned() before touching the store.
 */
package com.bea.bpel.preprocess.impl;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one programLifecycleListener element.
 *
 * This is a complex type.
 */
public class ProgramLifecycleListenerDocumentImpl extends XmlComplexContentImpl implements com.bea.bpel.preprocess.ProgramLifecycleListenerDocument
{
    /*serialVersionUID*/
	private static final long serialVersionUID = 1L;
    
    /**
     * Binds this instance to the schema type passed up to the base class.
     */
    public ProgramLifecycleListenerDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * QName matching is case-sensitive, so programlifecyclelistener in lower case would not match.
     */
    private static final javax.xml.namespace.QName PROGRAMLIFECYCLELISTENER$0 = 
        new javax.xml.namespace.QName("http://www.bea.com/bpel/preprocess", "programLifecycleListener");
    
    
    /**
     * Gets the "programLifecycleListener" element
     */
    public com.bea.bpel.preprocess.TProgramLifecycleListener getProgramLifecycleListener()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.bpel.preprocess.TProgramLifecycleListener target = null;
            // Index 0 picks the first match; with no root element the store gives null.
            target = (com.bea.bpel.preprocess.TProgramLifecycleListener)get_store().find_element_user(PROGRAMLIFECYCLELISTENER$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "programLifecycleListener" element
     */
    public void setProgramLifecycleListener(com.bea.bpel.preprocess.TProgramLifecycleListener programLifecycleListener)
    {
        generatedSetterHelperImpl(programLifecycleListener, PROGRAMLIFECYCLELISTENER$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "programLifecycleListener" element
     */
    public com.bea.bpel.preprocess.TProgramLifecycleListener addNewProgramLifecycleListener()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.bpel.preprocess.TProgramLifecycleListener target = null;
            // The new element starts empty, and the caller fills it through the returned object.
            target = (com.bea.bpel.preprocess.TProgramLifecycleListener)get_store().add_element_user(PROGRAMLIFECYCLELISTENER$0);
            return target;
        }
    }
}
