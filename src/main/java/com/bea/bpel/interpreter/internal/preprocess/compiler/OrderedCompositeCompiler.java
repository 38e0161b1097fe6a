/*
 * Runs a set of ordered compilers as one compiler, sorted in ascending compilation order when it
 * is constructed. Factory setting, initialize and onCompletion are forwarded to each compiler in
 * that order. Compilation threads a parent node through the chain, so each compiler sees the node
 * returned by the compiler before it as its parent.
 */
package com.bea.bpel.interpreter.internal.preprocess.compiler;

import com.bea.bpel.interpreter.preprocess.CompileContext;
import com.bea.bpel.interpreter.preprocess.OrderedProcessNodeCompiler;
import com.bea.bpel.interpreter.preprocess.ProcessNodeCompiler;
import com.bea.bpel.interpreter.preprocess.ProcessNodeFactory;
import com.bea.bpel.interpreter.process.ProcessNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.xmlbeans.XmlObject;

public class OrderedCompositeCompiler implements ProcessNodeCompiler {
    private static class CompilerComparator
        implements Comparator<OrderedProcessNodeCompiler> {
        @Override
        public int compare(OrderedProcessNodeCompiler compiler1,
                           OrderedProcessNodeCompiler compiler2) {
            // The result is negative when compiler1 should run first; for example, orders 5 and 10
            // give -5.
            return compiler1.getCompilationOrder() -
                compiler2.getCompilationOrder();
        }
    }

    private static final Comparator<OrderedProcessNodeCompiler> COMPARATOR =
        new CompilerComparator();

    /**
     * A private copy, so later changes to the collection passed in do not affect the order used
     * here.
     */
    private final List<OrderedProcessNodeCompiler> compilers =
        new ArrayList<OrderedProcessNodeCompiler>();

    public OrderedCompositeCompiler(
        Collection<OrderedProcessNodeCompiler> compilers) {
        assert compilers != null;

        this.compilers.addAll(compilers);
        // Collections.sort is stable, so compilers with equal order keep the iteration order of
        // the collection passed in, such as load order from XMLConfigurationLoader.
        Collections.sort(this.compilers, COMPARATOR);
    }

    @Override
    public void setProcessNodeFactory(
        ProcessNodeFactory processNodeFactory) {
        for (ProcessNodeCompiler compiler : this.compilers) {
            compiler.setProcessNodeFactory(processNodeFactory);
        }
    }

    @Override
    public void initialize(XmlObject object) {
        for (ProcessNodeCompiler compiler : this.compilers) {
            compiler.initialize(object);
        }
    }

    @Override
    public ProcessNode compile(CompileContext context) throws Exception {
        // With no compilers the loop is skipped and the context's original parent node is returned
        // unchanged.
        ProcessNode returnNode = context.getParentNode();
        for (ProcessNodeCompiler compiler : this.compilers) {
            // For example, with orders 1 and 2: compiler 1 gets the context's parent P and returns
            // A, compiler 2 gets A as its parent and returns B, and B is the result.
            CompileContext delegateContext =
                new DelegatingCompileContext(
                    returnNode, context);
            // Whatever this call returns, including null, becomes the next compiler's parent.
            returnNode = compiler.compile(delegateContext);
        }
        return returnNode;
    }

    @Override
    public void onCompletion() {
        for (ProcessNodeCompiler compiler : this.compilers) {
            compiler.onCompletion();
        }
    }
}
