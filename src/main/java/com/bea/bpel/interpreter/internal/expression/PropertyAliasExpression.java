/*
 * Resolves a property alias against a context object, which must be a message when the alias names
 * a part. resolve first steps into that part; when the expression is a write target, it creates
 * empty part content if none exists. It then hands the value to an optional query expression. That
 * query's variable names are the only variable names this expression reports.
 */
package com.bea.bpel.interpreter.internal.expression;

import com.bea.bpel.interpreter.expression.Expression;
import com.bea.bpel.interpreter.expression.ExpressionFactory;
import com.bea.bpel.interpreter.internal.messaging.PartContentFactory;
import com.bea.bpel.interpreter.model.PropertyAlias;
import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.state.messaging.Message;

import java.util.Collections;
import java.util.Set;

import org.apache.xmlbeans.XmlObject;

/**
 * An expression used to resolve a property alias.
 */
class PropertyAliasExpression implements Expression {
  private final PropertyAlias propAlias;
  private final Expression queryExpression;
  /**
   * True for a read; false lets resolve create missing part content so the result can be written
   * into.
   */
  private final boolean rvalue;
  private final PartContentFactory partContentFactory;

  PropertyAliasExpression(final ExpressionFactory.ExpressionContext context,
                          final PropertyAlias propAlias,
                          final Expression queryExpression,
                          final boolean rvalue) {
    assert context != null;
    assert propAlias != null;

    this.propAlias = propAlias;
    // Built once per expression from the process, so part content can later be created from a
    // message name and a part name.
    this.partContentFactory = new PartContentFactory(context.getProcess());
    this.queryExpression = queryExpression;
    this.rvalue = rvalue;
  }

  public Object resolve(final StackFrame activeFrame,
                        final Object contextObject) {
    // When the alias names no part, the context object itself is the starting value and the query
    // runs directly on it.
    Object value = contextObject;

    // Goto the part if specified.
    if (propAlias.getPart() != null) {
      assert contextObject instanceof Message : "Context object is not a message";
      final Message message = (Message)contextObject;
      final Message.Part part = message.getPart(propAlias.getPart());
      assert part != null : "Part " + propAlias.getPart() + " is not found in message " + propAlias.getMessageName();
      // Only write targets get fresh content. A read of an empty part returns null and leaves the
      // message unchanged.
      if (part.getContent() == null &&
          !rvalue) {
        final XmlObject content = partContentFactory.newInstance(message.getName(),
                                                                 part.getName());
        part.setContent(content);
      }
      value = part.getContent();
    }

    // Apply the query to the property alias, if any.
    if (queryExpression != null) {
      // The query is evaluated with the part content, or the original context object, as its own
      // context object.
      value = queryExpression.resolve(activeFrame, value);
    }

    return value;
  }

  public Set<String> getVariableNames() {
    // Without a query the alias reads no variables.
    if (queryExpression == null) {
      return Collections.emptySet();
    }
    return queryExpression.getVariableNames();
  }
}
