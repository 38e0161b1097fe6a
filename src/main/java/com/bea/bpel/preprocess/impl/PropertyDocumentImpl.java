/*
 * Gives typed access to an XML document whose root is a single property element of the preprocess
 * namespace, typed as TProperty. TBeanImpl uses the same qualified name for its repeating property
 * children, so this class covers a property that stands alone as a document. The getter and the
 * adder lock monitor() and check attachment first.
 */
package com.bea.bpel.preprocess.impl;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one property element.
 *
 * This is a complex type.
 */
public class PropertyDocumentImpl extends XmlComplexContentImpl implements com.bea.bpel.preprocess.PropertyDocument
{
    /*serialVersionUID*/
	private static final long serialVersionUID = 1L;
    
    public PropertyDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    private static final javax.xml.namespace.QName PROPERTY$0 = 
        new javax.xml.namespace.QName("http://www.bea.com/bpel/preprocess", "property");
    
    
    /**
     * Gets the "property" element
     */
    public com.bea.bpel.preprocess.TProperty getProperty()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.bpel.preprocess.TProperty target = null;
            // First match only; a document without a property root yields null.
            target = (com.bea.bpel.preprocess.TProperty)get_store().find_element_user(PROPERTY$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "property" element
     */
    public void setProperty(com.bea.bpel.preprocess.TProperty property)
    {
        // Index 0 with the singleton kind, and no lock is entered here.
        generatedSetterHelperImpl(property, PROPERTY$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "property" element
     */
    public com.bea.bpel.preprocess.TProperty addNewProperty()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.bpel.preprocess.TProperty target = null;
            // Appends a new empty property and returns it for filling.
            target = (com.bea.bpel.preprocess.TProperty)get_store().add_element_user(PROPERTY$0);
            return target;
        }
    }
}
