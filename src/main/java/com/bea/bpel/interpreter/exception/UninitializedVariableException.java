/*
 * Signals a read of a variable that has no value yet, keeping its name for callers and raising the
 * standard uninitializedVariable fault name.
 */
package com.bea.bpel.interpreter.exception;

import com.bea.bpel.interpreter.exception.messages.ExceptionLogLogger;

import javax.xml.namespace.QName;

public class UninitializedVariableException
  extends BPELException
{
  private final String variableName;
  private static final QName FAULT_NAME = new QName("http://docs.oasis-open.org/wsbpel/2.0/process/executable", "uninitializedVariable");
  
  public UninitializedVariableException(String variableName)
  {
    // The variable name is placed in the log message and also kept for getVariableName.
    super(ExceptionLogLogger.raiseUninitializedVariableLoggable(variableName), FAULT_NAME);
    this.variableName = variableName;
  }
  
  public String getVariableName()
  {
    return this.variableName;
  }
}
