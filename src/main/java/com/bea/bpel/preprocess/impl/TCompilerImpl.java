/*
 * Models a compiler entry that inherits the className handling of TDefinitionImpl and adds an
 * unqualified compilationOrder attribute of XML integer type. The plain getter converts the
 * attribute to BigInteger, and the x-getter returns it as an XmlInteger. Both setters find the
 * attribute, or add it on the first write, before storing the value. Each of the four accessors
 * locks monitor() and calls check_orphaned() first.
 */
package com.bea.bpel.preprocess.impl;

/**
 * An XML TCompiler.
 *
 * This is a complex type.
 */
public class TCompilerImpl extends com.bea.bpel.preprocess.impl.TDefinitionImpl implements com.bea.bpel.preprocess.TCompiler
{
    /*serialVersionUID*/
	private static final long serialVersionUID = 1L;
    
    /**
     * Passes the schema type up through TDefinitionImpl to the base class.
     */
    public TCompilerImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Empty namespace URI, so compilationOrder is read as an unqualified attribute.
     */
    private static final javax.xml.namespace.QName COMPILATIONORDER$0 = 
        new javax.xml.namespace.QName("", "compilationOrder");
    
    
    /**
     * Gets the "compilationOrder" attribute
     */
    public java.math.BigInteger getCompilationOrder()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(COMPILATIONORDER$0);
            // An absent attribute gives null, so callers must handle a compiler with no order. A
            // value of 12 in the document comes back as BigInteger 12, with no fixed upper bound.
            if (target == null)
            {
                return null;
            }
            return target.getBigIntegerValue();
        }
    }
    
    /**
     * Gets (as xml) the "compilationOrder" attribute
     */
    public org.apache.xmlbeans.XmlInteger xgetCompilationOrder()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlInteger target = null;
            target = (org.apache.xmlbeans.XmlInteger)get_store().find_attribute_user(COMPILATIONORDER$0);
            // Returns the XmlInteger view, or null when the attribute is absent.
            return target;
        }
    }
    
    /**
     * Sets the "compilationOrder" attribute
     */
    public void setCompilationOrder(java.math.BigInteger compilationOrder)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(COMPILATIONORDER$0);
            // Adds the attribute on the first write so setBigIntegerValue has a target.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(COMPILATIONORDER$0);
            }
            target.setBigIntegerValue(compilationOrder);
        }
    }
    
    /**
     * Sets (as xml) the "compilationOrder" attribute
     */
    public void xsetCompilationOrder(org.apache.xmlbeans.XmlInteger compilationOrder)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlInteger target = null;
            target = (org.apache.xmlbeans.XmlInteger)get_store().find_attribute_user(COMPILATIONORDER$0);
            // Uses the same find-or-add order, so repeated calls reuse one attribute.
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlInteger)get_store().add_attribute_user(COMPILATIONORDER$0);
            }
            target.set(compilationOrder);
        }
    }
}
