/*
 * Hands a CompilerExtensionFactory for the urn:jobs:ext namespace to the example's compiler, then
 * runs jobs/extension once and checks the output. The factory compiles each extension element into
 * an AssignOperation that reads one variable at run time and writes that value's text, in upper
 * case, to another. The tests check a normal run and the standard fault raised when the input has
 * no value.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bea.bpel.compiler.extensions.AssignOperation;
import com.bea.bpel.compiler.extensions.CompilerExtensionFactory;
import com.bea.bpel.compiler.extensions.EvaluationException;

import java.util.Collections;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaTypeLoader;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * extensionAssignOperation through a CompilerExtensionFactory handed in by the caller, on
 * jobs/extension.
 */
class ExtensionAssignTest {

    private static String out;

    /**
     * Compiles &lt;ext:upperCase from="VAR.PART" to="VAR.PART"/&gt;: the output takes the text of
     * the input in upper case.
     */
    static final class UpperCaseFactory implements CompilerExtensionFactory {

        public String getNamespace() {
            return "urn:jobs:ext";
        }

        public SchemaTypeLoader getSchemaTypeLoader() {
            return null;
        }

        public AssignOperation compileAssignOperation(XmlObject elt, CompilationContext context) {
            // The attributes are read at compile time and captured as finals, so each compiled
            // operation keeps its own from and to.
            XmlCursor cursor = elt.newCursor();
            final String from = cursor.getAttributeText(new QName("from"));
            final String to = cursor.getAttributeText(new QName("to"));
            cursor.dispose();
            return new AssignOperation() {
                // The one variable the operation reads, named as the from attribute writes it, for
                // example VAR.PART.
                public Set<String> getInputVars() {
                    return Collections.singleton(from);
                }

                public String getOutputVar() {
                    return to;
                }

                // Both flags are false, so the operation is reported as one that writes its output
                // variable.
                public boolean isReadOnly() {
                    return false;
                }

                public boolean isInPlaceUpdate() {
                    return false;
                }

                public Object evaluate(AssignOperationContext context) throws EvaluationException {
                    // An XmlObject gives its text content and anything else its string form; an
                    // input whose text is go gives GO, as the first test expects.
                    Object value = context.getVariableValue(from);
                    return (value instanceof XmlObject ? text((XmlObject) value) : String.valueOf(value)).toUpperCase();
                }
            };
        }
    }

    /**
     * Reads the whole text under the value through a cursor that is disposed in finally, even if
     * reading fails.
     */
    private static String text(XmlObject value) {
        XmlCursor cursor = value.newCursor();
        try {
            return cursor.getTextValue();
        } finally {
            cursor.dispose();
        }
    }

    @BeforeAll
    static void run() throws Exception {
        // The single factory travels through ExampleRun to the container, which hands it to the
        // compiler when the process is deployed.
        out = ExampleRun.run("src/test/resources/jobs/extension",
                Collections.<CompilerExtensionFactory>singletonList(new UpperCaseFactory()));
    }

    @Test
    void extensionOperationRunsTheFactorysOperation() {
        assertTrue(out.contains("deployed extension"), out);
        assertTrue(out.contains("Response out=<out>GO</out>"), out);
    }

    @Test
    void anInputWithoutValueIsASubLanguageFault() {
        // The unset request reads an input with no value, which ends the instance with the
        // standard subLanguageExecutionFault.
        assertTrue(out.matches("(?s).*> unset client run go.xml timeout=3\nfault \\[instance \\S+\\] "
                + "\\{http://docs.oasis-open.org/wsbpel/2.0/process/executable\\}subLanguageExecutionFault .*"), out);
    }
}
