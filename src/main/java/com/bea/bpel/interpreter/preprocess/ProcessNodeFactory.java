/*
 * Creates a ProcessNode from an XML cursor, a definition source, an instruction, declarations and
 * a parent node. The Instruction parameter is raw-typed, so an Instruction of any XML bean type is
 * accepted.
 */
package com.bea.bpel.interpreter.preprocess;

import com.bea.bpel.interpreter.instruction.Declarations;
import com.bea.bpel.interpreter.instruction.Instruction;
import com.bea.bpel.interpreter.process.DefinitionSource;
import com.bea.bpel.interpreter.process.ProcessNode;

import org.apache.xmlbeans.XmlCursor;

public interface ProcessNodeFactory
{
    ProcessNode newInstance( XmlCursor cursor, DefinitionSource source, Instruction instruction, Declarations declarations, ProcessNode parentNode );
}
