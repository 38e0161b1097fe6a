/*
 * Wraps a compile context and replaces only its parent node; the cursor, source and declarations
 * are read from the wrapped context on every call.
 */
package com.bea.bpel.interpreter.internal.preprocess.compiler;

import com.bea.bpel.interpreter.instruction.Declarations;
import com.bea.bpel.interpreter.preprocess.CompileContext;
import com.bea.bpel.interpreter.process.DefinitionSource;
import com.bea.bpel.interpreter.process.ProcessNode;

import org.apache.xmlbeans.XmlCursor;

public class DelegatingCompileContext implements CompileContext {
    private final ProcessNode parentNode;

    private final CompileContext delegate;

    public DelegatingCompileContext(
        ProcessNode parentNode, CompileContext delegate) {
        // The delegate is checked only when assertions are enabled; the parent node may be null.
        assert delegate != null;

        this.parentNode = parentNode;
        this.delegate = delegate;
    }

    @Override
    public XmlCursor getCursor() {
        return this.delegate.getCursor();
    }

    @Override
    public DefinitionSource getSource() {
        return this.delegate.getSource();
    }

    @Override
    public Declarations getDeclarations() {
        return this.delegate.getDeclarations();
    }

    @Override
    public ProcessNode getParentNode() {
        // This is the node given to the constructor; OrderedCompositeCompiler passes whatever the
        // previous compiler returned.
        return this.parentNode;
    }
}
