/*
 * Manages the optional single "compilers" and "programLifecycleListeners" children of a preprocess
 * configuration value, each reached in the XmlBeans store by its qualified name. Both children get
 * the same set of operations: a getter that returns null when the child is absent, an isSet test
 * that counts matching children, a setter, an addNew that creates an empty child, and an unset
 * that removes it. Reads and writes go directly to the store, so get, isSet and unset reflect
 * earlier set or add calls at once. The monitor() lock serializes these calls per document.
 */
package com.bea.bpel.preprocess.impl;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * This is a complex type.
 */
public class TPreprocessImpl extends XmlComplexContentImpl implements com.bea.bpel.preprocess.TPreprocess
{
    private static final long serialVersionUID = 1L;
    
    public TPreprocessImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Both names share one namespace; only the local name tells the two children apart in the
     * store.
     */
    private static final QName COMPILERS$0 = 
        new QName("http://www.bea.com/bpel/preprocess", "compilers");
    private static final QName PROGRAMLIFECYCLELISTENERS$2 = 
        new QName("http://www.bea.com/bpel/preprocess", "programLifecycleListeners");
    
    
    /**
     * Gets the "compilers" element
     */
    public com.bea.bpel.preprocess.TCompilers getCompilers()
    {
        synchronized(monitor())
        {
            check_orphaned();
            com.bea.bpel.preprocess.TCompilers target = null;
            // Index 0 picks the first compilers child; when there is none the store returns null,
            // which callers see as absence rather than an exception.
            target = (com.bea.bpel.preprocess.TCompilers)get_store().find_element_user(COMPILERS$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "compilers" element
     */
    public boolean isSetCompilers()
    {
        synchronized(monitor())
        {
            check_orphaned();
            // Presence is tested by counting, not by reading content, so an empty compilers
            // element still counts as set.
            return get_store().count_elements(COMPILERS$0) != 0;
        }
    }
    
    /**
     * Sets the "compilers" element
     */
    public void setCompilers(com.bea.bpel.preprocess.TCompilers compilers)
    {
        // Singleton mode writes into the first compilers child and creates it when missing, so
        // this also works on a value that has no compilers yet.
        generatedSetterHelperImpl(compilers, COMPILERS$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "compilers" element
     */
    public com.bea.bpel.preprocess.TCompilers addNewCompilers()
    {
        synchronized(monitor())
        {
            check_orphaned();
            com.bea.bpel.preprocess.TCompilers target = null;
            // add_element_user appends without looking for an existing compilers child;
            // isSetCompilers can tell beforehand whether one is already there.
            target = (com.bea.bpel.preprocess.TCompilers)get_store().add_element_user(COMPILERS$0);
            return target;
        }
    }
    
    /**
     * Unsets the "compilers" element
     */
    public void unsetCompilers()
    {
        synchronized(monitor())
        {
            check_orphaned();
            // After this removes the first compilers child, getCompilers returns null and
            // isSetCompilers returns false unless another compilers child remains.
            get_store().remove_element(COMPILERS$0, 0);
        }
    }
    
    /**
     * Gets the "programLifecycleListeners" element
     */
    public com.bea.bpel.preprocess.TProgramLifecycleListeners getProgramLifecycleListeners()
    {
        synchronized(monitor())
        {
            check_orphaned();
            com.bea.bpel.preprocess.TProgramLifecycleListeners target = null;
            // Same lookup as getCompilers: index 0 under the listeners name, with null meaning the
            // child is absent.
            target = (com.bea.bpel.preprocess.TProgramLifecycleListeners)get_store().find_element_user(PROGRAMLIFECYCLELISTENERS$2, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "programLifecycleListeners" element
     */
    public boolean isSetProgramLifecycleListeners()
    {
        synchronized(monitor())
        {
            check_orphaned();
            return get_store().count_elements(PROGRAMLIFECYCLELISTENERS$2) != 0;
        }
    }
    
    /**
     * Sets the "programLifecycleListeners" element
     */
    public void setProgramLifecycleListeners(com.bea.bpel.preprocess.TProgramLifecycleListeners programLifecycleListeners)
    {
        // Same singleton mode as setCompilers: the child is created when absent, otherwise the
        // first one is overwritten.
        generatedSetterHelperImpl(programLifecycleListeners, PROGRAMLIFECYCLELISTENERS$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "programLifecycleListeners" element
     */
    public com.bea.bpel.preprocess.TProgramLifecycleListeners addNewProgramLifecycleListeners()
    {
        synchronized(monitor())
        {
            check_orphaned();
            com.bea.bpel.preprocess.TProgramLifecycleListeners target = null;
            // Appends an empty listeners child without checking isSetProgramLifecycleListeners
            // first.
            target = (com.bea.bpel.preprocess.TProgramLifecycleListeners)get_store().add_element_user(PROGRAMLIFECYCLELISTENERS$2);
            return target;
        }
    }
    
    /**
     * Unsets the "programLifecycleListeners" element
     */
    public void unsetProgramLifecycleListeners()
    {
        synchronized(monitor())
        {
            check_orphaned();
            // Removes the first listeners child, clearing what isSetProgramLifecycleListeners
            // reports when it was the only one.
            get_store().remove_element(PROGRAMLIFECYCLELISTENERS$2, 0);
        }
    }
}
