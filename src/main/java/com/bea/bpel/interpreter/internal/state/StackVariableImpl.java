package com.bea.bpel.interpreter.internal.state;

import com.bea.bpel.state.StackVariable;

/**
 * Actual implementation of stack variable.
 */
class StackVariableImpl
  implements StackVariable
{
  /**
   * Fixed so that serialized stack variables stay compatible across changes to this class.
   */
  private static final long serialVersionUID = 3906928997576356663L;
  
  /**
   * The frame id.
   */
  private final String frameID;
  
  /**
   * The name of the stack variable.
   */
  private final String name;

  /**
   * The status of the stack variable.
   */
  private Status status;
  
  /**
   * The value.
   */
  private final Object value;
  
  /**
   * Create a variable.
   *
   * @param frameID The frame id.
   * @param varName The name of the stack variable.
   * @param value The value.
   * @param status The status.
   */
  StackVariableImpl(String frameID,
                    String varName,
                    Object value,
                    Status status)
  {
    // All four arguments are required. The asserts run only when assertions are enabled.
    assert frameID != null;
    assert varName != null;
    assert value != null;
    assert status != null;
    
    this.frameID = frameID;
    this.name = varName;
    this.value = value;
    // The status is the only field that can change after construction. Frame id, name and value
    // stay fixed for the variable's lifetime.
    this.status = status;
  }
  
  /**
   * Get the frame id.
   *
   * @return The frame id.
   */
  public String getFrameID()
  {
    return this.frameID;
  }

  /**
   * Returns the name of this variable.
   *
   * @return The name of this variable.
   */
  public String getName()
  {
    return this.name;
  }
  
  /**
   * Returns the status of this variable.
   *
   * @return The status.
   */
  public Status getStatus()
  {
    return this.status;
  }
  
  /**
   * Updates the status of this variable.
   *
   * @param status The new status value.
   */
  public void setStatus(Status status)
  {
    assert status != null : "No status specified";

    this.status = status;
  }
  
  /**
   * Get the value of this variable.
   *
   * @return The value.
   */
  public Object getValue()
  {
    return this.value;
  }
  
  /**
   * Returns a string form of this object.
   *
   * @return A string form of this object.
   */
  public String toString()
  {
    StringBuilder builder = new StringBuilder();

    // Produces, for example, 'f1/x [INIT]' for variable x in frame f1.
    builder.append("'");
    builder.append(this.frameID);
    builder.append("/");
    builder.append(this.name);
    builder.append(" [");
    builder.append(this.status);
    builder.append("]'");
    
    return builder.toString();
  }
}
