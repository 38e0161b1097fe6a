/*
 * Resolves a link name in the active frame to a Boolean: true when the link is positive, false for
 * any other set status, and an UninitializedLinkException while it is still unset.
 */
package com.bea.bpel.interpreter.internal.expression.variable;

import com.bea.bpel.interpreter.exception.UninitializedLinkException;
import com.bea.bpel.interpreter.expression.variable.VariableResolver;
import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.state.Link;
import com.bea.bpel.state.LinkStatus;

import javax.xml.namespace.QName;

/**
 * Variable resolver that enables link status evaluation.
 */
public class LinkStatusResolver implements VariableResolver {

    public Object resolve(StackFrame activeFrame, QName linkName) {
        Link link = activeFrame.findLink(linkName.getLocalPart());

        LinkStatus linkStatus = link.getLinkStatus();
        if (linkStatus == LinkStatus.UNSET) {
            throw new UninitializedLinkException(linkName.getLocalPart());
        }

        return linkStatus == LinkStatus.POSITIVE;
    }

}
