/*
 * An Executable built from an XML bean of type T. initialize binds it to that XML and to an
 * InstructionContext holding the process node, engine context, process, namespace context and
 * declarations. getContext returns that context.
 */
package com.bea.bpel.interpreter.instruction;

import com.bea.bpel.interpreter.EngineContext;
import com.bea.bpel.interpreter.execution.Executable;
import com.bea.bpel.interpreter.process.BPELProcess;
import com.bea.bpel.interpreter.process.ProcessNode;

import javax.xml.namespace.NamespaceContext;

import org.apache.xmlbeans.XmlObject;

public interface Instruction<T extends XmlObject> extends Executable
{
    interface InstructionContext
    {
        ProcessNode getProcessNode();
        
        EngineContext getEngineContext();
        
        BPELProcess getProcess();
        
        NamespaceContext getNamespaceContext();
        
        Declarations getDeclarations();
    }
    
    void initialize( T xml, InstructionContext context );
    
    void onProcessTreeCompletion();
    
    InstructionContext getContext();
}
