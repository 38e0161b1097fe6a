package com.bea.bpel.interpreter.internal.state;

import com.bea.bpel.utils.HashCodeBuilder;

/**
 * Key to stack variable mapping.
 */
public class StackVariableKey
{
  /**
   * The frame id.
   */
  private final String frameID;
  
  /**
   * The variable name.
   */
  private final String variableName;
  
  /**
   * Construct a new key for a stack variable.
   *
   * @param frameID The frame id.
   * @param variableName The variable name.
   */
  public StackVariableKey(String frameID, String variableName)
  {
    assert frameID != null;
    assert variableName != null;
    
    this.frameID = frameID;
    this.variableName = variableName;
  }
  
  /**
   * Returns the hash code.
   *
   * @return The hash code.
   */
  public int hashCode()
  {
    // Built from the same two fields that equals compares, keeping hashCode consistent with
    // equals.
    return HashCodeBuilder.hashCode(new Object[] {this.frameID,
                                                  this.variableName});
  }
  
  /**
   * Returns if the specified object is equal to
   * this stack variable key.
   *
   * @param obj The object to compare.
   * @return <code>true</code> if the specified
   * object is equal.
   */
  public boolean equals(Object obj)
  {
    if (obj == this)
    {
      return true;
    }
    else if (!(obj instanceof StackVariableKey))
    {
      return false;
    }
    
    StackVariableKey that = (StackVariableKey) obj;
    
    // Both fields are non-null by construction, so they need no null checks here.
    return this.frameID.equals(that.frameID) &&
           this.variableName.equals(that.variableName);
  }
  
  /**
   * Get a string form of the stack variable key.
   *
   * @return A string form of the stack variable
   * key.
   */
  public String toString()
  {
    // For example, "f1-x". Different keys can print alike, such as frame "a-b" with name "c" and
    // frame "a" with name "b-c", but equals still tells them apart.
    return this.frameID + "-" + this.variableName;
  }
}
