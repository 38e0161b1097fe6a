/*
 * Wraps an XML document whose root is the instructions element of the preprocess namespace, typed
 * as TInstructions. Lookups and appends lock monitor() and run check_orphaned() before using the
 * store. The setter hands its work to the base-class helper.
 */
package com.bea.bpel.preprocess.impl;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one instructions element.
 *
 * This is a complex type.
 */
public class InstructionsDocumentImpl extends XmlComplexContentImpl implements com.bea.bpel.preprocess.InstructionsDocument
{
    /*serialVersionUID*/
	private static final long serialVersionUID = 1L;
    
    public InstructionsDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Qualified name shared by the getter, setter and adder, so changing it changes which element
     * all three work on.
     */
    private static final javax.xml.namespace.QName INSTRUCTIONS$0 = 
        new javax.xml.namespace.QName("http://www.bea.com/bpel/preprocess", "instructions");
    
    
    /**
     * Gets the "instructions" element
     */
    public com.bea.bpel.preprocess.TInstructions getInstructions()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.bpel.preprocess.TInstructions target = null;
            // Takes the first matching child only, and returns null when the document has no
            // instructions root.
            target = (com.bea.bpel.preprocess.TInstructions)get_store().find_element_user(INSTRUCTIONS$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "instructions" element
     */
    public void setInstructions(com.bea.bpel.preprocess.TInstructions instructions)
    {
        // Index 0 and the singleton kind point the helper at the single root element.
        generatedSetterHelperImpl(instructions, INSTRUCTIONS$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "instructions" element
     */
    public com.bea.bpel.preprocess.TInstructions addNewInstructions()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.bpel.preprocess.TInstructions target = null;
            // Returns the newly created element so the caller can populate it; the cast matches
            // the TInstructions type of this element.
            target = (com.bea.bpel.preprocess.TInstructions)get_store().add_element_user(INSTRUCTIONS$0);
            return target;
        }
    }
}
