package com.bea.bpel.internal.compiler;

import com.bea.bpel.interpreter.process.BPELProcess;

/**
 *  CompiledProcess
 */
public class CompiledProcess
{
  private BPELProcess _process;
  
  /**
   * Constructor with a BPELProcess instance.
   * @param process BPELProcess
   */
  CompiledProcess(final BPELProcess process)
  {
    // Only this package can construct instances. The process is never replaced afterwards.
    _process = process;
  }
  /**
   * Gets a BPELProcess instance.
   * @return BPELProcess
   */
  public BPELProcess getBPELProcess()
  {
    return _process;
  }

}
