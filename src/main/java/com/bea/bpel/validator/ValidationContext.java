/*
 * Contract for the per-run state handed to validation rules: process metadata, free-form user
 * properties, and the diagnostics that rules report into.
 */
package com.bea.bpel.validator;

import com.bea.bpel.compiler.ProcessMetaData;
import com.bea.bpel.validator.diagnostic.ValidationDiagnostic;
import com.bea.bpel.validator.diagnostic.ValidationDiagnostics;

import java.util.Map;

public interface ValidationContext {
    public ProcessMetaData getProcessMetaData();

    public Map<String, Object> getUserProperties();

    public void addDiagnostic(ValidationDiagnostic diagnostic);

    public ValidationDiagnostics getDiagnostics();
}
