package com.bea.bpel.interpreter.variable;

import com.bea.bpel.interpreter.process.BPELProcess;

public interface VariableService {
    /**
     * Creates a new instance from the specified variable definition
     */
    <T> T newVariable(BPELProcess process, VariableDefinition defn);

    /**
     * Creates a copy clone of the specifies value.
     */
    <T> T cloneVariable(BPELProcess process, T value);

    /**
     * Returns nothing; the update shows only through the objects passed in, as options direct.
     */
    void updateVariable(BPELProcess process, Object left, Object right, UpdateOptions options);
}
