/*
 * Backs the repeating "programLifecycleListener" children of a listeners container, each exposed
 * as a TProgramLifecycleListener. No list is kept in this object: every bulk read, indexed access,
 * count, insert, append and removal goes through the XmlBeans store using the single qualified
 * name below. Most methods hold the monitor() lock and call check_orphaned() first, which
 * serializes access per document and rejects use after the value has been detached. Indexes are
 * zero-based among listener children only, and inserts and removals shift the positions of the
 * children that follow.
 */
package com.bea.bpel.preprocess.impl;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * This is a complex type.
 */
public class TProgramLifecycleListenersImpl extends XmlComplexContentImpl implements com.bea.bpel.preprocess.TProgramLifecycleListeners
{
    private static final long serialVersionUID = 1L;
    
    public TProgramLifecycleListenersImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Every accessor in this class matches children by this name, in this namespace only.
     */
    private static final QName PROGRAMLIFECYCLELISTENER$0 = 
        new QName("http://www.bea.com/bpel/preprocess", "programLifecycleListener");
    
    
    /**
     * Gets array of all "programLifecycleListener" elements
     */
    public com.bea.bpel.preprocess.TProgramLifecycleListener[] getProgramLifecycleListenerArray()
    {
        synchronized(monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // The list is filled in document order, so array position k is the same child that
            // getProgramLifecycleListenerArray(k) returns; with no listeners the result is an
            // empty array.
            get_store().find_all_element_users(PROGRAMLIFECYCLELISTENER$0, targetList);
            com.bea.bpel.preprocess.TProgramLifecycleListener[] result = new com.bea.bpel.preprocess.TProgramLifecycleListener[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "programLifecycleListener" element
     */
    public com.bea.bpel.preprocess.TProgramLifecycleListener getProgramLifecycleListenerArray(int i)
    {
        synchronized(monitor())
        {
            check_orphaned();
            com.bea.bpel.preprocess.TProgramLifecycleListener target = null;
            target = (com.bea.bpel.preprocess.TProgramLifecycleListener)get_store().find_element_user(PROGRAMLIFECYCLELISTENER$0, i);
            // A null from the store means i is at or beyond the count; for example with one
            // listener, i = 1 throws IndexOutOfBoundsException.
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "programLifecycleListener" element
     */
    public int sizeOfProgramLifecycleListenerArray()
    {
        synchronized(monitor())
        {
            check_orphaned();
            return get_store().count_elements(PROGRAMLIFECYCLELISTENER$0);
        }
    }
    
    /**
     * Sets array of all "programLifecycleListener" element
     */
    public void setProgramLifecycleListenerArray(com.bea.bpel.preprocess.TProgramLifecycleListener[] programLifecycleListenerArray)
    {
        check_orphaned();
        // The helper makes the listener children match the given array, replacing the whole set
        // rather than appending to it.
        arraySetterHelper(programLifecycleListenerArray, PROGRAMLIFECYCLELISTENER$0);
    }
    
    /**
     * Sets ith "programLifecycleListener" element
     */
    public void setProgramLifecycleListenerArray(int i, com.bea.bpel.preprocess.TProgramLifecycleListener programLifecycleListener)
    {
        // Array-item mode overwrites the child already at position i, so i must be below
        // sizeOfProgramLifecycleListenerArray().
        generatedSetterHelperImpl(programLifecycleListener, PROGRAMLIFECYCLELISTENER$0, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "programLifecycleListener" element
     */
    public com.bea.bpel.preprocess.TProgramLifecycleListener insertNewProgramLifecycleListener(int i)
    {
        synchronized(monitor())
        {
            check_orphaned();
            com.bea.bpel.preprocess.TProgramLifecycleListener target = null;
            // The new empty listener lands at position i; the one that was at i moves to i + 1,
            // and so on for the rest.
            target = (com.bea.bpel.preprocess.TProgramLifecycleListener)get_store().insert_element_user(PROGRAMLIFECYCLELISTENER$0, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "programLifecycleListener" element
     */
    public com.bea.bpel.preprocess.TProgramLifecycleListener addNewProgramLifecycleListener()
    {
        synchronized(monitor())
        {
            check_orphaned();
            com.bea.bpel.preprocess.TProgramLifecycleListener target = null;
            // Appends after the current last listener, so the new child's index equals the size
            // before the call.
            target = (com.bea.bpel.preprocess.TProgramLifecycleListener)get_store().add_element_user(PROGRAMLIFECYCLELISTENER$0);
            return target;
        }
    }
    
    /**
     * Removes the ith "programLifecycleListener" element
     */
    public void removeProgramLifecycleListener(int i)
    {
        synchronized(monitor())
        {
            check_orphaned();
            // Removing index i moves every later listener down by one; removing in a loop from the
            // highest index down keeps the remaining indexes valid.
            get_store().remove_element(PROGRAMLIFECYCLELISTENER$0, i);
        }
    }
}
