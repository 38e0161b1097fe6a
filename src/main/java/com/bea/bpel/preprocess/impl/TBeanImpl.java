/*
 * Models an element that holds a className attribute and any number of property children.
 * Positional methods read, count, set, insert, append and remove property children, each
 * addressing the store by the property qualified name. The className methods read the attribute as
 * a String or as an XmlString, and they create it on the first write. Every accessor except the
 * two setPropertyArray overloads locks monitor() before calling check_orphaned() and touching the
 * store.
 */
package com.bea.bpel.preprocess.impl;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML TBean.
 *
 * This is a complex type.
 */
public class TBeanImpl extends XmlComplexContentImpl implements com.bea.bpel.preprocess.TBean
{
    /*serialVersionUID*/
	private static final long serialVersionUID = 1L;
    
    public TBeanImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    private static final javax.xml.namespace.QName PROPERTY$0 = 
        new javax.xml.namespace.QName("http://www.bea.com/bpel/preprocess", "property");
    /**
     * Empty namespace URI, so className is matched only as an unqualified attribute.
     */
    private static final javax.xml.namespace.QName CLASSNAME$2 = 
        new javax.xml.namespace.QName("", "className");
    
    
    /**
     * Gets array of all "property" elements
     */
    public com.bea.bpel.preprocess.TProperty[] getPropertyArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // find_all_element_users fills targetList with every matching child, and the array is
            // sized from it. With no property children the result is an empty array, never null.
            get_store().find_all_element_users(PROPERTY$0, targetList);
            com.bea.bpel.preprocess.TProperty[] result = new com.bea.bpel.preprocess.TProperty[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "property" element
     */
    public com.bea.bpel.preprocess.TProperty getPropertyArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.bpel.preprocess.TProperty target = null;
            target = (com.bea.bpel.preprocess.TProperty)get_store().find_element_user(PROPERTY$0, i);
            // A missing child means i is out of range. For example, with two properties (indexes 0
            // and 1), i = 2 finds nothing and throws IndexOutOfBoundsException rather than
            // returning null.
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "property" element
     */
    public int sizeOfPropertyArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts in the store without building an array. Valid indexes for
            // getPropertyArray(int) and removeProperty run from 0 to this count minus one.
            return get_store().count_elements(PROPERTY$0);
        }
    }
    
    /**
     * Sets array of all "property" element
     */
    public void setPropertyArray(com.bea.bpel.preprocess.TProperty[] propertyArray)
    {
        // Checks attachment, then passes the whole array to the base helper for the property name;
        // no monitor is taken here.
        check_orphaned();
        arraySetterHelper(propertyArray, PROPERTY$0);
    }
    
    /**
     * Sets ith "property" element
     */
    public void setPropertyArray(int i, com.bea.bpel.preprocess.TProperty property)
    {
        // Index i with the array-item kind points the helper at the existing ith property, not at
        // a single element.
        generatedSetterHelperImpl(property, PROPERTY$0, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "property" element
     */
    public com.bea.bpel.preprocess.TProperty insertNewProperty(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.bpel.preprocess.TProperty target = null;
            // Inserts at position i and shifts later ones up, so insertNewProperty(0) on [a, b]
            // gives [new, a, b].
            target = (com.bea.bpel.preprocess.TProperty)get_store().insert_element_user(PROPERTY$0, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "property" element
     */
    public com.bea.bpel.preprocess.TProperty addNewProperty()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.bpel.preprocess.TProperty target = null;
            // Appends after the last child, so with three properties the new one is at index 3.
            target = (com.bea.bpel.preprocess.TProperty)get_store().add_element_user(PROPERTY$0);
            return target;
        }
    }
    
    /**
     * Removes the ith "property" element
     */
    public void removeProperty(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later properties shift down one index. To clear them all, remove index 0 repeatedly
            // or work down from the last index.
            get_store().remove_element(PROPERTY$0, i);
        }
    }
    
    /**
     * Gets the "className" attribute
     */
    public String getClassName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CLASSNAME$2);
            // An absent attribute gives null, and a present one gives its text.
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "className" attribute
     */
    public org.apache.xmlbeans.XmlString xgetClassName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the typed attribute object, or null when absent, with no conversion to
            // String.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CLASSNAME$2);
            return target;
        }
    }
    
    /**
     * Sets the "className" attribute
     */
    public void setClassName(String className)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CLASSNAME$2);
            // On the first write the attribute is absent, so it is added before the value is set.
            // Without this step target would be null and setStringValue would throw
            // NullPointerException.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CLASSNAME$2);
            }
            target.setStringValue(className);
        }
    }
    
    /**
     * Sets (as xml) the "className" attribute
     */
    public void xsetClassName(org.apache.xmlbeans.XmlString className)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CLASSNAME$2);
            // Uses the same find-then-add order as setClassName, so repeated calls reuse one
            // attribute.
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(CLASSNAME$2);
            }
            target.set(className);
        }
    }
}
