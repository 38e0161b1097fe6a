/*
 * Gives a node compiler four things: the XML cursor, the definition source, the declarations in
 * view and the parent node.
 */
package com.bea.bpel.interpreter.preprocess;

import com.bea.bpel.interpreter.instruction.Declarations;
import com.bea.bpel.interpreter.process.DefinitionSource;
import com.bea.bpel.interpreter.process.ProcessNode;

import org.apache.xmlbeans.XmlCursor;

/**
 * A context for implementations of ProcessNodeCompiler.
 */
public interface CompileContext
{
    XmlCursor getCursor();
    
    DefinitionSource getSource();
    
    Declarations getDeclarations();
    
    ProcessNode getParentNode();
}
