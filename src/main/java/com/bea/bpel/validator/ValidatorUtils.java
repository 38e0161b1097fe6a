/*
 * Static lookups that scan a WSDL message, a partner link type or a port type for the child with a
 * given name, returning the first match or null when none matches.
 */
package com.bea.bpel.validator;

import org.oasisOpen.docs.wsbpel.x20.plnktype.TPartnerLinkType;
import org.oasisOpen.docs.wsbpel.x20.plnktype.TRole;
import org.xmlsoap.schemas.wsdl.TMessage;
import org.xmlsoap.schemas.wsdl.TOperation;
import org.xmlsoap.schemas.wsdl.TPart;
import org.xmlsoap.schemas.wsdl.TPortType;

public class ValidatorUtils {
    private ValidatorUtils() {
    }

    public static TPart getPartDef(TMessage messageDef, String partName) {
        TPart[] partDefs = messageDef.getPartArray();
        for (TPart partDef : partDefs) {
            // equals is called on partName, so a null partName throws, while a part with no name
            // simply does not match.
            if (partName.equals(partDef.getName())) {
                return partDef;
            }
        }
        return null;
    }

    public static TRole getRole(TPartnerLinkType partnerLinkType,
            String roleName) {
        TRole[] roles = partnerLinkType.getRoleArray();
        for (TRole role : roles) {
            // Here the order is reversed: a role with no name throws, while a null roleName just
            // matches nothing; getOperation behaves the same way.
            if (role.getName().equals(roleName)) {
                return role;
            }
        }
        return null;
    }

    public static TOperation getOperation(TPortType portType,
            String operationName) {
        TOperation[] operations = portType.getOperationArray();
        for (TOperation operation : operations) {
            if (operation.getName().equals(operationName)) {
                return operation;
            }
        }
        return null;
    }
}
