package com.bea.bpel.interpreter.internal.preprocess.compiler;

import com.bea.bpel.interpreter.preprocess.CompileContext;
import com.bea.bpel.interpreter.preprocess.OrderedProcessNodeCompiler;
import com.bea.bpel.interpreter.preprocess.ProcessNodeCompiler;
import com.bea.bpel.interpreter.preprocess.ProcessNodeFactory;
import com.bea.bpel.interpreter.process.ProcessNode;

import org.apache.xmlbeans.XmlObject;

public class OrderedProcessNodeCompilerDecorator implements
    OrderedProcessNodeCompiler {
    private final ProcessNodeCompiler delegate;

    /**
     * Fixed at construction from the configuration; a lower number runs earlier in
     * OrderedCompositeCompiler.
     */
    private final int compilationOrder;

    public OrderedProcessNodeCompilerDecorator(
        ProcessNodeCompiler delegate, int compilationOrder) {
        // Checked only when assertions are enabled; otherwise a null delegate fails on the first
        // forwarded call.
        assert delegate != null;

        this.delegate = delegate;
        this.compilationOrder = compilationOrder;
    }

    @Override
    public int getCompilationOrder() {
        return this.compilationOrder;
    }

    @Override
    public void setProcessNodeFactory(
        ProcessNodeFactory processNodeFactory) {
        this.delegate.setProcessNodeFactory(processNodeFactory);
    }

    @Override
    public void initialize(XmlObject object) {
        this.delegate.initialize(object);
    }

    @Override
    public ProcessNode compile(CompileContext context) throws Exception {
        // The context is passed on as it is, so the delegate sees whatever parent node the
        // composite set.
        return this.delegate.compile(context);
    }

    @Override
    public void onCompletion() {
        this.delegate.onCompletion();
    }
}
