/*
 * Callbacks that receive each BPEL activity, and each branch together with the activity it belongs
 * to.
 */
package com.bea.bpel.utils.model.activity;

import org.apache.xmlbeans.XmlObject;

/**
 * Visitor for BPEL activities.  
 * 
 */
public interface ActivityVisitor
{
    public void visitActivity( Activity activity );
    
    public void visitBranch( Activity parent, Activity branch );
    
    public interface Activity
    {
        String getID();
        
        XmlObject getDefinition();
    }
}
