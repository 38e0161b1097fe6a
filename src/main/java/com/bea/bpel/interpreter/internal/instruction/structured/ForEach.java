/*
 * Shared base for the sequential and parallel forEach instructions. At initialization it builds a
 * counter factory from the definition and keeps the counter name and an update notifier.
 * Subclasses call declareCounter to create the counter variable as an xsd unsignedInt on a frame,
 * then setCounterValue to write each iteration's number into it as text and notify listeners. The
 * order matters: setCounterValue finds the variable that declareCounter put on that frame.
 */
package com.bea.bpel.interpreter.internal.instruction.structured;

import com.bea.bpel.interpreter.internal.instruction.InstructionImpl;
import com.bea.bpel.interpreter.internal.listener.event.UpdatedVariablesNotifier;
import com.bea.bpel.interpreter.internal.state.CounterFactory;
import com.bea.bpel.interpreter.internal.util.LogActivity;
import com.bea.bpel.interpreter.internal.variable.VariableDefinitionImpl;
import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.interpreter.variable.VariableDefinition;
import com.bea.bpel.state.Counter;
import com.bea.bpel.state.StackVariable;
import com.bea.bpel.utils.log.Logger;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TForEach;

/**
 * Represents the start of a forEach activity instance.
 */
abstract class ForEach
  extends InstructionImpl<TForEach>
{
  private static final QName UNSIGNED_INT = new QName(XMLConstants.W3C_XML_SCHEMA_NS_URI, "unsignedInt");
  private static final Logger LOGGER = Logger.getInstance(ForEach.class);
  /**
   * Every counter variable is created from this one schema-type definition, so each frame gets its
   * own new unsignedInt value from the variable service.
   */
  private static final VariableDefinition COUNTER_DEFINITION = new VariableDefinitionImpl(VariableDefinition.NameType.SCHEMA_TYPE, UNSIGNED_INT);
  
  private CounterFactory counterFactory;
  private String counterName;
  private UpdatedVariablesNotifier variablesNotifier;
  
  /** @see com.bea.bpel.interpreter.internal.instruction.InstructionImpl#onInitialize */
  protected void onInitialize(TForEach definition)
  {
    counterFactory = new CounterFactory(getContext(), definition);
    counterName = definition.getCounterName();
    // Built once per instruction and used after every counter write.
    variablesNotifier = new UpdatedVariablesNotifier(
      getProcess(), getProcessNode(), getContext().getDeclarations());
  }
  
  void logCounter(Counter counter)
  {
    // The check skips building the message string when debug logging is off.
    if (LOGGER.isDebugEnabled())
    {
      LOGGER.debug(new LogActivity(this, "Creating new counter (" + counter + ")"));
    }
  }
  
  CounterFactory getCounterFactory()
  {
    return counterFactory;
  }
  
  String getCounterName()
  {
    return counterName;
  }
  
  void declareCounter(StackFrame newFrame)
  {
    Object value = 
      getEngineContext().getVariableService().newVariable(
          getProcess(), COUNTER_DEFINITION);
    
    newFrame.getState().newVariable(counterName, value, true);
  }
  
  void setCounterValue(StackFrame stackFrame, int value)
  {
    // Relies on declareCounter having run for this frame, because the variable is used without a
    // null check.
    StackVariable variable = stackFrame.findVariable(counterName, false, true);
    XmlObject variableValue = (XmlObject)variable.getValue();

    XmlCursor cursor = variableValue.newCursor();
    try
    {
      // Steps off the starting token before replacing the text, so a value of 3 is stored as the
      // text "3".
      cursor.toNextToken();
      cursor.setTextValue(Integer.toString(value));
    }
    finally
    {
      cursor.dispose();
    }
    
    // Listeners are told only after the new text is in place.
    variablesNotifier.notify(stackFrame, counterName);
  }
}
