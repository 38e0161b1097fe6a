/*
 * Severity of a diagnostic; only ERROR makes Validator.validate return false.
 */
package com.bea.bpel.validator.diagnostic;

public enum SeverityLevel {
    WARNING, ERROR
}
