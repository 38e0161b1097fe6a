package com.bea.bpel.interpreter.internal.preprocess.compiler.bean;

import com.bea.bpel.interpreter.instruction.Instruction;
import com.bea.bpel.interpreter.internal.preprocess.compiler.CompilerAdapter;
import com.bea.bpel.interpreter.internal.preprocess.compiler.DelegatingCompileContext;
import com.bea.bpel.interpreter.preprocess.CompileContext;
import com.bea.bpel.interpreter.process.ProcessNode;

import java.util.List;

/**
 * A compiler that decomposes the specified activity into a series of
 * instructions constructed from bean definitions.
 */
public abstract class InstructionBeanCompiler
    extends CompilerAdapter {

    /**
     * Compiles the specified source into compiled process node(s) of
     * type <code>Instruction</code>. This implementation constructs one
     * <code>Instruction</code> for each bean factory provided and
     * chains them together in order.
     * <p/>
     * For example, if two instruction definitions are provided, the
     * following node structure will result:
     * <pre>
     *     +------------------+
     *     |   Parent Node    |
     *     +------------------+
     *                \
     *                 \
     *                  \
     *             +-------------+      +-------------+
     *             | Instruction |----->| Instruction |
     *             +-------------+      +-------------+
     * </pre>
     *
     * @param context The compilation context that provides access to the
     *                current instruction location that is being compiled.
     * @return The last process node in the chain, or the parent node if
     *         no bean factories are provided.
     * @throws NullPointerException     If the context is <code>null</code>.
     */
    public final ProcessNode compile(final CompileContext context)
        throws Exception {
        // The chain starts at the parent. With no factories the parent is returned unchanged.
        ProcessNode returnNode = context.getParentNode();

        // Factory order is chain order: each new instruction goes after the one built before it.
        for (BeanFactory<Instruction> beanFactory : getBeanFactories(context)) {

            // Each compile builds a fresh instruction, so compiled nodes never share an instance.
            Instruction instruction = beanFactory.newInstance();

            // Wrapping the outer context with the previous node is what links the chain. Each new
            // node is created under the last one rather than under the original parent.
            CompileContext delegateContext =
                new DelegatingCompileContext(returnNode, context);
            returnNode = newProcessNode(delegateContext, instruction);
        }

        return returnNode;
    }

    /**
     * Subclasses must implement this method and provide the bean factories
     * of the instructions to be created.
     *
     * @param context The compilation context.
     * @return The bean factories of the instructions to be created.
     */
    protected abstract List<BeanFactory<Instruction>> getBeanFactories(
        CompileContext context);
}
