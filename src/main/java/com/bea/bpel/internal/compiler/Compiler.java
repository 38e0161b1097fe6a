package com.bea.bpel.internal.compiler;

import com.bea.bpel.ContainerFactory;
import com.bea.bpel.ProcessReference;
import com.bea.bpel.compiler.CompilerException;
import com.bea.bpel.compiler.ProcessMetaData;
import com.bea.bpel.compiler.extensions.CompilerExtensionFactory;
import com.bea.bpel.internal.Text;
import com.bea.bpel.interpreter.internal.preprocess.Preprocessor;
import com.bea.bpel.interpreter.preprocess.PreprocessorContext;
import com.bea.bpel.interpreter.process.BPELProcess;

import java.io.Reader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.xmlbeans.SchemaTypeLoader;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.oasisOpen.docs.wsbpel.x20.process.executable.ProcessDocument;

/**
 * Compiler class that compiles the BPEL XML files using XMLBeans and
 * the preprocessor. It consumes the XML contents and passes it to the preprocessor
 */
public class Compiler
{
  private ContainerFactory.ContainerContext _context;
  private PreprocessorContext _preprocessorContext;
  private SchemaTypeLoader _loader;
  private XmlOptions _xmlOptions;
  
  /**
   * Constructor with ContainerContext and PreprocessorContext.
   * @param context ContainerContext
   * @param preprocessorContext PreprocessorContext
   */
  public Compiler(ContainerFactory.ContainerContext context,
          PreprocessorContext preprocessorContext)
  {
    _context = context;
    _preprocessorContext = preprocessorContext;
    // _context must be assigned first, because getLoader reads the extension factories from it.
    // The loader is built once per compiler.
    _loader = getLoader();
    _xmlOptions = new XmlOptions();
    // Records line numbers on elements, end tags included, for locating problems in the BPEL
    // source.
    _xmlOptions.setLoadLineNumbers(XmlOptions.LOAD_LINE_NUMBERS_END_ELEMENT);
  }
  
  @SuppressWarnings("unchecked")
  private SchemaTypeLoader getLoader()
  {
    List<SchemaTypeLoader> loaderList = new ArrayList<SchemaTypeLoader>();
    // The BPEL process schema always comes first. Extension loaders follow in factory order, and
    // factories that return no loader are skipped.
    loaderList.add(ProcessDocument.type.getTypeSystem());
    
    Collection<CompilerExtensionFactory> compilerExFactories =
      _context.getExtensionFactories();
    for (CompilerExtensionFactory compilerExtensionFactory :
      compilerExFactories)
    {
      SchemaTypeLoader loader = 
        compilerExtensionFactory.getSchemaTypeLoader();
      if (loader != null)
      {
        loaderList.add(loader);
      } 
    }
    
    // A single union loader lets one parse resolve both BPEL and extension element types.
    SchemaTypeLoader unioned = 
      XmlBeans.typeLoaderUnion(loaderList.toArray(new SchemaTypeLoader[] {}));
    
    return unioned;
  }
  
  /**
   * Consumes a Reader for the BPEL process, parses it. And then compiles it
   * by creating components to run it.
   * @param processRef ProcessReference
   * @param rdr Reader
   * @param md ProcessMetaData
   * @return CompiledProcess
   * @throws CompilerException
   */
  public CompiledProcess compile(ProcessReference processRef, Reader rdr, ProcessMetaData md)
  throws CompilerException
  {
    ProcessDocument processDoc = null;
    {
      try
      {
        // Parsing against ProcessDocument.type makes the cast valid. Any failure, including the
        // cast, is wrapped as a CompilerException carrying the parse message and cause.
        XmlObject xo = _loader.parse(rdr, ProcessDocument.type, _xmlOptions);
        processDoc = (ProcessDocument)xo;
      }
      catch (Exception e)
      {
        String msg = Text.COMPILER_PROCESS_PARSE_ERROR.toString(new Object[] {e.getMessage()});
        throw new CompilerException(msg, e);
      }
    }
  
    BPELProcess processDef = null;
    {
      try
      {
        // A new Preprocessor is made for each compile. Every exception it throws becomes a
        // preprocessing CompilerException that keeps the original cause.
        Preprocessor preprocessor = new Preprocessor(_preprocessorContext);
        processDef = preprocessor.preprocess(processRef, processDoc, md);
      }
      catch (Exception e)
      {
        String msg = Text.COMPILER_PROCESS_PREPROCESS_ERROR
          .toString(new Object[] { e.getMessage() });
        throw new CompilerException(msg, e);
      }
    }
    
    return new CompiledProcess(processDef);
  }
}
