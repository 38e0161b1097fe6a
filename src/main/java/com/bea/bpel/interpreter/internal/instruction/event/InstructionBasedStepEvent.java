/*
 * Builds the common event fields from an instruction: the process instance from its process and
 * the frame's instance ID, the scope frame from the stack frame plus the instruction's
 * declarations, and the source from its process node.
 */
package com.bea.bpel.interpreter.internal.instruction.event;

import com.bea.bpel.interpreter.instruction.Instruction;
import com.bea.bpel.interpreter.internal.listener.context.ProcessInstanceImpl;
import com.bea.bpel.interpreter.internal.listener.context.ScopeFrameImpl;
import com.bea.bpel.interpreter.internal.listener.event.EventSourceImpl;
import com.bea.bpel.interpreter.internal.listener.event.ProcessStepEventImpl;
import com.bea.bpel.interpreter.program.StackFrame;

abstract class InstructionBasedStepEvent extends ProcessStepEventImpl {
	protected InstructionBasedStepEvent(Instruction.InstructionContext context, StackFrame stackFrame) {
		super(new ProcessInstanceImpl(context.getProcess(), stackFrame.getInstanceID()),
				new ScopeFrameImpl(stackFrame, context.getDeclarations()), new EventSourceImpl(
						context.getProcessNode().getSource()));
	}
}
