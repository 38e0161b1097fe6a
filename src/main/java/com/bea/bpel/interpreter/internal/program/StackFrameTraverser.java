/*
 * Walks frames from a start frame with EnclosingStackFrameIterator, hands each one to a Visitor,
 * and stops at the first non-null result, which it returns; null means no visited frame answered.
 */
package com.bea.bpel.interpreter.internal.program;

import com.bea.bpel.interpreter.program.StackFrame;

import java.util.Iterator;

class StackFrameTraverser
{
  /**
   * Returning null means "not found here, keep going".
   */
  public static interface Visitor<T>
  {
    public T visit(StackFrame stackFrame);
  }

  private StackFrame startFrame;

  StackFrameTraverser(StackFrame startFrame)
  {
    this.startFrame = startFrame;
  }

  <T> T traverse(Visitor<T> visitor)
  {
    T object = null;

    Iterator<StackFrame> iter = new EnclosingStackFrameIterator(startFrame);
    while (iter.hasNext() && (object == null))
    {
      StackFrame stackFrame = iter.next();
      object = visitor.visit(stackFrame);
    }

    return object;
  }
}
