/*
 * Creates a ProcessNode for each compiled element. It assigns a fresh ID, builds an instruction
 * context, initializes the node's instruction with the element's XmlObject and links the node
 * under its parent. A root node takes the factory's process and engine context. Every descendant
 * copies both from its parent's instruction context, so a whole tree shares the values given to
 * its root.
 */
package com.bea.bpel.interpreter.internal.preprocess.tree;

import com.bea.bpel.interpreter.EngineContext;
import com.bea.bpel.interpreter.instruction.Declarations;
import com.bea.bpel.interpreter.instruction.Instruction;
import com.bea.bpel.interpreter.internal.process.ProcessNodeImpl;
import com.bea.bpel.interpreter.preprocess.ProcessNodeFactory;
import com.bea.bpel.interpreter.process.BPELProcess;
import com.bea.bpel.interpreter.process.DefinitionSource;
import com.bea.bpel.interpreter.process.ProcessNode;
import com.bea.bpel.state.IDBuilder;
import com.bea.bpel.utils.xml.NamespaceContextMapFactory;

import javax.xml.namespace.NamespaceContext;

import org.apache.xmlbeans.XmlCursor;

class ProcessNodeFactoryImpl implements ProcessNodeFactory {
    
    /**
     * There is one counter per factory, and each ProcessTreeCompiler makes its own factory, so IDs
     * start at "0" for each compiler.
     */
    private final IDBuilder idBuilder = new IntegerIDBuilder();
    private final BPELProcess process;
    private final EngineContext engineContext;

    public ProcessNodeFactoryImpl( BPELProcess process, EngineContext engineContext ){
        this.process = process;
        this.engineContext = engineContext;
    }

    public ProcessNode newInstance( XmlCursor cursor,
                                    DefinitionSource source,
                                    Instruction instruction,
                                    Declarations declarations,
                                    ProcessNode parentNode ) {

        // IDs follow the order of newInstance calls: the first node gets "0", the next "1", and so
        // on.
        ProcessNodeImpl node = new ProcessNodeImpl( idBuilder.generateID(), source, instruction );
        Instruction.InstructionContext instructionContext = getInstructionContext( parentNode, node, cursor, declarations );
        // The context is built first so the instruction receives its node, namespaces and
        // declarations at initialization. The node is linked to its parent only afterwards.
        node.getInstruction().initialize( cursor.getObject(), instructionContext );
        if ( parentNode != null ) {
           ((ProcessNodeImpl)parentNode).addChild( node );
        }
        return node;
    }

    private Instruction.InstructionContext getInstructionContext( ProcessNode parentNode,
                                                                  ProcessNodeImpl node,
                                                                  XmlCursor cursor,
                                                                  Declarations declarations ){
        // Namespace bindings are read at the cursor's current element, so each node gets the
        // prefixes in scope at its own element.
        NamespaceContext namespaceContext = NamespaceContextMapFactory.newInstance( cursor );
        if ( parentNode == null ){
            return new InstructionContextImpl( node, engineContext, process, namespaceContext, declarations );
        } else {
            // This relies on the parent instruction exposing, through getContext, the context it
            // was initialized with.
            Instruction.InstructionContext parentContext = parentNode.getInstruction().getContext();
            return new InstructionContextImpl( node,
                                               parentContext.getEngineContext(),
                                               parentContext.getProcess(),
                                               namespaceContext,
                                               declarations );
        }
    }

}
