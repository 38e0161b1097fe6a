/*
 * Builds a runnable process from a parsed process document and its metadata. A new
 * XMLConfigurationLoader supplies both the tree compilers, which ProcessTreeCompiler applies
 * together with the context, and the lifecycle listeners, which are gathered into one composite.
 * The tree and the composite are stored on the process before the listeners are initialized, so
 * initialization sees a complete process.
 */
package com.bea.bpel.interpreter.internal.preprocess;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.compiler.ProcessMetaData;
import com.bea.bpel.interpreter.EngineContext;
import com.bea.bpel.interpreter.internal.preprocess.tree.ProcessTreeCompiler;
import com.bea.bpel.interpreter.internal.process.BPELProcessImpl;
import com.bea.bpel.interpreter.internal.program.CompositeProgramLifecycleListener;
import com.bea.bpel.interpreter.preprocess.PreprocessorContext;
import com.bea.bpel.interpreter.process.BPELProcess;
import com.bea.bpel.interpreter.program.ProgramLifecycleListener;
import com.bea.bpel.state.location.ProcessSource;

import org.oasisOpen.docs.wsbpel.x20.process.executable.ProcessDocument;

/**
 * Turns a parsed process document into a runnable process: compiles its instruction tree with the
 * compilers of preprocess.xml and those of the context, and initializes the configured program
 * lifecycle listeners.
 */
public class Preprocessor {

    /**
     * Shared by the tree compiler and the engine context of every process this instance builds.
     */
    private final PreprocessorContext context;

    public Preprocessor(PreprocessorContext context) {
        assert context != null;
        this.context = context;
    }

    public BPELProcess preprocess(ProcessReference processRef, ProcessDocument processDoc, ProcessMetaData metaData)
        throws Exception {
        // A loader is created on every call, and both the compilers and the listeners below come
        // from it.
        XMLConfigurationLoader loader = new XMLConfigurationLoader();
        final BPELProcessImpl process = new BPELProcessImpl(processRef, processDoc, metaData);

        ProcessTreeCompiler treeCompiler = new ProcessTreeCompiler(process, context, loader.getCompilers());
        process.setProcessTree(treeCompiler.compile(ProcessSource.PROCESS, processDoc));

        CompositeProgramLifecycleListener listener = new CompositeProgramLifecycleListener();
        for (ProgramLifecycleListener programLifecycleListener : loader.getProgramLifecycleListeners()) {
            listener.addListener(programLifecycleListener);
        }
        // Set before initialize, so a listener that reads it back from the process finds the
        // composite.
        process.setProgramLifecycleListener(listener);

        final EngineContext engineContext = new BPELEngineContext(context);
        // The anonymous context returns the same engine context and the same process on every
        // call.
        listener.initialize(new ProgramLifecycleListener.ProgramLifecycleListenerContext() {
            public EngineContext getEngineContext() {
                return engineContext;
            }

            public BPELProcess getProcess() {
                return process;
            }
        });
        return process;
    }
}
