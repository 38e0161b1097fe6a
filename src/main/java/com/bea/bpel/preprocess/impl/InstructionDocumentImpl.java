/*
 * Gives typed access to an XML document whose root is the instruction element of the preprocess
 * namespace. The element's content is a TBean, the same type MatcherDocumentImpl uses, so an
 * instruction holds a className plus property children. The getter and the adder lock monitor(),
 * check attachment, and then read or append the element by name.
 */
package com.bea.bpel.preprocess.impl;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one instruction element.
 *
 * This is a complex type.
 */
public class InstructionDocumentImpl extends XmlComplexContentImpl implements com.bea.bpel.preprocess.InstructionDocument
{
    /*serialVersionUID*/
	private static final long serialVersionUID = 1L;
    
    public InstructionDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Local name "instruction" in the preprocess namespace; an element with the same local name in
     * another namespace is not matched.
     */
    private static final javax.xml.namespace.QName INSTRUCTION$0 = 
        new javax.xml.namespace.QName("http://www.bea.com/bpel/preprocess", "instruction");
    
    
    /**
     * Gets the "instruction" element
     */
    public com.bea.bpel.preprocess.TBean getInstruction()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.bpel.preprocess.TBean target = null;
            // Returns null when no instruction root exists yet.
            target = (com.bea.bpel.preprocess.TBean)get_store().find_element_user(INSTRUCTION$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "instruction" element
     */
    public void setInstruction(com.bea.bpel.preprocess.TBean instruction)
    {
        // Targets index 0 through the singleton helper kind, and this method takes no lock of its
        // own.
        generatedSetterHelperImpl(instruction, INSTRUCTION$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "instruction" element
     */
    public com.bea.bpel.preprocess.TBean addNewInstruction()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.bpel.preprocess.TBean target = null;
            target = (com.bea.bpel.preprocess.TBean)get_store().add_element_user(INSTRUCTION$0);
            return target;
        }
    }
}
