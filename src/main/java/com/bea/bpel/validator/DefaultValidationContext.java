/*
 * Holds the state shared by one validation run: the process metadata, a map of caller-supplied
 * properties, and a diagnostics collection. Rules add to that collection through addDiagnostic,
 * and Validator later reads it for errors.
 */
package com.bea.bpel.validator;

import com.bea.bpel.compiler.ProcessMetaData;
import com.bea.bpel.validator.diagnostic.ValidationDiagnostic;
import com.bea.bpel.validator.diagnostic.ValidationDiagnostics;

import java.util.HashMap;
import java.util.Map;

public class DefaultValidationContext implements ValidationContext {
    private final Map<String, Object> userProperties;

    private final ProcessMetaData processMetaData;

    /**
     * Each context gets its own empty collection, so diagnostics from separate runs mix only if
     * the same context is reused.
     */
    private final ValidationDiagnostics diagnostics = new ValidationDiagnostics();

    public DefaultValidationContext(ProcessMetaData processMetaData) {
        // Supplies a fresh empty HashMap, so callers that pass no properties still get a non-null,
        // mutable map.
        this(processMetaData, new HashMap<String, Object>());
    }

    public DefaultValidationContext(ProcessMetaData processMetaData,
            Map<String, Object> userProperties) {
        assert processMetaData != null;
        assert userProperties != null;

        this.processMetaData = processMetaData;
        this.userProperties = userProperties;
    }

    public ProcessMetaData getProcessMetaData() {
        return this.processMetaData;
    }

    public Map<String, Object> getUserProperties() {
        return this.userProperties;
    }

    public ValidationDiagnostics getDiagnostics() {
        return this.diagnostics;
    }

    public void addDiagnostic(ValidationDiagnostic diagnostic) {
        this.diagnostics.addDiagnostic(diagnostic);
    }

}
