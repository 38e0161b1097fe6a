/*
 * Checks that each container element this rule is bound to holds at least one activity child, and
 * reports VALIDATOR_NO_ACTIVITY when it does not. The element names the rule applies to are
 * supplied by whoever constructs it.
 */
package com.bea.bpel.validator.rule.impl;

import com.bea.bpel.utils.xml.XmlObjectInfo;
import com.bea.bpel.validator.rule.ValidationRuleAdapter;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import javax.xml.namespace.QName;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TActivity;

public final class ActivityContainerValidationRule extends ValidationRuleAdapter
{
  public ActivityContainerValidationRule(QName... applicableElementNames)
  {
    super(applicableElementNames);
  }

  public final boolean validateEnter(ValidationRuleContext context)
  {
    XmlObjectInfo elementInfo = new XmlObjectInfo(context.getElement());

    // Wrapping the element in XmlObjectInfo lets the check look for any child of type TActivity.
    // The method returns true whether or not the assertion holds.
    assertTrue(context, elementInfo.hasChildElements(TActivity.class), DiagnosticCodes.VALIDATOR_NO_ACTIVITY);

    return true;
  }
}
