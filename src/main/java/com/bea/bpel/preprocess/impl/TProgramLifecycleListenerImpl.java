/*
 * Takes all its content from TDefinitionImpl and adds no accessors; the constructor only passes
 * the schema type up.
 */
package com.bea.bpel.preprocess.impl;

import org.apache.xmlbeans.SchemaType;

public class TProgramLifecycleListenerImpl extends com.bea.bpel.preprocess.impl.TDefinitionImpl implements com.bea.bpel.preprocess.TProgramLifecycleListener
{
    private static final long serialVersionUID = 1L;
    
    public TProgramLifecycleListenerImpl(SchemaType sType)
    {
        super(sType);
    }
    

}
