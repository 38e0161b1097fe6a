/*
 * Validates condition elements in the WS-BPEL 2.0 executable namespace by passing each expression,
 * together with its declared expression language, to ExpressionHelper.
 */
package com.bea.bpel.validator.rule.impl;

import com.bea.bpel.validator.rule.ValidationRuleAdapter;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import javax.xml.namespace.QName;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TBooleanExpr;

public class ConditionValidationRule extends ValidationRuleAdapter
{
  private static final QName NAME_CONDITION =
      new QName("http://docs.oasis-open.org/wsbpel/2.0/process/executable", "condition");

  public ConditionValidationRule()
  {
    super(NAME_CONDITION);
  }

  public boolean validateEnter(ValidationRuleContext context)
  {
    // The cast assumes that every element matched by NAME_CONDITION is typed as TBooleanExpr.
    TBooleanExpr boolExpr = (TBooleanExpr) context.getElement();

    ExpressionHelper.validateExpression(boolExpr, boolExpr.getExpressionLanguage(), context);

    return true;
  }
}
