/*
 * Walks a BPEL XML document token by token and turns its elements into a ProcessTree. At each
 * element start it derives declarations from the enclosing element's declarations and builds a
 * DefinitionSource. It then asks an OrderedCompositeCompiler for a node under the current parent;
 * the node factory set on that compiler creates the nodes and links them to their parents. Two
 * stacks keep the parent node and the declarations in step with element nesting. The compiler is
 * initialized with the document before the walk and notified through onCompletion after it.
 */
package com.bea.bpel.interpreter.internal.preprocess.tree;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.interpreter.correlation.CorrelationSetDefinition;
import com.bea.bpel.interpreter.instruction.Declarations;
import com.bea.bpel.interpreter.internal.preprocess.BPELEngineContext;
import com.bea.bpel.interpreter.internal.preprocess.compiler.OrderedCompositeCompiler;
import com.bea.bpel.interpreter.internal.preprocess.declarations.DeclarationsFactory;
import com.bea.bpel.interpreter.internal.process.ProcessNodeImpl;
import com.bea.bpel.interpreter.internal.process.ProcessTreeImpl;
import com.bea.bpel.interpreter.preprocess.CompileContext;
import com.bea.bpel.interpreter.preprocess.OrderedProcessNodeCompiler;
import com.bea.bpel.interpreter.preprocess.PreprocessorContext;
import com.bea.bpel.interpreter.preprocess.ProcessNodeCompiler;
import com.bea.bpel.interpreter.process.BPELProcess;
import com.bea.bpel.interpreter.process.DefinitionSource;
import com.bea.bpel.interpreter.process.ProcessNode;
import com.bea.bpel.interpreter.process.ProcessTree;
import com.bea.bpel.interpreter.variable.VariableDefinition;
import com.bea.bpel.messaging.PartnerLinkReference;
import com.bea.bpel.state.location.ProcessSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

public class ProcessTreeCompiler {

    /**
     * Input to the compiler for one element. The parent node is null for the first element, and
     * also beneath any element for which the compiler returned null, because that null is pushed
     * as the parent.
     */
    private static class CompileContextImpl implements CompileContext {

        private final XmlCursor cursor;
        private final DefinitionSource source;
        private final Declarations declarations;
        private final ProcessNode parentNode;

        private CompileContextImpl( XmlCursor cursor,
                                    DefinitionSource source,
                                    Declarations declarations,
                                    ProcessNode parentNode ) {
            this.cursor = cursor;
            this.source = source;
            this.declarations = declarations;
            this.parentNode = parentNode;
        }

        public XmlCursor getCursor() {
            return cursor;
        }

        public DefinitionSource getSource() {
            return source;
        }

        public Declarations getDeclarations() {
            return declarations;
        }

        public ProcessNode getParentNode() {
            return parentNode;
        }
    }

    /**
     * Base of the declarations stack, so the outermost element's declarations are derived from
     * empty, immutable collections.
     */
    private static final Declarations EMPTY_DECLARATIONS = new Declarations() {

        public Map<String, VariableDefinition> getVariables() {
            return Collections.emptyMap();
        }

        public Set<String> getLinks() {
            return Collections.emptySet();
        }

        public Map<String, CorrelationSetDefinition> getCorrelationSets() {
            return Collections.emptyMap();
        }

        public Map<String, PartnerLinkReference> getPartnerLinks() {
            return Collections.emptyMap();
        }
    };

    /**
     * The content of a literal is data, not process, so it is not compiled.
     */
    private static final QName LITERAL = new QName( BPELConstants.NAME_PROCESS.getNamespaceURI(), "literal" );

    private final DeclarationsFactory declarationsFactory = new DeclarationsFactory();
    private final ProcessNodeCompiler compiler;
    private final DefinitionSourceFactory sourceFactory = new DefinitionSourceFactory();

    /**
     * Uses only the given compilers and passes a null EngineContext to the node factory, as
     * ImplicitProcessTreeCompiler relies on.
     */
    ProcessTreeCompiler( BPELProcess process, Collection<OrderedProcessNodeCompiler> compilers ) {
        assert( process != null );
        assert( compilers != null );
        compiler = new OrderedCompositeCompiler( compilers );
        compiler.setProcessNodeFactory( new ProcessNodeFactoryImpl( process, null ) );
    }

    public ProcessTreeCompiler( BPELProcess process, PreprocessorContext context, Collection<OrderedProcessNodeCompiler> compilers ){
        assert( process != null );
        assert( context != null );
        assert( compilers != null );
        // The combined list holds the supplied compilers followed by those from the preprocessor
        // context.
        compiler = new OrderedCompositeCompiler( getAllCompilers(compilers, context) );
        compiler.setProcessNodeFactory( new ProcessNodeFactoryImpl( process, new BPELEngineContext(context) ) );
    }

    private static Collection<OrderedProcessNodeCompiler> getAllCompilers(Collection<OrderedProcessNodeCompiler> compilers, PreprocessorContext context) {
        Collection<OrderedProcessNodeCompiler> allCompilers = new ArrayList<OrderedProcessNodeCompiler>();
        allCompilers.addAll(compilers);
        allCompilers.addAll( context.getProcessNodeCompilers() );
        return allCompilers;
    }

    public ProcessTree compile( ProcessSource processSource, XmlObject object )
        throws Exception {
        // The cursor is disposed in the finally block even if initialization, the walk or
        // onCompletion throws.
        XmlCursor cursor = object.newCursor();
        try {
            compiler.initialize( object );
            // traverse returns the first non-null node compiled; the cast requires the factory to
            // have made it as a ProcessNodeImpl.
            ProcessNodeImpl node = (ProcessNodeImpl) traverse( cursor );
            compiler.onCompletion();
            return new ProcessTreeImpl( processSource, getRootNode( node ) );
        } finally {
            cursor.dispose();
        }
    }

    /**
     * Follows parent links up to the node with no parent and returns it; a null input is returned
     * unchanged.
     */
    private static ProcessNodeImpl getRootNode( ProcessNodeImpl node ) {
        if ( node == null ){
            return node;
        } else {
            ProcessNode check = node;
            while( check.getParent() != null ) {
                check = check.getParent();
            }
            // cast should be fine here
            return(ProcessNodeImpl) check;
        }
    }

    private ProcessNode traverse( XmlCursor cursor )
        throws Exception {

        final Stack<ProcessNode> parentNodeStack = new Stack<ProcessNode>();
        // The null base means the first element compiles with no parent node.
        parentNodeStack.push( null );
        final Stack<Declarations> declarationsStack = new Stack<Declarations>();
        declarationsStack.push( EMPTY_DECLARATIONS );
        ProcessNode rootNode = null;
        // Every token is visited in document order, except the content of a literal. Only element start and end tokens change the
        // stacks; all others just advance. Each start pushes to both stacks and each end pops
        // both, so the stacks mirror element nesting.
        while( cursor.hasNextToken() ) {
            if ( cursor.currentTokenType().isStart() ) {
                // Each element's declarations are derived from the enclosing element's. They are
                // pushed so the element's children see them as their enclosing declarations.
                Declarations declarations = declarationsFactory.newInstance( cursor, declarationsStack.peek() );
                declarationsStack.push( declarations );
                DefinitionSource source = sourceFactory.newInstance( cursor );
                ProcessNode node = compiler.compile( new CompileContextImpl( cursor,
                                                                             source,
                                                                             declarations,
                                                                             parentNodeStack.peek() ) );
                // Only the first non-null node is kept. Elements that compile to null still push
                // null, so the stacks stay balanced.
                if ( rootNode == null ) {
                    rootNode = node;
                }
                parentNodeStack.push( node );
                if ( LITERAL.equals( cursor.getName() ) ) {
                    // Skipped to its end token, which the next turn pops.
                    cursor.toEndToken();
                    // Leaving out toNextToken is what keeps the stacks balanced; stepping past the
                    // end token would leave the literal's entries pushed.
                    continue;
                }
            } else if ( cursor.currentTokenType().isEnd() ) {
                parentNodeStack.pop();
                declarationsStack.pop();
            }
            cursor.toNextToken();
        }
        // The assertion runs only when assertions are enabled. Otherwise a document that yields no
        // node returns null, and compile builds a tree with a null root.
        assert( rootNode != null ) : "No root node created";
        return rootNode;
    }
}
