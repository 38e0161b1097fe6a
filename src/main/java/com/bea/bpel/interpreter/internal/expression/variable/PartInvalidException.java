/*
 * Selection failure for a part name that the message held by a variable does not define. It
 * records the variable name, the message's qualified name and the requested part, and its text
 * comes from ExpressionLogLogger; BPELVariableResolver raises it when Message.getPart returns
 * null.
 */
package com.bea.bpel.interpreter.internal.expression.variable;

import com.bea.bpel.interpreter.exception.SelectionFailureException;
import com.bea.bpel.interpreter.internal.expression.messages.ExpressionLogLogger;

import javax.xml.namespace.QName;

/**
 * Indicates that a part selector label was used that was invalid for the
 * associated message.
 */
public class PartInvalidException extends SelectionFailureException {

    private final String variableName;
    private final QName messageName;
    private final String partName;

    public PartInvalidException(String variableName, QName messageName,
            String partName) {
        super(
            ExpressionLogLogger.raisePartNotInMessageLoggable(
                variableName, messageName, partName
            )
        );
        this.variableName = variableName;
        this.messageName = messageName;
        this.partName = partName;
    }

    public String getVariableName() {
        return this.variableName;
    }

    public QName getMessageName() {
        return this.messageName;
    }

    public String getPartName() {
        return this.partName;
    }

}
