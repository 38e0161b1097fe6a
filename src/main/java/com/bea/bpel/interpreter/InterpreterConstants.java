package com.bea.bpel.interpreter;

import javax.xml.namespace.QName;

/**
 * Holds namespace strings and attribute names shared by the interpreter; the private constructor
 * keeps it from being instantiated.
 */
public class InterpreterConstants {
    // Private BEA BPEL namespace
    private static final String BEA_BPEL_NS_URI = "http://www.bea.com/bpel";

    // Engine specific namespace for interpreter constants
    public static final String ENGINE_NS_URI = BEA_BPEL_NS_URI + "/engine";
    // Namespace used to store signature data
    public static final String SIGNATURE_NS_URI = ENGINE_NS_URI + "/"
        + "signature";
    
    // Used to keep track of whether or not you should continue an enclosing
    // scope's fault handler when a standard fault has been called
    public static final QName ATTR_EXIT_ON_STANDARD_FAULT = new QName(
        "exitOnStandardFault");
    
    /**
     * Like ATTR_EXIT_ON_STANDARD_FAULT, this name has no namespace, so it matches only unprefixed
     * attributes.
     */
    public static final QName ATTR_NAME = new QName("name");

    /**
     * Private constructor for this utility class.
     */
    private InterpreterConstants() {
    }


}
