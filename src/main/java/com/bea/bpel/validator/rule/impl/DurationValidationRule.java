/*
 * Checks the expression of every for and repeatEvery element through ExpressionHelper, the same
 * check DeadlineValidationRule applies to until.
 */
package com.bea.bpel.validator.rule.impl;

import com.bea.bpel.validator.rule.ValidationRuleAdapter;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import javax.xml.namespace.QName;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TDurationExpr;

public class DurationValidationRule extends ValidationRuleAdapter
{
  /**
   * Matched by element name in the executable-process namespace, so duration expressions
   * (for, repeatEvery) are checked wherever they occur.
   */
  private static final QName NAME_FOR =
      new QName("http://docs.oasis-open.org/wsbpel/2.0/process/executable", "for");

  private static final QName NAME_REPEAT_EVERY =
      new QName("http://docs.oasis-open.org/wsbpel/2.0/process/executable", "repeatEvery");

  public DurationValidationRule()
  {
    // Both names are given to the adapter, so this one rule handles either element.
    super(NAME_FOR, NAME_REPEAT_EVERY);
  }

  public boolean validateEnter(ValidationRuleContext context)
  {
    // The cast relies on both matched elements being of type TDurationExpr.
    TDurationExpr durationExpr = (TDurationExpr) context.getElement();

    ExpressionHelper.validateExpression(durationExpr, durationExpr.getExpressionLanguage(), context);

    // True is returned whatever the expression check found.
    return true;
  }
}
