/*
 * Groups diagnostics by severity in a map that holds a list for every SeverityLevel from
 * construction onward. Lookups for any level therefore never return null, and each list keeps
 * insertion order.
 */
package com.bea.bpel.validator.diagnostic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ValidationDiagnostics {
    private final Map<SeverityLevel, List<ValidationDiagnostic>> diagnosticMap =
            new HashMap<SeverityLevel, List<ValidationDiagnostic>>();

    public ValidationDiagnostics() {
        for (SeverityLevel severityLevel : SeverityLevel.values()) {
            this.diagnosticMap.put(severityLevel,
                    new ArrayList<ValidationDiagnostic>());
        }
    }

    public void addDiagnostic(ValidationDiagnostic diagnostic) {
        assert diagnostic != null;

        // The list is chosen by the diagnostic's own severity; getDiagnostics returns these live
        // lists, so callers that add to them change this collection.
        this.diagnosticMap.get(diagnostic.getSeverityLevel()).add(diagnostic);
    }

    public List<ValidationDiagnostic> getDiagnostics(SeverityLevel severityLevel) {
        return this.diagnosticMap.get(severityLevel);
    }

    public boolean isEmpty() {
        // Sums the list sizes across all levels, so the result is true only when no warning or
        // error has been added.
        int size = 0;
        for (SeverityLevel severityLevel : SeverityLevel.values()) {
            size += getDiagnostics(severityLevel).size();
        }

        return size == 0;
    }

    public int hashCode() {
        return this.diagnosticMap.hashCode();
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof ValidationDiagnostics)) {
            return false;
        }

        ValidationDiagnostics that = (ValidationDiagnostics) obj;

        return this.diagnosticMap.equals(that.diagnosticMap);
    }

    public String toString() {
        return this.diagnosticMap.toString();
    }
}
