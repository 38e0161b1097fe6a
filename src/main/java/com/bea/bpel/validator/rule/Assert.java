/*
 * Helpers that let validation rules record diagnostics. fail and warn build an ERROR or WARNING
 * diagnostic for an element, add it to the validation context and return it. The assert methods
 * test a condition and call fail only when it does not hold, attaching the diagnostic to the
 * context's current element. Each failed check adds one diagnostic and returns normally, so a rule
 * can keep checking after a failure.
 */
package com.bea.bpel.validator.rule;

import com.bea.bpel.utils.ObjectComparator;
import com.bea.bpel.validator.diagnostic.DiagnosticCode;
import com.bea.bpel.validator.diagnostic.SeverityLevel;
import com.bea.bpel.validator.diagnostic.ValidationDiagnostic;

import org.apache.xmlbeans.XmlObject;

public class Assert
{
    protected static ValidationDiagnostic fail(ValidationRuleContext context, DiagnosticCode code, Object... args)
    {
        // Attaches the diagnostic to the element currently being visited.
        return fail(context, context.getElement(), code, args);
    }

    protected static ValidationDiagnostic fail(ValidationRuleContext context, XmlObject element, DiagnosticCode code, Object... args)
    {
        ValidationDiagnostic diagnostic = new ValidationDiagnostic(
                SeverityLevel.ERROR, element, code, args);
        // Recording is the main effect; the returned diagnostic is for callers that want to refer
        // to it further.
        context.getValidationContext().addDiagnostic(diagnostic);
        return diagnostic;
    }

    protected static ValidationDiagnostic warn(ValidationRuleContext context, DiagnosticCode code, Object... args)
    {
        return warn(context, context.getElement(), code, args);
    }

    protected static ValidationDiagnostic warn(ValidationRuleContext context, XmlObject element, DiagnosticCode code, Object... args)
    {
        ValidationDiagnostic diagnostic = new ValidationDiagnostic(
                SeverityLevel.WARNING, element, code, args);
        context.getValidationContext().addDiagnostic(diagnostic);
        return diagnostic;
    }

    /**
     * Reports a failure when the condition is true, that is, when the forbidden situation occurs.
     */
    protected static void assertFalse(ValidationRuleContext context, boolean condition, DiagnosticCode code, Object... args)
    {
        if (condition)
        {
            fail(context, code, args);
        }
    }

    protected static void assertTrue(ValidationRuleContext context, boolean condition, DiagnosticCode code, Object... args)
    {
        if (!condition)
        {
            fail(context, code, args);
        }
    }

    protected final void assertEquals(
            ValidationRuleContext context, Object object1, Object object2, DiagnosticCode code, Object... args)
    {
        // Equality is decided by ObjectComparator rather than by calling equals directly.
        if (!ObjectComparator.equals(object1, object2))
        {
            fail(context, code, args);
        }
    }

    protected static void assertNotEquals(
            ValidationRuleContext context, Object object1, Object object2, DiagnosticCode code, Object... args)
    {
        if (ObjectComparator.equals(object1, object2))
        {
            fail(context, code, args);
        }
    }

    protected static void assertNull(ValidationRuleContext context, Object object, DiagnosticCode code, Object... args)
    {
        if (object != null)
        {
            fail(context, code, args);
        }
    }

    protected static void assertNotNull(ValidationRuleContext context, Object object, DiagnosticCode code, Object... args)
    {
        if (object == null)
        {
            fail(context, code, args);
        }
    }
}
