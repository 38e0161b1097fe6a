/*
 * Compiles a BPEL expression or query element once, using the scripting language it declares, and
 * evaluates the compiled form on each resolve. The constructor picks the language from the
 * element's expressionLanguage or queryLanguage attribute. It falls back to the process default
 * and then to XPath 1.0. It also captures the element's namespace declarations and records the
 * BPEL variable names the compiled script refers to. resolve builds an evaluation context from the
 * active frame, the context object, both resolvers, those namespaces and the process.
 */
package com.bea.bpel.interpreter.internal.expression;

import com.bea.bpel.interpreter.expression.Expression;
import com.bea.bpel.interpreter.expression.ExpressionFactory;
import com.bea.bpel.interpreter.expression.function.FunctionResolver;
import com.bea.bpel.interpreter.expression.scripting.ScriptingLanguage;
import com.bea.bpel.interpreter.expression.scripting.ScriptingLanguageExpression;
import com.bea.bpel.interpreter.expression.variable.VariableResolver;
import com.bea.bpel.interpreter.internal.expression.scripting.EvaluationContextImpl;
import com.bea.bpel.interpreter.process.BPELProcess;
import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.utils.model.variable.BPELVariableBinding;
import com.bea.bpel.utils.xml.NamespaceContextMapFactory;
import com.bea.bpel.utils.xml.XmlObjectInfo;

import java.util.HashSet;
import java.util.Set;

import javax.xml.namespace.NamespaceContext;
import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;

/**
 * An expression that is evaluated using a scripting language expression.
 */
class ScriptingExpression implements Expression {
  /**
   * Attribute local names, looked up with no namespace.
   */
  private static final String EXPRESSION_LANGUAGE = "expressionLanguage";
  private static final String QUERY_LANGUAGE = "queryLanguage";

  private final ScriptingLanguageExpression scriptingExpression;
  /**
   * Captured from the expression element at construction, so prefixes in the script text resolve
   * the same way on every evaluation.
   */
  private final NamespaceContext namespaceContext;
  private final ExpressionFactory.ExpressionContext expressionContext;
  private final VariableResolver variableResolver;
  private final FunctionResolver functionResolver;
  /**
   * BPEL variable names referenced by the compiled script, computed once in the constructor.
   */
  private final Set<String> variableNames;


  ScriptingExpression(final ExpressionFactory.ExpressionContext expressionContext,
                      final XmlObject expression,
                      final FunctionResolver functionResolver,
                      final VariableResolver variableResolver) {
    assert expressionContext != null;
    assert expression != null;

    this.expressionContext = expressionContext;
    this.functionResolver = functionResolver;
    this.variableResolver = variableResolver;
    this.namespaceContext = NamespaceContextMapFactory.newInstance(expression);

    // Resolve the scripting language.
    final ScriptingLanguage scriptingLanguage = expressionContext.getScriptingLanguageResolver().resolve(getExpressionLanguage(expressionContext.getProcess(),
                                                                                                                               expression));

    // Compile the expression.
    this.scriptingExpression = scriptingLanguage.compile(new XmlObjectInfo(expression).getTextValue());

    // Each name the compiled script reports is passed through BPELVariableBinding and only its
    // variable name is kept. The set collapses references that reduce to the same variable into
    // one entry.
    final Set<String> variableNames = new HashSet<String>();

    for (final String variableName : scriptingExpression.getVariableNames()) {
      variableNames.add(new BPELVariableBinding(variableName).getVariableName());
    }

    this.variableNames = variableNames;
  }


  /**
   * Chooses the language URI for an element. Which attribute is read depends on what the element's
   * schema type declares, not on what the document contains. If the type declares
   * expressionLanguage, that attribute is read and an absent value falls back to the process
   * expression language; otherwise queryLanguage is paired with the process query language.
   * Example: a type that declares expressionLanguage, on an element that omits it, gets
   * process.getExpressionLanguage(); if that is also null, XPath 1.0 is used.
   */
  private static String getExpressionLanguage(final BPELProcess process,
                                              final XmlObject expression) {
    String expressionLang = null;

    final SchemaType schemaType = expression.schemaType();

    // expressionLanguage is checked first, so a type declaring both attributes never has
    // queryLanguage read.
    if (schemaType.getAttributeProperty(new QName(EXPRESSION_LANGUAGE)) != null) {
      expressionLang = new XmlObjectInfo(expression).getAttributeValue(EXPRESSION_LANGUAGE);
      if (expressionLang == null) {
        expressionLang = process.getExpressionLanguage();
      }
    } else if (schemaType.getAttributeProperty(new QName(QUERY_LANGUAGE)) != null) {
      expressionLang = new XmlObjectInfo(expression).getAttributeValue(QUERY_LANGUAGE);
      if (expressionLang == null) {
        expressionLang = process.getQueryLanguage();
      }
    }

    // Fall back to XPath 1.0.
    if (expressionLang == null) {
      // Also reached when the schema type declares neither attribute.
      expressionLang = "urn:oasis:names:tc:wsbpel:2.0:sublang:xpath1.0";
    }

    return expressionLang;
  }


  /**
   * A new evaluation context is built on every call, so the frame and context object of one
   * evaluation are never shared with another.
   */
  public Object resolve(final StackFrame activeFrame,
                        final Object contextObject) {
    // Construct the evaluation context.
    final ScriptingLanguageExpression.EvaluationContext scriptingEvaluationContext = new EvaluationContextImpl(activeFrame,
                                                                                   contextObject,
                                                                                   functionResolver,
                                                                                   variableResolver,
                                                                                   namespaceContext,
                                                                                   expressionContext.getProcess());

    // Evaluate the expression.
    return scriptingExpression.evaluate(scriptingEvaluationContext);
  }


  public Set<String> getVariableNames() {
    // Returns the set built at construction; the same instance is handed out on each call.
    return variableNames;
  }

  @Override
  public String toString() {
    return scriptingExpression.toString();
  }
}
