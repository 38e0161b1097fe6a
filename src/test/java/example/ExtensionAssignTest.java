package example;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bea.bpel.compiler.extensions.AssignOperation;
import com.bea.bpel.compiler.extensions.CompilerExtensionFactory;
import com.bea.bpel.compiler.extensions.EvaluationException;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.apache.xmlbeans.SchemaTypeLoader;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlCursor;
import org.junit.jupiter.api.Test;

/**
 * J11 extensionAssignOperation through a CompilerExtensionFactory handed in by the caller.
 */
class ExtensionAssignTest {

    private static final String DIR = "src/test/resources/jobs/extension";

    /**
     * Compiles &lt;ext:upperCase from="VAR.PART" to="VAR.PART"/&gt;: the output takes the input in
     * upper case.
     */
    static final class UpperCaseFactory implements CompilerExtensionFactory {

        public String getNamespace() {
            return "urn:jobs:ext";
        }

        public SchemaTypeLoader getSchemaTypeLoader() {
            return null;
        }

        public AssignOperation compileAssignOperation(XmlObject elt, CompilationContext context) {
            XmlCursor cursor = elt.newCursor();
            final String from = cursor.getAttributeText(new javax.xml.namespace.QName("from"));
            final String to = cursor.getAttributeText(new javax.xml.namespace.QName("to"));
            cursor.dispose();
            return new AssignOperation() {
                public Set<String> getInputVars() {
                    return Collections.singleton(from);
                }

                public String getOutputVar() {
                    return to;
                }

                public boolean isReadOnly() {
                    return false;
                }

                public boolean isInPlaceUpdate() {
                    return false;
                }

                public Object evaluate(AssignOperationContext context) throws EvaluationException {
                    Object value = context.getVariableValue(from);
                    String text = value instanceof XmlObject ? XmlCursorText.of((XmlObject) value) : String.valueOf(value);
                    return text.toUpperCase();
                }
            };
        }
    }

    /** The text content of a value. */
    static final class XmlCursorText {
        static String of(XmlObject value) {
            XmlCursor cursor = value.newCursor();
            try {
                return cursor.getTextValue();
            } finally {
                cursor.dispose();
            }
        }
    }

    private static List<CompilerExtensionFactory> factories() {
        return Collections.<CompilerExtensionFactory>singletonList(new UpperCaseFactory());
    }

    @Test
    void extensionOperationRunsTheFactorysOperation() throws Exception {
        String out = ExampleRun.run(DIR, factories());
        assertTrue(out.contains("deployed extension"), out);
        assertTrue(out.contains("Response out=<out>GO</out>"), out);
    }
}
