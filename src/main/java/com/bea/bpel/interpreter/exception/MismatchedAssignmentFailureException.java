package com.bea.bpel.interpreter.exception;

import com.bea.bpel.interpreter.exception.messages.ExceptionLogLogger;
import com.bea.bpel.utils.StringUtils;

import javax.xml.namespace.QName;

/**
 * A <code>MismatchedAssignmentFailureException</code> represents a fault that occurs
 * when an assignment is made between incompatible types or elements.
 * 
 */
public class MismatchedAssignmentFailureException extends BPELException{
    /**
     * Standard fault name shared by both constructors, whether the mismatch is by Java class or by
     * element.
     */
    private static final QName FAULT_NAME =
            new QName("http://docs.oasis-open.org/wsbpel/2.0/process/executable", "mismatchedAssignmentFailure");

    /**
     * Constructs a <code>MismatchedAssignmentFailureException</code>.
     *
     * @param validTypes The valid types.
     * @param actualType The actual type.
     */
    public MismatchedAssignmentFailureException(final Class[] validTypes, final Class actualType) {
        // Reports the actual class first, then the valid classes joined by StringUtils; a null
        // actualType prints as "null".
        super(ExceptionLogLogger.raiseMismatchedAssignmentFailureByClassLoggable(String.valueOf(actualType),
                StringUtils.toString(validTypes)), FAULT_NAME);
    }

    /**
     * Constructs a <code>MismatchedAssignmentFailureException</code>.
     *
     * @param fromElement The from element.
     * @param toElement The to element.
     */
    public MismatchedAssignmentFailureException(final QName fromElement, final QName toElement) {
        // Used for mismatches between from and to elements, reported by their QNames instead of
        // Java classes.
        super(ExceptionLogLogger.raiseMismatchedAssignmentFailureByInfosetLoggable(fromElement, toElement),
                FAULT_NAME);
    }
}
