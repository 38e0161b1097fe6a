package com.bea.bpel.validator.rule.impl;

import com.bea.bpel.validator.rule.ValidationRuleAdapter;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import javax.xml.namespace.QName;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TDeadlineExpr;

public class DeadlineValidationRule extends ValidationRuleAdapter
{
  /**
   * Matched by element name in the executable-process namespace, so deadline expressions
   * (until) are checked wherever they occur.
   */
  private static final QName NAME_UNTIL =
      new QName("http://docs.oasis-open.org/wsbpel/2.0/process/executable", "until");

  public DeadlineValidationRule()
  {
    super(NAME_UNTIL);
  }

  public boolean validateEnter(ValidationRuleContext context)
  {
    TDeadlineExpr deadlineExpr = (TDeadlineExpr) context.getElement();

    // The expression is checked against its own expressionLanguage attribute.
    ExpressionHelper.validateExpression(deadlineExpr, deadlineExpr.getExpressionLanguage(), context);

    return true;
  }
}
