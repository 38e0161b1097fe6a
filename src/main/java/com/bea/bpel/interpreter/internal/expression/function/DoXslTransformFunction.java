/*
 * Implements doXslTransform. The first argument is a stylesheet location and the second is the
 * node-set to transform. Any further arguments come in name/value pairs that are passed to the
 * stylesheet as parameters. On each call the stylesheet is loaded through the context class loader
 * and compiled, the source is narrowed to a single element, and the transform writes into a
 * DOMResult whose node is returned.
 */
package com.bea.bpel.interpreter.internal.expression.function;

import com.bea.bpel.interpreter.exception.SubLanguageExecutionFaultException;
import com.bea.bpel.interpreter.exception.XsltInvalidSourceRootNodesException;
import com.bea.bpel.interpreter.exception.XsltInvalidSourceTypeException;
import com.bea.bpel.interpreter.exception.XsltStylesheetNotFoundException;
import com.bea.bpel.interpreter.expression.function.Function;
import com.bea.bpel.interpreter.expression.scripting.ScriptingException;
import com.bea.bpel.interpreter.program.StackFrame;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * An implementation of the BPEL function bpws:doXslTransform().
 * <p>
 * TODO: Deal with xsl:import and xsl:include statement URIs.
 * </p>
 */
class DoXslTransformFunction implements Function {
  /**
   * The accepted source types, reported in XsltInvalidSourceTypeException when the second argument
   * matches none of them.
   */
  private static final Class[] SUPPORTED_TYPES =
    new Class[] { Element.class, Document.class, NodeList.class, List.class };

  public Object evaluate(final StackFrame activeFrame,
                         final List arguments) throws ScriptingException {
    assert arguments != null;
    assert arguments.size() >= 2;
    // An even count means the arguments after the first two form complete name/value pairs; for
    // example, four arguments give one parameter.
    assert arguments.size() % 2 == 0;

    final String stylesheetUri = (String)arguments.get(0);
    final Source inputSource = getInputSource(arguments.get(1));
    // Parameters are gathered into a map, so a name repeated in the argument list keeps only its
    // last value.
    final Map<String, Object> parameters = getParameters(arguments);
    // No node is set on the DOMResult, so the transformer creates the result node itself.
    final DOMResult result = new DOMResult();

    try {
      // The stylesheet is read and compiled again on every call; nothing is cached between
      // evaluations.
      final Templates templates = getStylesheetTemplate(stylesheetUri);
      final Transformer transformer = templates.newTransformer();

      for (Map.Entry<String, Object> parameter : parameters.entrySet()) {
        transformer.setParameter(parameter.getKey(), parameter.getValue());
      }

      transformer.transform(inputSource,
                            result);
    } catch (TransformerException e) {
      // Only TransformerException is wrapped. The stylesheet-not-found and invalid-source
      // exceptions thrown by the helpers pass through as they are.
      throw new SubLanguageExecutionFaultException(e);
    }

    // Because no node was supplied, JAXP leaves a newly created Document here as the result root.
    return result.getNode();
  }


  /**
   * The URI is resolved as a class-path resource rather than as a URL. It is also passed as the
   * StreamSource system id.
   */
  private Templates getStylesheetTemplate(final String stylesheetUri) throws TransformerConfigurationException {
    final InputStream is = Thread.currentThread().getContextClassLoader().getResourceAsStream(stylesheetUri);

    // A missing resource is reported before any TransformerFactory work is done.
    if (is == null) {
      throw new XsltStylesheetNotFoundException(stylesheetUri);
    }

    try {
      return TransformerFactory.newInstance().newTemplates(new StreamSource(is,
                                                                            stylesheetUri));
    } finally {
      // The stream is closed once compilation ends, whether it succeeded or threw.
      try {
        is.close();
      } catch (IOException e) {
        // Nothing more can be done if the resource cannot be closed.
      }
    }
  }


  private Map<String, Object> getParameters(final List arguments) {
    final Map<String, Object> parameters = new HashMap<String, Object>();

    // Starts at index 2 to skip the stylesheet and the source. Example: arguments (uri, node, "a",
    // 1, "b", 2) give a→1 and b→2.
    for (int i = 2; i < arguments.size(); i += 2) {
      final String name = (String)arguments.get(i);
      final Object value = arguments.get(i + 1);

      parameters.put(name,
                     value);
    }

    return parameters;
  }


  private Source getInputSource(final Object nodeSet) {
    final Element element = getElement(nodeSet);

    // Only the selected element is transformed, not its whole owning document.
    return new DOMSource(element);
  }


  /**
   * Reduces the node-set to one Element. A Document yields its document element. A NodeList or
   * List must hold exactly one item, which is then reduced by recursion; zero or several items
   * throw with the count. Example: a List holding one Document resolves to that document's root
   * element.
   */
  private Element getElement(final Object nodeSet) {
    Element element;

    if (nodeSet instanceof Element) {
      element = (Element)nodeSet;
    } else if (nodeSet instanceof Document) {
      final Document doc = (Document)nodeSet;

      element = doc.getDocumentElement();
    } else if (nodeSet instanceof NodeList) {
      final NodeList nodeList = (NodeList)nodeSet;

      if (nodeList.getLength() == 1) {
        element = getElement(nodeList.item(0));
      } else {
        throw new XsltInvalidSourceRootNodesException(nodeList.getLength());
      }
    } else if (nodeSet instanceof List) {
      // A location path's node-set comes as a List, with the same one-node rule.
      final List nodes = (List)nodeSet;

      if (nodes.size() == 1) {
        element = getElement(nodes.get(0));
      } else {
        throw new XsltInvalidSourceRootNodesException(nodes.size());
      }
    } else {
      // Any other type, such as a String, is rejected with the supported types and the actual
      // class.
      throw new XsltInvalidSourceTypeException(SUPPORTED_TYPES, nodeSet.getClass());
    }

    return element;
  }
}
