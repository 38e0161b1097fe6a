/*
 * Builds the process metadata from the .wsdl files of one directory, parsed in file name order.
 * Their definitions go to WsdlMetaData for lookup of messages, port types and partner link types.
 * Every schema inside each file's first types element is extracted and all of them are compiled
 * together into one type loader. That loader is layered over the XML Schema built-in types and the
 * process schema's types. Example hands the result to both the validator and the deployer, along
 * with the optional step listener that Example reads back for each request.
 */
package example;

import com.bea.bpel.compiler.ProcessMetaData;
import com.bea.bpel.listener.ProcessStepListener;
import com.bea.bpel.utils.wsdl.WsdlMetaData;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.xmlbeans.SchemaTypeLoader;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.impl.xb.xsdschema.SchemaDocument;
import org.oasisOpen.docs.wsbpel.x20.process.executable.ProcessDocument;
import org.xmlsoap.schemas.wsdl.DefinitionsDocument;
import org.xmlsoap.schemas.wsdl.TDefinitions;

/**
 * The host's part of the process metadata: the WSDL documents of a directory, indexed by the
 * project's WsdlMetaData, and the schemas of their types compiled into one type loader.
 */
public class ExampleMetaData extends WsdlMetaData implements ProcessMetaData {

    /**
     * The compiled schemas unioned with the built-in loader, or the built-in loader alone when no
     * WSDL has schemas.
     */
    private final SchemaTypeLoader schemaTypeLoader;
    private final ProcessStepListener processStepListener;

    private ExampleMetaData(List<TDefinitions> definitions, SchemaTypeLoader schemaTypeLoader,
                            ProcessStepListener processStepListener) {
        super(definitions);
        this.schemaTypeLoader = schemaTypeLoader;
        this.processStepListener = processStepListener;
    }

    /**
     * Reads every *.wsdl of the directory; the step listener may be null.
     */
    public static ExampleMetaData load(File dir, ProcessStepListener processStepListener) throws Exception {
        List<TDefinitions> definitions = new ArrayList<TDefinitions>();
        List<XmlObject> schemas = new ArrayList<XmlObject>();
        File[] files = dir.listFiles((d, name) -> name.endsWith(".wsdl"));
        // Sorted so that definitions are added in file name order.
        java.util.Arrays.sort(files);
        for (File file : files) {
            TDefinitions definition = DefinitionsDocument.Factory.parse(file).getDefinitions();
            definitions.add(definition);
            // Only the first types element of a definition is read.
            if (definition.sizeOfTypesArray() > 0) {
                XmlCursor cursor = definition.getTypesArray(0).newCursor();
                // Each child of the types element is taken as one schema document.
                for (boolean found = cursor.toFirstChild(); found; found = cursor.toNextSibling()) {
                    // The schema keeps the namespace declarations it inherits from the WSDL.
                    Map<String, String> namespaces = new HashMap<String, String>();
                    // Collects every prefix in scope at the schema, including those declared on
                    // the WSDL definitions, so prefixed type references in the extracted text
                    // still resolve.
                    cursor.getAllNamespaces(namespaces);
                    schemas.add(SchemaDocument.Factory.parse(cursor.xmlText(),
                            new XmlOptions().setLoadAdditionalNamespaces(namespaces)));
                }
                cursor.dispose();
            }
        }
        // XML Schema built-in types plus the types of the WS-BPEL process schema.
        SchemaTypeLoader builtIn = XmlBeans.typeLoaderUnion(new SchemaTypeLoader[] {
                XmlBeans.getBuiltinTypeSystem(), ProcessDocument.type.getTypeSystem() });
        // All schemas are compiled in one call against the built-in loader, so they may refer to
        // one another and to built-in types; a schema error makes load throw.
        SchemaTypeLoader loader = schemas.isEmpty() ? builtIn : XmlBeans.typeLoaderUnion(new SchemaTypeLoader[] {
                XmlBeans.compileXsd(schemas.toArray(new XmlObject[0]), builtIn, null), builtIn });
        return new ExampleMetaData(definitions, loader, processStepListener);
    }

    public String getSchedulerPolicy() {
        return null;
    }

    public SchemaTypeLoader getSchemaTypeLoader() {
        return schemaTypeLoader;
    }

    public ProcessStepListener getProcessStepListener() {
        return processStepListener;
    }
}
