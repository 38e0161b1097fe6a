/*
 * Exposes a running process instance to listeners as a ProcessInstance. The process reference and
 * metadata are fetched from the BPELProcess on each call, and the instance ID is returned as it
 * was given.
 */
package com.bea.bpel.interpreter.internal.listener.context;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.compiler.ProcessMetaData;
import com.bea.bpel.interpreter.process.BPELProcess;
import com.bea.bpel.listener.context.ProcessInstance;

/**
 * A process instance.
 */
public class ProcessInstanceImpl
    implements ProcessInstance
{

  private final BPELProcess  process;
  private final String       instanceID;

  public ProcessInstanceImpl(BPELProcess process, String instanceID)
  {
    // These checks run only when assertions are enabled, so a null can still get in and fail later
    // in a getter.
    assert process != null;
    assert instanceID != null;

    this.process = process;
    this.instanceID = instanceID;
  }

  public ProcessReference getProcessReference()
  {
    return process.getProcessReference();
  }

  public String getID()
  {
    return instanceID;
  }

  public ProcessMetaData getProcessMetaData()
  {
    return process.getProcessMetaData();
  }

}
