package com.bea.bpel.interpreter.preprocess;

public interface OrderedProcessNodeCompiler extends ProcessNodeCompiler
{
    /**
     * Gives an int rank for sorting compilers; ties are not broken here.
     */
    int getCompilationOrder();
}
