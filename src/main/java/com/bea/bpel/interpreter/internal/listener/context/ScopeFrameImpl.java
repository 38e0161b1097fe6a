/*
 * Presents an interpreter stack frame and its scope's declarations as a listener ScopeFrame. The
 * list of parent frame IDs and the variable map are each built on first request and then cached.
 * Properties pass straight through to the frame's state.
 */
package com.bea.bpel.interpreter.internal.listener.context;

import com.bea.bpel.interpreter.instruction.Declarations;
import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.interpreter.variable.VariableDefinition;
import com.bea.bpel.listener.context.ScopeFrame;
import com.bea.bpel.listener.context.Variable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A scope frame.
 */
public class ScopeFrameImpl
    implements ScopeFrame
{

  private final StackFrame      stackFrame;
  private final Declarations    declarations;

  private Map<String, Variable> variablesInScope;
  private List<String>          parentScopeFrameIDs;

  public ScopeFrameImpl(StackFrame stackFrame, Declarations declarations)
  {
    assert stackFrame != null;
    assert declarations != null;

    this.stackFrame = stackFrame;
    this.declarations = declarations;
  }

  public String getID()
  {
    return stackFrame.getFrameID();
  }

  public List<String> getParentScopeFrameIDs()
  {
    // Only the first call walks the frames. Later calls return the same cached list.
    if (parentScopeFrameIDs == null)
    {
      parentScopeFrameIDs = buildParentScopeFrameIDList();
    }
    return parentScopeFrameIDs;
  }

  private List<String> buildParentScopeFrameIDList()
  {
    List<String> pathIDs = new ArrayList<String>();
    
    // The walk starts at the immediate enclosing frame, so the nearest parent comes first: frame C
    // inside B inside A yields [B, A, null].
    StackFrame parent = stackFrame.getEnclosingFrame();
    while (parent != null)
    {
      pathIDs.add(parent.getFrameID());
      parent = parent.getEnclosingFrame();
    }    
    // The trailing null marks the root scope, so the list is never empty. Even a frame with no
    // enclosing frame returns [null].
    pathIDs.add(null); // add the root scope

    // The list is wrapped as unmodifiable so callers cannot change the shared cached instance.
    return Collections.unmodifiableList(pathIDs);
  }

  public Map<String, Variable> getVariablesInScope()
  {
    if (variablesInScope == null)
    {
      // The cached map is returned itself, not a copy, so any change a caller makes to it is seen
      // by every later caller.
      variablesInScope = buildVariableCollection();
    }
    return variablesInScope;
  }

  private Map<String, Variable> buildVariableCollection()
  {
    Map<String, Variable> variables = new HashMap<String, Variable>();

    // Only variables declared in this scope's declarations are included. Variables of enclosing
    // frames are not added.
    for (Map.Entry<String, VariableDefinition> entry : declarations
        .getVariables().entrySet())
    {
      String variableName = entry.getKey();
      VariableDefinition variableDefinition = entry.getValue();

      // Each VariableImpl reads its value from the frame when asked, so the map holds live views
      // rather than value snapshots.
      variables.put(
          variableName,
          new VariableImpl(variableName, stackFrame,
              new VariableDefinitionAdaptor(
                  variableDefinition)));
    }

    return variables;
  }

  public void setProperty(String propertyName, Object propertyValue)
  {
    // The property lives in the frame's state, so it is visible to anything else that reads that
    // state.
    stackFrame.getState().setProperty(propertyName, propertyValue);
  }

  @SuppressWarnings("unchecked")
  public <T> T getProperty(String propertyName)
  {
    // The cast is unchecked: a wrong T fails with ClassCastException where the caller assigns the
    // result, not here.
    return (T) stackFrame.getState().getProperty(propertyName);
  }

}
