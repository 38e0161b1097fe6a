/*
 * Turns a BPEL source element whose namespace belongs to a registered extension factory into a
 * process node that carries an extension assign operation. The constructor indexes the factories
 * by namespace. compile finds the factory for the element's namespace, builds a compilation
 * context from the enclosing process and the element's namespaces, and asks the factory for an
 * AssignOperation. When no factory matches or the factory returns null, the parent node is handed
 * back unchanged, so the element adds no node of its own.
 */
package com.bea.bpel.internal.compiler.extensions;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.compiler.ProcessMetaData;
import com.bea.bpel.compiler.extensions.AssignOperation;
import com.bea.bpel.compiler.extensions.CompilerExtensionFactory;
import com.bea.bpel.interpreter.instruction.Instruction;
import com.bea.bpel.interpreter.internal.instruction.assign.AssignExtensionOperation;
import com.bea.bpel.interpreter.internal.preprocess.compiler.CompilerAdapter;
import com.bea.bpel.interpreter.preprocess.CompileContext;
import com.bea.bpel.interpreter.process.BPELProcess;
import com.bea.bpel.interpreter.process.ProcessNode;
import com.bea.bpel.utils.xml.XmlObjectInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

public class ExtensionProcessNodeCompiler extends CompilerAdapter {

    // extension factories keyed by their namespace
    private Map<String, CompilerExtensionFactory> _factories = new HashMap<>();

    public ExtensionProcessNodeCompiler(List<CompilerExtensionFactory> factories) {

        // If two factories report the same namespace, the later one in the list replaces the
        // earlier, because HashMap.put overwrites.
        for (CompilerExtensionFactory factory : factories) {
            _factories.put(
                    factory.getNamespace(),
                    factory);
        }

    }

    public ProcessNode compile(CompileContext context) throws Exception { 

        // parent node must be not null
        if (context.getParentNode() == null) {
            // With no parent this returns null. The check is needed because building the
            // compilation context below goes through the parent node's instruction to reach the
            // process.
            return context.getParentNode();
        }

        // check if the namespace is one of the extensions
        QName qname = context.getSource().getName();

        // Only the namespace URI of the element name selects the factory; the local name plays no
        // part in this lookup.
        CompilerExtensionFactory factory = _factories.get(qname.getNamespaceURI());
        if (factory == null) {
            return context.getParentNode();
        }

        // compile the extension activity
        XmlObject element = context.getCursor().getObject();
        XmlObjectInfo eltInfo = new XmlObjectInfo(element);

        // construct a compilation context
        CompilerExtensionFactory.CompilationContext compilationContext = getContext(context.getParentNode().getInstruction().getContext().getProcess(), eltInfo);

        // A null result means the factory declined this element, and it is then treated like an
        // unknown namespace.
        AssignOperation extOperation = factory.compileAssignOperation(element, compilationContext);
        if (extOperation == null) {
            return context.getParentNode();
        }

        // wrap the assign operation
        Instruction operation = new AssignExtensionOperation(extOperation);

        // and return a corresponding process node
        return newProcessNode(context, operation);

    }

    /**
     * A fresh context is built for each compiled element, with the namespace map taken from that
     * element's XmlObjectInfo.
     */
    private CompilerExtensionFactory.CompilationContext getContext(BPELProcess process, XmlObjectInfo eltInfo) throws Exception {

        CompilationContextImpl context = new CompilationContextImpl();

        // init it
        context.setProcessReference(process.getProcessReference());
        context.setProcessMetaData(process.getProcessMetaData());

        // set the namespaces
        context.setNamespaces(eltInfo.getNamespaces());

        return context;

    }

    /**
     * Plain holder passed to CompilerExtensionFactory. getContext fills all three fields before
     * handing it on, and the setters store the given references as they are.
     */
    private static class CompilationContextImpl implements CompilerExtensionFactory.CompilationContext {

        private ProcessReference _processRef;

        private ProcessMetaData _processMetaData;

        private Map<String, String> _namespaces;

        public void setProcessReference(ProcessReference processRef) {
            _processRef = processRef;
        }

        public ProcessReference getProcessReference() {
            return _processRef;
        }

        public void setProcessMetaData(ProcessMetaData processMetaData) {
            _processMetaData = processMetaData;
        }

        public ProcessMetaData getProcessMetaData() {
            return _processMetaData;
        }

        public void setNamespaces(Map<String, String> namespaces) {
            _namespaces = namespaces;
        }

        public Map<String, String> getNamespaces() {
            return _namespaces;
        }
    }

}
