/*
 * Receives a ProcessNodeFactory and XML configuration, turns a CompileContext into a ProcessNode,
 * and gets an onCompletion callback. compile may throw any Exception.
 */
package com.bea.bpel.interpreter.preprocess;

import com.bea.bpel.interpreter.process.ProcessNode;

import org.apache.xmlbeans.XmlObject;

public interface ProcessNodeCompiler
{
    void setProcessNodeFactory( ProcessNodeFactory processNodeFactory );
    
    void initialize( XmlObject xml );
    
    ProcessNode compile( CompileContext context ) throws Exception;
    
    void onCompletion();
}
