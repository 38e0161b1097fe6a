package com.bea.bpel.interpreter.internal.expression.scripting;

import com.bea.bpel.interpreter.expression.function.FunctionResolver;
import com.bea.bpel.interpreter.expression.scripting.ScriptingLanguageExpression;
import com.bea.bpel.interpreter.expression.variable.VariableResolver;
import com.bea.bpel.interpreter.process.BPELProcess;
import com.bea.bpel.interpreter.program.StackFrame;

import javax.xml.namespace.NamespaceContext;

/**
 * Evaluation context implementation that passes information to sub-language scripts.
 *
 */
public class EvaluationContextImpl implements ScriptingLanguageExpression.EvaluationContext {
    /**
     * Plain holder. Values are stored as passed, without null checks or copies.
     */
    private final StackFrame activeFrame;
    private final Object contextNode;
    private final FunctionResolver functionResolver;
    private final VariableResolver variableResolver;
    private final NamespaceContext namespaceContext;
    /**
     * No setter is shown, so this keeps its constructor value like the final fields.
     */
    private BPELProcess process;

    /**
     * Creates an evaluation context implementation for a
     * activeFrame and context node.
     *
     * @param activeFrame           the active frame, or
     *                              <code>null</code> when no
     *                              context currently executes in
     *                              the active frame and it is
     *                              merely used for resolving
     *                              variable names
     * @param contextNode           the context node for resolving
     *                              relative XPath expressions, or
     *                              <code>null</code> for absolute
     *                              XPath expressions
     * @param functionResolver      the function resolver that
     *                              allows mapping sub-language
     *                              functions
     * @param variableResolver      the variable resolver that
     *                              allows mapping sub-language
     *                              variables
     * @param namespaceContext      the namespace context that
     *                              allows mapping prefixes to
     *                              namespace URIs
     * @param process               the BPEL process
     */
    public EvaluationContextImpl(final StackFrame activeFrame, final Object contextNode,
                                 final FunctionResolver functionResolver,
                                 final VariableResolver variableResolver,
                                 final NamespaceContext namespaceContext,
                                 final BPELProcess process) {
        // A null context node makes the Jaxen expression evaluate against an empty XmlObject. Null
        // resolvers fall back to the standard XPath functions and to null variable values.
        this.activeFrame = activeFrame;
        this.contextNode = contextNode;
        this.functionResolver = functionResolver;
        this.variableResolver = variableResolver;
        this.namespaceContext = namespaceContext;
        this.process = process;
    }

    public StackFrame getActiveFrame() {
        return this.activeFrame;
    }

    public Object getContextNode() {
        return this.contextNode;
    }

    public FunctionResolver getFunctionResolver() {
        return this.functionResolver;
    }

    public VariableResolver getVariableResolver() {
        return this.variableResolver;
    }

    /**
     * Must not be null for the Jaxen expression, whose namespace adapter asserts a non-null
     * delegate.
     */
    public NamespaceContext getNamespaceContext() {
        return this.namespaceContext;
    }

    public BPELProcess getProcess() {return this.process;}

}
