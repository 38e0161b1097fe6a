/*
 * Builds the preprocessor's compiler list and program lifecycle listener list from XML resources
 * on the class path. Each resource is parsed and schema-validated with XMLBeans. Every compiler
 * and listener element then becomes an object through reflection, and compilers are wrapped so
 * they carry their compilation order. The no-argument constructor loads the standard resource.
 * Later load calls append to the same two lists without clearing them or removing duplicates, and
 * the getters return read-only views of those live lists.
 */
package com.bea.bpel.interpreter.internal.preprocess;

import com.bea.bpel.interpreter.internal.preprocess.compiler.OrderedProcessNodeCompilerDecorator;
import com.bea.bpel.interpreter.internal.preprocess.messages.PreprocessorLogLogger;
import com.bea.bpel.interpreter.preprocess.OrderedProcessNodeCompiler;
import com.bea.bpel.interpreter.preprocess.ProcessNodeCompiler;
import com.bea.bpel.interpreter.program.ProgramLifecycleListener;
import com.bea.bpel.preprocess.PreprocessDocument;
import com.bea.bpel.preprocess.TCompiler;
import com.bea.bpel.preprocess.TCompilers;
import com.bea.bpel.preprocess.TDefinition;
import com.bea.bpel.preprocess.TPreprocess;
import com.bea.bpel.preprocess.TProgramLifecycleListener;
import com.bea.bpel.preprocess.TProgramLifecycleListeners;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;

public class XMLConfigurationLoader {
    /**
     * The name is relative, so Class.getResourceAsStream looks for it in this class's own package
     * directory.
     */
    private static final String STANDARD_CONFIG_FILE = "preprocess.xml";

    /**
     * Compilers are kept in load order; OrderedCompositeCompiler copies this collection and sorts
     * it by compilation order.
     */
    private final Collection<OrderedProcessNodeCompiler> compilers =
        new ArrayList<>();
    /**
     * Listeners keep the order in which they appear across all the resources that were loaded.
     */
    private final List<ProgramLifecycleListener> programLifecycleListeners =
        new ArrayList<>();

    /**
     * If the standard resource fails to load, the constructor throws an unchecked exception, so no
     * loader is created without it.
     */
    public XMLConfigurationLoader() {
        load(STANDARD_CONFIG_FILE);
    }

    /**
     * Resources load one after another; if one throws, the resources before it stay loaded and the
     * ones after it are skipped.
     */
    public void load(String... resourceNames) {
        for (String resourceName : resourceNames) {
            load(resourceName);
        }
    }

    public void load(String resourceName) {
        try {
            // A name without a leading slash is resolved relative to this class's package, for
            // example preprocess.xml under com/bea/bpel/interpreter/internal/preprocess/.
            InputStream is =
                XMLConfigurationLoader.class.getResourceAsStream(resourceName);
            // A missing resource becomes a FileNotFoundException, and the IOException handler
            // below wraps it in a PreprocessorException.
            if (is == null) {
                throw new FileNotFoundException(
                    PreprocessorLogLogger.raiseResourceNotFoundLoggable(resourceName).getMessage());
            }

            List<String> errors = new ArrayList<>();
            XmlOptions options = new XmlOptions();
            options.setErrorListener(errors);
            // Line numbers are stored in the parsed XML, so loaded objects can be traced back to
            // their place in the resource.
            options.setLoadLineNumbers();

            PreprocessDocument doc;
            try {
                doc = PreprocessDocument.Factory.parse(
                    is, options);
            } finally {
                // The stream is closed in finally, so it is released even when parsing throws.
                is.close();
            }

            // A validation failure throws IllegalArgumentException. None of the handlers below
            // catches it, so it reaches the caller unwrapped.
            if (!doc.validate(options)) {
                throw new IllegalArgumentException(
                    PreprocessorLogLogger.raiseResourceInvalidLoggable(resourceName).getMessage());
                // TODO: Print errors for each validation problem.
            }

            TPreprocess preprocess = doc.getPreprocess();

            // Both sections are optional in the document, and an absent section adds nothing.
            if (preprocess.isSetCompilers()) {
                loadCompilers(preprocess.getCompilers());
            }

            if (preprocess.isSetProgramLifecycleListeners()) {
                loadProgramLifecycleListeners(
                    preprocess.getProgramLifecycleListeners());
            }
        } catch (XmlException e) {
            // Checked parsing, I/O and reflection failures are all rethrown unchecked as
            // PreprocessorException, with the original exception passed in.
            throw new PreprocessorException(e);
        } catch (IOException e) {
            throw new PreprocessorException(e);
        } catch (ClassNotFoundException e) {
            throw new PreprocessorException(e);
        } catch (NoSuchMethodException e) {
            throw new PreprocessorException(e);
        } catch (InstantiationException e) {
            throw new PreprocessorException(e);
        } catch (IllegalAccessException e) {
            throw new PreprocessorException(e);
        } catch (InvocationTargetException e) {
            throw new PreprocessorException(e);
        }
    }

    /**
     * The view is read-only: later load calls show through it, but callers cannot add or remove
     * compilers.
     */
    public Collection<OrderedProcessNodeCompiler> getCompilers() {
        return Collections.unmodifiableCollection(this.compilers);
    }

    private void loadCompilers(TCompilers tCompilers)
        throws ClassNotFoundException, NoSuchMethodException,
               InstantiationException, IllegalAccessException,
               InvocationTargetException {
        for (TCompiler tCompiler : tCompilers.getCompilerArray()) {
            ProcessNodeCompiler compiler = newInstance(tCompiler);
            // The configured order is converted to int and attached through the decorator, so the
            // compiler itself does not hold its position.
            this.compilers.add(
                new OrderedProcessNodeCompilerDecorator(
                    compiler, tCompiler.getCompilationOrder().intValue()));
        }
    }

    public List<ProgramLifecycleListener> getProgramLifecycleListeners() {
        return Collections.unmodifiableList(this.programLifecycleListeners);
    }

    private void loadProgramLifecycleListeners(
        TProgramLifecycleListeners tProgramLifecycleListeners)
            throws ClassNotFoundException, NoSuchMethodException,
                   InstantiationException, IllegalAccessException,
                   InvocationTargetException {
        // TODO: How to validate a Class implements ProgramLifecycleListener?
        for (TProgramLifecycleListener tProgramLifecycleListener :
                tProgramLifecycleListeners.getProgramLifecycleListenerArray()) {
            ProgramLifecycleListener listener =
                newInstance(tProgramLifecycleListener);
            this.programLifecycleListeners.add(listener);
        }
    }

    @SuppressWarnings("unchecked")
    private <T> T newInstance(TDefinition definition)
        throws ClassNotFoundException, IllegalAccessException,
               InstantiationException, NoSuchMethodException,
               InvocationTargetException {
        // The class is looked up by its fully qualified name with Class.forName, using this
        // class's loader, and is initialized.
        Class<T> clazz =
            (Class<T>) Class.forName(definition.getClassName());
        try {
            // The constructor parameter type follows the definition: listener definitions use
            // TProgramLifecycleListener and all others use TCompiler, which is the type
            // MatcherCompiler's constructor accepts.
            Class<?> definitionType =
                definition instanceof TProgramLifecycleListener
                    ? TProgramLifecycleListener.class : TCompiler.class;
            Constructor<T> constructor =
                clazz.getConstructor(definitionType);
            // getConstructor finds only public constructors. An exception thrown inside the
            // constructor surfaces as InvocationTargetException and does not trigger the fallback.
            return constructor.newInstance(definition);
        } catch (NoSuchMethodException ex) {
            // The fallback is a public no-argument constructor, used when no constructor takes the
            // definition; if that is missing too, NoSuchMethodException propagates.
            Constructor<T> constructor =
                clazz.getConstructor();
            return constructor.newInstance();
        }
    }
}
