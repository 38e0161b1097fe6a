/*
 * Gives compiler implementations a stored node factory, initialize and onCompletion hooks that do
 * nothing, and helpers that build a ProcessNode from a compile context's cursor, source and
 * declarations.
 */
package com.bea.bpel.interpreter.internal.preprocess.compiler;

import com.bea.bpel.interpreter.instruction.Instruction;
import com.bea.bpel.interpreter.preprocess.CompileContext;
import com.bea.bpel.interpreter.preprocess.ProcessNodeCompiler;
import com.bea.bpel.interpreter.preprocess.ProcessNodeFactory;
import com.bea.bpel.interpreter.process.ProcessNode;

import org.apache.xmlbeans.XmlObject;

public abstract class CompilerAdapter implements ProcessNodeCompiler {
    /**
     * Both newProcessNode helpers dereference this field, so setProcessNodeFactory must be called
     * before either is used.
     */
    private ProcessNodeFactory processNodeFactory;

    @Override
    public void setProcessNodeFactory(
        ProcessNodeFactory processNodeFactory) {
        this.processNodeFactory = processNodeFactory;
    }
    
    protected ProcessNode newProcessNode(
        CompileContext context, Instruction instruction) {
        // Uses the context's own parent node; under OrderedCompositeCompiler that is the node
        // returned by the previous compiler.
        return newProcessNode(context, instruction, context.getParentNode());
    }
    
    protected ProcessNode newProcessNode(
        CompileContext context, Instruction instruction,
        ProcessNode parentNode) {
        return this.processNodeFactory.newInstance(
            context.getCursor(), context.getSource(),
            instruction, context.getDeclarations(), parentNode);
    }

    @Override
    public void initialize(XmlObject object) {
    }

    @Override
    public void onCompletion() {
    }
}
