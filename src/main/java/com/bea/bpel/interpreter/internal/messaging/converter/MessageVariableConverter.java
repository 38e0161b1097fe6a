package com.bea.bpel.interpreter.internal.messaging.converter;

import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.state.StackVariable;
import com.bea.bpel.state.messaging.Message;

import java.util.List;

import javax.xml.namespace.QName;

/**
 * An adapter interface for converting a BPEL message into/out of the
 * state of a process instance.
 */
public interface MessageVariableConverter
{
    /**
     * Locks any variables involved in the conversion.
     *
     * @param activeFrame
     */
    void lockVariables(StackFrame activeFrame);

    /**
     * Checks if any variables involved in the conversion are initialized.
     *
     * @param activeFrame
     */
    void checkInitialized(StackFrame activeFrame);

    /**
     * Updates some process state from a message.
     *
     * @param activeFrame
     * @param message An input message.
     * @return The modified variables, or null if none.
     */
    List<StackVariable> updateVariables(StackFrame activeFrame, Message message);

    /**
     * Builds a message from some process state.
     *
     * @param activeFrame
     * @param messageName The name of the message.
     * @return An output message.
     */
    Message buildMessage(StackFrame activeFrame, QName messageName);
}
