/*
 * Compiles an XML element into an AssignOperation. The factory reports a namespace and a schema
 * type loader, and compileAssignOperation receives a CompilationContext that supplies the process
 * reference, its metadata and a string-to-string namespace map.
 */
package com.bea.bpel.compiler.extensions;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.compiler.CompilerException;
import com.bea.bpel.compiler.ProcessMetaData;

import java.util.Map;

import org.apache.xmlbeans.SchemaTypeLoader;
import org.apache.xmlbeans.XmlObject;

public interface CompilerExtensionFactory
{
    public String getNamespace();
    public SchemaTypeLoader getSchemaTypeLoader();

    public AssignOperation compileAssignOperation(XmlObject elt,
                    CompilationContext context)
            throws CompilerException;
    
    public interface CompilationContext 
    {
        public ProcessReference getProcessReference();
        public ProcessMetaData getProcessMetaData();
        public Map<String,String> getNamespaces();
    }
}
