/*
 * Immutable holder handed to each Instruction when it is initialized. It carries the instruction's
 * process node, the engine context, the process, the namespace bindings in scope at its element
 * and the declarations visible there. ProcessNodeFactoryImpl creates one for every node, and child
 * nodes reuse the engine context and process from their parent's context.
 */
package com.bea.bpel.interpreter.internal.preprocess.tree;

import com.bea.bpel.interpreter.EngineContext;
import com.bea.bpel.interpreter.instruction.Declarations;
import com.bea.bpel.interpreter.instruction.Instruction;
import com.bea.bpel.interpreter.process.BPELProcess;
import com.bea.bpel.interpreter.process.ProcessNode;

import javax.xml.namespace.NamespaceContext;

class InstructionContextImpl implements Instruction.InstructionContext {

    private final ProcessNode processNode;
    private final EngineContext engineContext;
    private final BPELProcess process;
    private final NamespaceContext namespaceContext;
    private final Declarations declarations;

    /**
     * No argument is checked. The engine context is null for trees built through the
     * ProcessTreeCompiler constructor that takes no PreprocessorContext.
     */
    InstructionContextImpl( ProcessNode processNode,
                            EngineContext engineContext,
                            BPELProcess process,
                            NamespaceContext namespaceContext,
                            Declarations declarations ) {
        this.processNode = processNode;
        this.engineContext = engineContext;
        this.process = process;
        this.namespaceContext = namespaceContext;
        this.declarations = declarations;
    }

    public ProcessNode getProcessNode() {
        return processNode;
    }

    public EngineContext getEngineContext() {
        return engineContext;
    }

    public BPELProcess getProcess(){
        return process;
    }

    public NamespaceContext getNamespaceContext() {
        return namespaceContext;
    }

    public Declarations getDeclarations() {
        return declarations;
    }
}
