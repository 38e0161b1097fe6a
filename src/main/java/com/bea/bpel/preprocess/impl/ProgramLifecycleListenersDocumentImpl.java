/*
 * Wraps an XML document whose root is the programLifecycleListeners element of the preprocess
 * namespace, typed as TProgramLifecycleListeners. Reads and appends enter monitor() and call
 * check_orphaned(). They then look up the first element by qualified name or append a new one, and
 * cast the result. The setter passes index 0 and the singleton kind to the base-class helper and
 * takes no lock itself.
 */
package com.bea.bpel.preprocess.impl;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one programLifecycleListeners element.
 *
 * This is a complex type.
 */
public class ProgramLifecycleListenersDocumentImpl extends XmlComplexContentImpl implements com.bea.bpel.preprocess.ProgramLifecycleListenersDocument
{
    /*serialVersionUID*/
	private static final long serialVersionUID = 1L;
    
    public ProgramLifecycleListenersDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Differs from the single-listener name only by the trailing s, so swapping the two constants
     * would bind the wrong element.
     */
    private static final javax.xml.namespace.QName PROGRAMLIFECYCLELISTENERS$0 = 
        new javax.xml.namespace.QName("http://www.bea.com/bpel/preprocess", "programLifecycleListeners");
    
    
    /**
     * Gets the "programLifecycleListeners" element
     */
    public com.bea.bpel.preprocess.TProgramLifecycleListeners getProgramLifecycleListeners()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.bpel.preprocess.TProgramLifecycleListeners target = null;
            // With no such root the store gives null, which is returned as is.
            target = (com.bea.bpel.preprocess.TProgramLifecycleListeners)get_store().find_element_user(PROGRAMLIFECYCLELISTENERS$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "programLifecycleListeners" element
     */
    public void setProgramLifecycleListeners(com.bea.bpel.preprocess.TProgramLifecycleListeners programLifecycleListeners)
    {
        // Singleton kind at index 0; no monitor is entered in this method.
        generatedSetterHelperImpl(programLifecycleListeners, PROGRAMLIFECYCLELISTENERS$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "programLifecycleListeners" element
     */
    public com.bea.bpel.preprocess.TProgramLifecycleListeners addNewProgramLifecycleListeners()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.bpel.preprocess.TProgramLifecycleListeners target = null;
            // Returns the new empty element for the caller to populate.
            target = (com.bea.bpel.preprocess.TProgramLifecycleListeners)get_store().add_element_user(PROGRAMLIFECYCLELISTENERS$0);
            return target;
        }
    }
}
