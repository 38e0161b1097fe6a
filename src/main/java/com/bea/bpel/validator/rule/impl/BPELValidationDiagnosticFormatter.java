/*
 * Configures the locale-aware base formatter with the label "BPEL" and a Message for the
 * ValidatorTextLocalizer resource.
 */
package com.bea.bpel.validator.rule.impl;

import com.bea.alsb.common.i18n.Message;
import com.bea.bpel.validator.diagnostic.format.LocaleValidationDiagnosticFormatter;

public class BPELValidationDiagnosticFormatter extends LocaleValidationDiagnosticFormatter
{
  public BPELValidationDiagnosticFormatter()
  {
    super("BPEL", new Message("com.bea.bpel.validator.messages.ValidatorTextLocalizer"));
  }
}
