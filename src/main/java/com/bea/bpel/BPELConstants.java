package com.bea.bpel;

import javax.xml.namespace.QName;

/**
 * Qualified names of the WS-BPEL 2.0 elements the engine looks for, and of the engine's own
 * extension attributes, elements and system faults.
 */
public final class BPELConstants
{
    /**
     * Namespace of executable WS-BPEL 2.0 processes.
     */
    private static final String BPEL_NS_URI =
        "http://docs.oasis-open.org/wsbpel/2.0/process/executable";

    /**
     * Namespace of the engine's extensions schema (soapFault, soapFaultVariable, txnPropagation).
     */
    private static final String EXTENSIONS_NS_URI = "http://www.bea.com/bpel/extensions";

    /**
     * Namespace of the attributes that design tools add for display (the ui:name attribute). The
     * engine only reads them.
     */
    private static final String UI_NS_URI = "http://www.bea.com/bpel/ui";

    /**
     * Namespace of the faults the engine raises itself. It is not the BPEL namespace, so these
     * faults are never taken for standard BPEL faults.
     */
    private static final String SYSTEM_NS_URI = "http://www.bea.com/bpel/system";

    public static final QName NAME_PROCESS = new QName(BPEL_NS_URI, "process");
    public static final QName NAME_SCOPE = new QName(BPEL_NS_URI, "scope");

    public static final QName NAME_ASSIGN = new QName(BPEL_NS_URI, "assign");
    public static final QName NAME_ASSIGN_COPY = new QName(BPEL_NS_URI, "copy");
    public static final QName NAME_ASSIGN_EXTENSION = new QName(BPEL_NS_URI, "extensionAssignOperation");
    public static final QName NAME_COMPENSATE = new QName(BPEL_NS_URI, "compensate");
    public static final QName NAME_COMPENSATE_SCOPE = new QName(BPEL_NS_URI, "compensateScope");
    public static final QName NAME_EMPTY = new QName(BPEL_NS_URI, "empty");
    public static final QName NAME_EXIT = new QName(BPEL_NS_URI, "exit");
    public static final QName NAME_EXTENSION_ACTIVITY = new QName(BPEL_NS_URI, "extensionActivity");
    public static final QName NAME_INVOKE = new QName(BPEL_NS_URI, "invoke");
    public static final QName NAME_RECEIVE = new QName(BPEL_NS_URI, "receive");
    public static final QName NAME_REPLY = new QName(BPEL_NS_URI, "reply");
    public static final QName NAME_THROW = new QName(BPEL_NS_URI, "throw");
    public static final QName NAME_RETHROW = new QName(BPEL_NS_URI, "rethrow");
    public static final QName NAME_REPEAT_UNTIL = new QName(BPEL_NS_URI, "repeatUntil");
    public static final QName NAME_WHILE = new QName(BPEL_NS_URI, "while");
    public static final QName NAME_WAIT = new QName(BPEL_NS_URI, "wait");
    public static final QName NAME_VALIDATE = new QName(BPEL_NS_URI, "validate");
    public static final QName NAME_FLOW = new QName(BPEL_NS_URI, "flow");
    public static final QName NAME_FOREACH = new QName(BPEL_NS_URI, "forEach");
    public static final QName NAME_SEQUENCE = new QName(BPEL_NS_URI, "sequence");
    public static final QName NAME_PICK = new QName(BPEL_NS_URI, "pick");
    public static final QName NAME_IF = new QName(BPEL_NS_URI, "if");
    public static final QName NAME_ELSEIF = new QName(BPEL_NS_URI, "elseif");
    public static final QName NAME_ELSE = new QName(BPEL_NS_URI, "else");

    /**
     * A branch of a pick.
     */
    public static final QName NAME_ON_MESSAGE = new QName(BPEL_NS_URI, "onMessage");

    /**
     * A message event handler.
     */
    public static final QName NAME_ON_EVENT = new QName(BPEL_NS_URI, "onEvent");

    /**
     * An alarm, either a branch of a pick or an alarm event handler; both use this name.
     */
    public static final QName NAME_ON_ALARM = new QName(BPEL_NS_URI, "onAlarm");

    public static final QName NAME_CATCH = new QName(BPEL_NS_URI, "catch");
    public static final QName NAME_CATCHALL = new QName(BPEL_NS_URI, "catchAll");
    public static final QName NAME_FAULTHANDLERS = new QName(BPEL_NS_URI, "faultHandlers");
    public static final QName NAME_COMPENSATIONHANDLER = new QName(BPEL_NS_URI, "compensationHandler");
    public static final QName NAME_TERMINATIONHANDLER = new QName(BPEL_NS_URI, "terminationHandler");
    public static final QName NAME_DOCUMENTATION = new QName(BPEL_NS_URI, "documentation");

    /**
     * The element that holds a SOAP 1.1 or 1.2 fault, used as the element of a soapFaultVariable.
     */
    public static final QName SOAP_FAULT_NAME = new QName(EXTENSIONS_NS_URI, "soapFault");

    /**
     * The global attribute on catch, catchAll and reply that names the variable holding a SOAP
     * fault.
     */
    public static final QName SOAP_FAULT_VARIABLE_NAME = new QName(EXTENSIONS_NS_URI, "soapFaultVariable");

    /**
     * The attribute that gives an activity its display name; it is preferred to the name
     * attribute.
     */
    public static final QName UI_NAME_EXTENSION = new QName(UI_NS_URI, "name");

    /**
     * Fault returned to the caller when a request gets no reply within its timeout.
     */
    public static final QName SYSTEM_REQUEST_TIMEOUT = new QName(SYSTEM_NS_URI, "requestTimeout");

    /**
     * Fault thrown in the process when an invoke cannot be dispatched to its partner.
     */
    public static final QName SYSTEM_INVOKE_EXECUTION_FAULT = new QName(SYSTEM_NS_URI, "invokeExecutionFault");

    /**
     * Private constructor for this constants class.
     */
    private BPELConstants()
    {
    }
}
