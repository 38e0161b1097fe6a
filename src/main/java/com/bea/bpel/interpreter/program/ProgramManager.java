/*
 * Binds a Program to the calling Java thread through a ThreadLocal, so callers such as
 * ExecutionState.newInstance find it without passing it.
 */
package com.bea.bpel.interpreter.program;

/**
 * Holds the program bound to the current thread.
 * 
 */
public class ProgramManager {     

    private static final ThreadLocal<Program> PROGRAM_THREAD = new ThreadLocal<Program>();

    private ProgramManager() {
    }

    public static void setProgram(Program program) {
        assert (program != null);

        PROGRAM_THREAD.set(program);
    }

    public static Program getProgram() {
        return PROGRAM_THREAD.get();
    }

    /**
     * Clears the calling thread's binding whichever program is passed; the argument is only
     * asserted.
     */
    public static void remove(Program program) {
        assert (program != null) : "No program specified";
        PROGRAM_THREAD.remove();
    }

}
