package com.bea.bpel.preprocess.impl;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML TCompilers.
 *
 * This is a complex type.
 */
public class TCompilersImpl extends XmlComplexContentImpl implements com.bea.bpel.preprocess.TCompilers
{
    /*serialVersionUID*/
	private static final long serialVersionUID = 1L;
    
    /**
     * Container for any number of "compiler" elements, kept in document order.
     */
    public TCompilersImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    private static final javax.xml.namespace.QName COMPILER$0 = 
        new javax.xml.namespace.QName("http://www.bea.com/bpel/preprocess", "compiler");
    
    
    /**
     * Gets array of all "compiler" elements
     */
    public com.bea.bpel.preprocess.TCompiler[] getCompilerArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // A snapshot of the current children in document order, in a new array on each call.
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(COMPILER$0, targetList);
            com.bea.bpel.preprocess.TCompiler[] result = new com.bea.bpel.preprocess.TCompiler[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "compiler" element
     */
    public com.bea.bpel.preprocess.TCompiler getCompilerArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.bpel.preprocess.TCompiler target = null;
            // The index is zero-based and counts only "compiler" children.
            target = (com.bea.bpel.preprocess.TCompiler)get_store().find_element_user(COMPILER$0, i);
            if (target == null)
            {
                // No element at i is reported as IndexOutOfBoundsException, not null.
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "compiler" element
     */
    public int sizeOfCompilerArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Upper bound for the index-taking methods: valid indexes run from 0 to this count
            // minus one.
            return get_store().count_elements(COMPILER$0);
        }
    }
    
    /**
     * Sets array of all "compiler" element
     */
    public void setCompilerArray(com.bea.bpel.preprocess.TCompiler[] compilerArray)
    {
        check_orphaned();
        // Replaces all "compiler" children with the array contents, in array order.
        arraySetterHelper(compilerArray, COMPILER$0);
    }
    
    /**
     * Sets ith "compiler" element
     */
    public void setCompilerArray(int i, com.bea.bpel.preprocess.TCompiler compiler)
    {
        // Replaces the i-th compiler in place, so the count does not change.
        generatedSetterHelperImpl(compiler, COMPILER$0, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "compiler" element
     */
    public com.bea.bpel.preprocess.TCompiler insertNewCompiler(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.bpel.preprocess.TCompiler target = null;
            // Inserts at i, pushing the old i-th and later compilers one place back. For example,
            // inserting at 0 into three compilers makes four, with the new one first.
            target = (com.bea.bpel.preprocess.TCompiler)get_store().insert_element_user(COMPILER$0, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "compiler" element
     */
    public com.bea.bpel.preprocess.TCompiler addNewCompiler()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.bpel.preprocess.TCompiler target = null;
            target = (com.bea.bpel.preprocess.TCompiler)get_store().add_element_user(COMPILER$0);
            return target;
        }
    }
    
    /**
     * Removes the ith "compiler" element
     */
    public void removeCompiler(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later compilers move down one index, so cached indexes must be refreshed.
            get_store().remove_element(COMPILER$0, i);
        }
    }
}
