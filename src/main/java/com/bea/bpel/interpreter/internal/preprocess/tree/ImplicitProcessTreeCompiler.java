/*
 * Compiles a behaviour document read from a URL into a ProcessTree. It uses a ProcessTreeCompiler
 * built around a placeholder NullBPELProcess and the compilers that XMLConfigurationLoader
 * supplies.
 */
package com.bea.bpel.interpreter.internal.preprocess.tree;

import com.bea.bpel.interpreter.internal.preprocess.XMLConfigurationLoader;
import com.bea.bpel.interpreter.process.ProcessTree;
import com.bea.bpel.state.location.ProcessSource;

import java.io.IOException;
import java.net.URL;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

public class ImplicitProcessTreeCompiler {

    private final ProcessTreeCompiler compiler;

    public ImplicitProcessTreeCompiler(){
        // This constructor gives the node factory a null EngineContext, so every instruction
        // context in trees built here has no engine context.
        compiler = new ProcessTreeCompiler( new NullBPELProcess(),
                                            new XMLConfigurationLoader().getCompilers() );

    }

    private XmlObject parse( URL url )
        throws XmlException, IOException {
        XmlOptions options = new XmlOptions();
        // Line numbers, including those of element ends, are recorded in the parsed tree.
        options.setLoadLineNumbers( XmlOptions.LOAD_LINE_NUMBERS_END_ELEMENT );
        return XmlObject.Factory.parse( url, options );
    }

    public ProcessTree compile( ProcessSource processSource, URL behaviourURL ) {
        try {
            return compiler.compile( processSource, parse( behaviourURL ));
        } catch (Exception e) {
            // Any parse or compile failure, checked or unchecked, is wrapped in an
            // IllegalArgumentException, so callers need not declare checked exceptions.
            throw new IllegalArgumentException( e );
        }
    }
}
