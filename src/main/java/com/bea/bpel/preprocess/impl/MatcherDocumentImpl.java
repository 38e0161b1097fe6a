/*
 * Reads, replaces or appends the matcher root element of the preprocess namespace in an
 * XMLBeans-backed document. Its content is a TBean, so a matcher carries a className attribute and
 * any number of property children. The getter and the adder lock monitor() and run the orphan
 * check before touching the store.
 */
package com.bea.bpel.preprocess.impl;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one matcher element.
 *
 * This is a complex type.
 */
public class MatcherDocumentImpl extends XmlComplexContentImpl implements com.bea.bpel.preprocess.MatcherDocument
{
    /*serialVersionUID*/
	private static final long serialVersionUID = 1L;
    
    public MatcherDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    private static final javax.xml.namespace.QName MATCHER$0 = 
        new javax.xml.namespace.QName("http://www.bea.com/bpel/preprocess", "matcher");
    
    
    /**
     * Gets the "matcher" element
     */
    public com.bea.bpel.preprocess.TBean getMatcher()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.bpel.preprocess.TBean target = null;
            // Returns null rather than failing when no matcher element exists yet.
            target = (com.bea.bpel.preprocess.TBean)get_store().find_element_user(MATCHER$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "matcher" element
     */
    public void setMatcher(com.bea.bpel.preprocess.TBean matcher)
    {
        // Uses index 0 with the singleton kind, and no monitor is entered here.
        generatedSetterHelperImpl(matcher, MATCHER$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "matcher" element
     */
    public com.bea.bpel.preprocess.TBean addNewMatcher()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.bpel.preprocess.TBean target = null;
            // Appends a new empty matcher; the returned TBean is then filled through setClassName
            // and addNewProperty.
            target = (com.bea.bpel.preprocess.TBean)get_store().add_element_user(MATCHER$0);
            return target;
        }
    }
}
