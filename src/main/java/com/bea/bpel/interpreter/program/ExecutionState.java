/*
 * Takes a snapshot of where the program bound to the calling Java thread is executing: process
 * reference, instance ID, the current execution thread's text form, and the top stack frame's ID
 * and program counter. newInstance reads the program from ProgramManager, so without a prior
 * setProgram on that thread every field stays null. Values are read once at construction and never
 * refreshed.
 */
package com.bea.bpel.interpreter.program;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.interpreter.process.ProcessLocation;

public class ExecutionState {

    private ProcessReference processRef = null;

    private String instanceID = null;

    private String thread = null;

    private String frameID = null;

    private ProcessLocation location = null;

    /**
     * Each nested null check leaves the later fields null, so a thread with no top frame still
     * yields process and instance data but a null frame ID and location.
     */
    private ExecutionState(Program program) {
        if (program != null) {
            processRef = program.getProcessInstance().getProcessReference();
            instanceID = program.getProcessInstance().getID();
            ExecutionThread execThread = program.getThread();
            if (execThread != null) {
                thread = execThread.toString();
                StackFrame stackFrame = execThread.getTopStackFrame();
                if (stackFrame != null) {
                    frameID = stackFrame.getFrameID();
                    location = stackFrame.getPC();
                }
            }
        }
    }

    public static ExecutionState newInstance() {
        return new ExecutionState(ProgramManager.getProgram());
    }

    public ProcessReference getProcessRef() {
        return processRef;
    }

    public String getInstanceID() {
        return instanceID;
    }

    public String getThread() {
        return thread;
    }

    public String getFrameID() {
        return frameID;
    }

    public ProcessLocation getLocation() {
        return location;
    }

    /**
     * Returns the process reference, instance ID, thread, frame ID and location
     * of the execution state.
     */
    public String toString() {
        // Null fields print as "null", because StringBuilder.append renders a null object that
        // way.
        StringBuilder result = new StringBuilder();
        result.append("Process Reference: ");
        result.append(processRef);
        result.append("; instance ID: ");
        result.append(instanceID);
        result.append("; thread: ");
        result.append(thread);
        result.append("; frame ID: ");
        result.append(frameID);
        result.append("; location: ");
        result.append(location);
        return result.toString();
    }

}
