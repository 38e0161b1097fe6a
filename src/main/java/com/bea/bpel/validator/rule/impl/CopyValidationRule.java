/*
 * Checks that each copy has both a from part and a to part and, when both exist, that their
 * effective message types are compatible according to CompatibilityHelper.
 */
package com.bea.bpel.validator.rule.impl;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.validator.rule.ValidationRuleAdapter;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import javax.xml.namespace.QName;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TCopy;

public class CopyValidationRule extends ValidationRuleAdapter
{
  public CopyValidationRule()
  {
    super(BPELConstants.NAME_ASSIGN_COPY);
  }

  public boolean validateEnter(ValidationRuleContext context)
  {
    TCopy copy = (TCopy) context.getElement();

    assertNotNull(context, copy.getFrom(), DiagnosticCodes.VALIDATOR_COPY_NO_FROM);
    assertNotNull(context, copy.getTo(), DiagnosticCodes.VALIDATOR_COPY_NO_TO);

    // This guard keeps a missing side out of the type lookup, so the compatibility check runs only
    // when both parts are present.
    if (copy.getFrom() != null && copy.getTo() != null)
    {
      // Each side's message type is resolved through the context's declaration resolver.
      // CompatibilityHelper treats a null result as a side without a message type.
      QName fromMessageType = VariableUtils.getEffectiveMessageType(copy.getFrom(), context.getDeclarationResolver());
      QName toMessageType = VariableUtils.getEffectiveMessageType(copy.getTo(), context.getDeclarationResolver());

      CompatibilityHelper.validateMessageTypeCompatibility(context, fromMessageType, toMessageType);
    }

    return true;
  }
}
