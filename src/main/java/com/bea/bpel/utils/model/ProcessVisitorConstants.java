/*
 * Maps the QNames of the WS-BPEL activity elements, taken from BPELConstants, to the int codes 0
 * to 20, so callers can switch on an int instead of comparing QNames. isActivity tests whether a
 * name has a code, and getCode returns that code or throws for an unknown name.
 */
package com.bea.bpel.utils.model;

import com.bea.bpel.BPELConstants;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Constants for use with the visitor.
 */
public class ProcessVisitorConstants {
    
    /**
     * Codes run in alphabetical order of activity name, from assign at 0 to while at 20, with no
     * gaps; a new activity needs its own unused value and a matching put below.
     */
    public static final int CODE_ASSIGN = 0;
    public static final int CODE_COMPENSATE = 1;
    public static final int CODE_COMPENSATE_SCOPE = 2;
    public static final int CODE_EMPTY = 3;
    public static final int CODE_EXIT = 4;
    public static final int CODE_EXTENSION_ACTIVITY = 5;
    public static final int CODE_FLOW = 6;
    public static final int CODE_FOREACH = 7;
    public static final int CODE_IF = 8;
    public static final int CODE_INVOKE = 9;
    public static final int CODE_PICK = 10;
    public static final int CODE_RECEIVE = 11;
    public static final int CODE_REPEAT_UNTIL = 12;
    public static final int CODE_REPLY = 13;
    public static final int CODE_RETHROW = 14;
    public static final int CODE_SCOPE = 15;
    public static final int CODE_SEQUENCE = 16;
    public static final int CODE_THROW = 17;
    public static final int CODE_VALIDATE = 18;
    public static final int CODE_WAIT = 19;
    public static final int CODE_WHILE = 20;
    
    /**
     * Private and written only in the static block, so the two lookup methods below are its only
     * readers.
     */
    private static final Map<QName,Integer> ACTIVITY_CODES = new HashMap<QName, Integer>();
    
    static {
        // Put order does not matter in a HashMap, which is why sequence can be put before scope
        // even though scope has the lower code.
        ACTIVITY_CODES.put(BPELConstants.NAME_ASSIGN, CODE_ASSIGN);
        ACTIVITY_CODES.put(BPELConstants.NAME_COMPENSATE, CODE_COMPENSATE);
        ACTIVITY_CODES.put(BPELConstants.NAME_COMPENSATE_SCOPE, CODE_COMPENSATE_SCOPE);
        ACTIVITY_CODES.put(BPELConstants.NAME_EMPTY, CODE_EMPTY);
        ACTIVITY_CODES.put(BPELConstants.NAME_EXIT, CODE_EXIT);
        ACTIVITY_CODES.put(BPELConstants.NAME_EXTENSION_ACTIVITY, CODE_EXTENSION_ACTIVITY);
        ACTIVITY_CODES.put(BPELConstants.NAME_FLOW, CODE_FLOW);
        ACTIVITY_CODES.put(BPELConstants.NAME_FOREACH, CODE_FOREACH);
        ACTIVITY_CODES.put(BPELConstants.NAME_IF, CODE_IF);
        ACTIVITY_CODES.put(BPELConstants.NAME_INVOKE, CODE_INVOKE);
        ACTIVITY_CODES.put(BPELConstants.NAME_PICK, CODE_PICK);
        ACTIVITY_CODES.put(BPELConstants.NAME_RECEIVE, CODE_RECEIVE);
        ACTIVITY_CODES.put(BPELConstants.NAME_REPEAT_UNTIL, CODE_REPEAT_UNTIL);
        ACTIVITY_CODES.put(BPELConstants.NAME_REPLY, CODE_REPLY);
        ACTIVITY_CODES.put(BPELConstants.NAME_RETHROW, CODE_RETHROW);
        ACTIVITY_CODES.put(BPELConstants.NAME_SEQUENCE, CODE_SEQUENCE);
        ACTIVITY_CODES.put(BPELConstants.NAME_SCOPE, CODE_SCOPE);
        ACTIVITY_CODES.put(BPELConstants.NAME_THROW, CODE_THROW);
        ACTIVITY_CODES.put(BPELConstants.NAME_VALIDATE, CODE_VALIDATE);
        ACTIVITY_CODES.put(BPELConstants.NAME_WAIT, CODE_WAIT);
        ACTIVITY_CODES.put(BPELConstants.NAME_WHILE, CODE_WHILE);
    }
    
    public static boolean isActivity(QName qname) {
        return ACTIVITY_CODES.containsKey(qname);
    }
    
    /**
     * Checking containsKey first means an unknown name never reaches the unboxing of a null
     * Integer into int, which would throw NullPointerException; such a name instead gets an
     * IllegalArgumentException that includes the QName.
     */
    public static int getCode(QName qname) {
        if(ACTIVITY_CODES.containsKey(qname)) {
            return ACTIVITY_CODES.get(qname);
        }
        throw new IllegalArgumentException("Unknown Activity: " + qname);
    }
    
    
}
