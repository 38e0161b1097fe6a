/*
 * Backs a repeating list of "instruction" child elements, each a TBean, inside an XmlBeans
 * complex-content value. Every read or change goes straight to the underlying store under the
 * INSTRUCTION$0 name, so nothing is cached here and each call sees the store as it is at that
 * moment. Most methods hold the monitor() lock and call check_orphaned() first, so access is
 * serialized per document and fails once the value has been detached. Indexes are zero-based
 * positions counted among instruction children only.
 */
package com.bea.bpel.preprocess.impl;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * This is a complex type.
 */
public class TInstructionsImpl extends XmlComplexContentImpl implements com.bea.bpel.preprocess.TInstructions
{
    private static final long serialVersionUID = 1L;
    
    public TInstructionsImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Qualified name that selects the instruction children in the store; matching uses both
     * namespace and local name, so an "instruction" element in another namespace is not counted.
     */
    private static final QName INSTRUCTION$0 = 
        new QName("http://www.bea.com/bpel/preprocess", "instruction");
    

    
    /**
     * Gets array of all "instruction" elements
     */
    public com.bea.bpel.preprocess.TBean[] getInstructionArray()
    {
        synchronized(monitor())
        {
            check_orphaned();
            // find_all_element_users fills the list in document order and the array is sized from
            // it, so three children give a length-three array and none give an empty array rather
            // than null.
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(INSTRUCTION$0, targetList);
            com.bea.bpel.preprocess.TBean[] result = new com.bea.bpel.preprocess.TBean[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "instruction" element
     */
    public com.bea.bpel.preprocess.TBean getInstructionArray(int i)
    {
        synchronized(monitor())
        {
            check_orphaned();
            com.bea.bpel.preprocess.TBean target = null;
            target = (com.bea.bpel.preprocess.TBean)get_store().find_element_user(INSTRUCTION$0, i);
            // The store yields null for an index past the end, and this turns it into
            // IndexOutOfBoundsException; for example with two children, i = 2 throws.
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            
            return target;
        }
    }
    
    /**
     * Returns number of "instruction" element
     */
    public int sizeOfInstructionArray()
    {
        synchronized(monitor())
        {
            check_orphaned();
            return get_store().count_elements(INSTRUCTION$0);
        }
    }
    
    /**
     * Sets array of all "instruction" element
     */
    public void setInstructionArray(com.bea.bpel.preprocess.TBean[] instructionArray)
    {
        check_orphaned();
        arraySetterHelper(instructionArray, INSTRUCTION$0);
    }
    
    /**
     * Sets ith "instruction" element
     */
    public void setInstructionArray(int i, com.bea.bpel.preprocess.TBean instruction)
    {
        // Array-item mode replaces the existing child at position i rather than adding one, so i
        // must already name an existing instruction.
        generatedSetterHelperImpl(instruction, INSTRUCTION$0, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "instruction" element
     */
    public com.bea.bpel.preprocess.TBean insertNewInstruction(int i)
    {
        synchronized(monitor())
        {
            check_orphaned();
            com.bea.bpel.preprocess.TBean target = null;
            // The new empty child takes position i, and any child that was at i or later moves one
            // place along.
            target = (com.bea.bpel.preprocess.TBean)get_store().insert_element_user(INSTRUCTION$0, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "instruction" element
     */
    public com.bea.bpel.preprocess.TBean addNewInstruction()
    {
        synchronized(monitor())
        {
            check_orphaned();
            com.bea.bpel.preprocess.TBean target = null;
            target = (com.bea.bpel.preprocess.TBean)get_store().add_element_user(INSTRUCTION$0);
            return target;
        }
    }
    
    /**
     * Removes the ith "instruction" element
     */
    public void removeInstruction(int i)
    {
        synchronized(monitor())
        {
            check_orphaned();
            // Later children shift down after a removal, so removing index 0 twice drops the first
            // two original children.
            get_store().remove_element(INSTRUCTION$0, i);
        }
    }
}
