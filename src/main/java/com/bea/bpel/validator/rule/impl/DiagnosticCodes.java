/*
 * Holds the fixed set of diagnostic codes that the validation rules hand to fail and the assert
 * helpers. Each code is built once, at class load, from one shared factory created with the "BPEL"
 * argument. Codes under the static-analysis heading take an SA identifier. Where one identifier
 * covers several cases, a second argument tells the variants apart. Codes under the internal
 * heading take a single descriptive identifier. Rules refer to these constants directly, and the
 * private constructor keeps the class from being instantiated.
 */
package com.bea.bpel.validator.rule.impl;

import com.bea.bpel.validator.diagnostic.DiagnosticCode;
import com.bea.bpel.validator.diagnostic.DiagnosticCodeFactory;

public class DiagnosticCodes
{
    /**
     * Declared before every code field because static initializers run in text order and each code
     * below calls this factory as it is initialized; if it were moved below them it would still be
     * null at those calls, and loading the class would fail with an ExceptionInInitializerError
     * caused by a NullPointerException.
     */
    private static final DiagnosticCodeFactory factory = new DiagnosticCodeFactory("BPEL");
    
    /**
     * Private because the class serves only as a holder of constants.
     */
    private DiagnosticCodes () { }
    
    // BPEL static analysis diagnostic codes
    
    public static final DiagnosticCode BPEL_SA0001_NOTIFICATION = factory.newInstance("SA0001", "NOTIFICATION");
    /**
     * This code and the one above share the SA0001 identifier and differ only in their second
     * argument, which names the case; SA0004, SA0024, SA0025, SA0032, SA0043, SA0047, SA0048,
     * SA0058 and SA0081 are split into variants the same way.
     */
    public static final DiagnosticCode BPEL_SA0001_SOLICIT      = factory.newInstance("SA0001", "SOLICIT");
    /**
     * ExpressionHelper.validateExpression reports this against the expression when a language is
     * given that is not the XPath 1.0 URN, passing that language as the argument; it then returns
     * false without looking at the expression text.
     */
    public static final DiagnosticCode BPEL_SA0004_EXPRESSION   = factory.newInstance("SA0004", "EXPRESSION");
    /**
     * The query form of SA0004, reported by ExpressionHelper.validateQuery only when the query
     * sets its own language attribute to some other value, again with that language as the
     * argument.
     */
    public static final DiagnosticCode BPEL_SA0004_QUERY        = factory.newInstance("SA0004", "QUERY");
    /**
     * Codes built with the identifier alone, like this one, carry no variant name.
     */
    public static final DiagnosticCode BPEL_SA0005              = factory.newInstance("SA0005");
    public static final DiagnosticCode BPEL_SA0006              = factory.newInstance("SA0006");
    public static final DiagnosticCode BPEL_SA0015              = factory.newInstance("SA0015");
    public static final DiagnosticCode BPEL_SA0016              = factory.newInstance("SA0016");
    public static final DiagnosticCode BPEL_SA0017              = factory.newInstance("SA0017");
    public static final DiagnosticCode BPEL_SA0018              = factory.newInstance("SA0018");
    /**
     * VariablesValidationRule reports this on a variable whose name an earlier variable of the
     * same variables element already has, with the variable name as the argument.
     */
    public static final DiagnosticCode BPEL_SA0023              = factory.newInstance("SA0023");
    public static final DiagnosticCode BPEL_SA0024_NCNAME       = factory.newInstance("SA0024", "NCNAME");
    public static final DiagnosticCode BPEL_SA0024_DOT          = factory.newInstance("SA0024", "DOT");
    public static final DiagnosticCode BPEL_SA0025_MULTIPLE     = factory.newInstance("SA0025", "MULTIPLE");
    public static final DiagnosticCode BPEL_SA0025_MISSING      = factory.newInstance("SA0025", "MISSING");
    public static final DiagnosticCode BPEL_SA0032_FROM         = factory.newInstance("SA0032", "FROM");
    public static final DiagnosticCode BPEL_SA0032_TO           = factory.newInstance("SA0032", "TO");
    public static final DiagnosticCode BPEL_SA0034              = factory.newInstance("SA0034");
    public static final DiagnosticCode BPEL_SA0043_TO           = factory.newInstance("SA0043", "TO");
    public static final DiagnosticCode BPEL_SA0043_FROM         = factory.newInstance("SA0043", "FROM");
    public static final DiagnosticCode BPEL_SA0043_BOTH         = factory.newInstance("SA0043", "BOTH");
    public static final DiagnosticCode BPEL_SA0047_INPUT_REQUIRED  = factory.newInstance("SA0047", "INPUT_REQUIRED");
    public static final DiagnosticCode BPEL_SA0047_OUTPUT_REQUIRED = factory.newInstance("SA0047", "OUTPUT_REQUIRED");
    public static final DiagnosticCode BPEL_SA0047_FAULT_REQUIRED  = factory.newInstance("SA0047", "FAULT_REQUIRED");
    public static final DiagnosticCode BPEL_SA0047_ONEWAY          = factory.newInstance("SA0047", "ONEWAY");
    public static final DiagnosticCode BPEL_SA0048_INPUT_NOT_MSG_TYPE  = factory.newInstance("SA0048", "INPUT_NOT_MSG_TYPE");
    public static final DiagnosticCode BPEL_SA0048_OUTPUT_NOT_MSG_TYPE = factory.newInstance("SA0048", "OUTPUT_NOT_MSG_TYPE");
    public static final DiagnosticCode BPEL_SA0048_INPUT_MISMATCH      = factory.newInstance("SA0048", "INPUT_MISMATCH");
    public static final DiagnosticCode BPEL_SA0048_OUTPUT_MISMATCH     = factory.newInstance("SA0048", "OUTPUT_MISMATCH");
    public static final DiagnosticCode BPEL_SA0058_INPUT_NOT_MSG_TYPE  = factory.newInstance("SA0058", "INPUT_NOT_MSG_TYPE");
    public static final DiagnosticCode BPEL_SA0058_OUTPUT_NOT_MSG_TYPE = factory.newInstance("SA0058", "OUTPUT_NOT_MSG_TYPE");
    public static final DiagnosticCode BPEL_SA0058_FAULT_NOT_MSG_TYPE  = factory.newInstance("SA0058", "FAULT_NOT_MSG_TYPE");
    public static final DiagnosticCode BPEL_SA0058_INPUT_MISMATCH      = factory.newInstance("SA0058", "INPUT_MISMATCH");
    public static final DiagnosticCode BPEL_SA0058_OUTPUT_MISMATCH     = factory.newInstance("SA0058", "OUTPUT_MISMATCH");
    public static final DiagnosticCode BPEL_SA0058_FAULT_MISMATCH      = factory.newInstance("SA0058", "FAULT_MISMATCH");
    /**
     * ForEachValidationRule reports this against the enclosed scope, with the counter name as the
     * argument, once for each variable of that scope whose name equals the counter name; two such
     * variables give two reports.
     */
    public static final DiagnosticCode BPEL_SA0076              = factory.newInstance("SA0076");
    /**
     * FaultHandlersValidationRule reports this when a faultHandlers element has zero catch
     * elements and no catchAll; one catch or a catchAll alone is enough to pass.
     */
    public static final DiagnosticCode BPEL_SA0080              = factory.newInstance("SA0080");
    public static final DiagnosticCode BPEL_SA0081_MULTIPLE     = factory.newInstance("SA0081", "MULTIPLE");
    public static final DiagnosticCode BPEL_SA0081_NO_VARIABLE  = factory.newInstance("SA0081", "NO_VARIABLE");
    public static final DiagnosticCode BPEL_SA0081_NO_TYPE      = factory.newInstance("SA0081", "NO_TYPE");
    /**
     * FaultHandlersValidationRule checks this for each catch whose faultName, faultElement and
     * faultMessageType all equal those of an earlier catch in the same faultHandlers; the first
     * catch of a repeated set always passes.
     */
    public static final DiagnosticCode BPEL_SA0093              = factory.newInstance("SA0093");
    
    // internal validator errors
    
    public static final DiagnosticCode VALIDATOR_INVALID_CATCH_SPEC        = factory.newInstance("INVALID_CATCH_SPEC");
    /**
     * From the code above this line to the end of the class, each internal code is built from a
     * descriptive identifier alone and has no variants.
     */
    public static final DiagnosticCode VALIDATOR_PARTNER_LINK_UNDEFINED    = factory.newInstance("PARTNER_LINK_UNDEFINED");
    public static final DiagnosticCode VALIDATOR_PORT_TYPE_UNDEFINED       = factory.newInstance("PORT_TYPE_UNDEFINED");
    public static final DiagnosticCode VALIDATOR_VARIABLE_UNDEFINED        = factory.newInstance("VARIABLE_UNDEFINED");
    public static final DiagnosticCode VALIDATOR_INPUT_VARIABLE_UNDEFINED  = factory.newInstance("INPUT_VARIABLE_UNDEFINED");
    public static final DiagnosticCode VALIDATOR_OUTPUT_VARIABLE_UNDEFINED = factory.newInstance("OUTPUT_VARIABLE_UNDEFINED");
    public static final DiagnosticCode VALIDATOR_FAULT_VARIABLE_UNDEFINED = factory.newInstance("FAULT_VARIABLE_UNDEFINED");
    public static final DiagnosticCode VALIDATOR_LINK_TYPE_UNDEFINED       = factory.newInstance("LINK_TYPE_UNDEFINED");
    public static final DiagnosticCode VALIDATOR_PARTNER_ROLE_UNDEFINED    = factory.newInstance("PARTNER_ROLE_UNDEFINED");
    public static final DiagnosticCode VALIDATOR_MY_ROLE_UNDEFINED         = factory.newInstance("MY_ROLE_UNDEFINED");
    public static final DiagnosticCode VALIDATOR_FAULT_UNDEFINED           = factory.newInstance("FAULT_UNDEFINED");
    public static final DiagnosticCode VALIDATOR_FAULT_NAME_VAR_NOT_DEFINED      = factory.newInstance("FAULT_NAME_VAR_NOT_DEFINED");
    public static final DiagnosticCode VALIDATOR_FAULT_SOAPFAULT_NO_FAULTNAME    = factory.newInstance("FAULT_SOAPFAULT_NO_FAULTNAME");
    public static final DiagnosticCode VALIDATOR_FAULT_SOAPFAULT_WITH_FAULTVAR   = factory.newInstance("FAULT_SOAPFAULT_WITH_FAULTVAR");
    public static final DiagnosticCode VALIDATOR_OPERATION_UNDEFINED            = factory.newInstance("OPERATION_UNDEFINED");
    public static final DiagnosticCode VALIDATOR_VARIABLE_MSG_TYPE_UNDEFINED      = factory.newInstance("VARIABLE_MSG_TYPE_UNDEFINED");
    public static final DiagnosticCode VALIDATOR_VARIABLE_ELEMENT_UNDEFINED      = factory.newInstance("VARIABLE_ELEMENT_UNDEFINED");
    public static final DiagnosticCode VALIDATOR_VARIABLE_TYPE_UNDEFINED      = factory.newInstance("VARIABLE_TYPE_UNDEFINED");
    public static final DiagnosticCode VALIDATOR_MISSING_MY_ROLE           = factory.newInstance("MISSING_MY_ROLE");
    public static final DiagnosticCode VALIDATOR_MISSING_PARTNER_ROLE      = factory.newInstance("MISSING_PARTNER_ROLE");
    public static final DiagnosticCode VALIDATOR_MSG_PART_UNDEFINED        = factory.newInstance("MSG_PART_UNDEFINED");
    public static final DiagnosticCode VALIDATOR_UNEXPECTED_ERROR          = factory.newInstance("UNEXPECTED_ERROR");
    public static final DiagnosticCode VALIDATOR_COPY_NO_FROM              = factory.newInstance("COPY_NO_FROM");
    public static final DiagnosticCode VALIDATOR_COPY_NO_TO                = factory.newInstance("COPY_NO_TO");
    /**
     * ForEachValidationRule reports this and the next three against the forEach itself when
     * counterName, startCounterValue, finalCounterValue or scope is absent; each of the four is
     * checked on its own, so one forEach can draw several of them.
     */
    public static final DiagnosticCode VALIDATOR_FOREACH_NO_COUNTER_NAME   = factory.newInstance("FOREACH_NO_COUNTER_NAME");
    public static final DiagnosticCode VALIDATOR_FOREACH_NO_START_COUNTER_VALUE = factory.newInstance("FOREACH_NO_START_COUNTER_VALUE");
    public static final DiagnosticCode VALIDATOR_FOREACH_NO_FINAL_COUNTER_VALUE = factory.newInstance("FOREACH_NO_FINAL_COUNTER_VALUE");
    public static final DiagnosticCode VALIDATOR_FOREACH_NO_SCOPE          = factory.newInstance("FOREACH_NO_SCOPE");
    public static final DiagnosticCode VALIDATOR_THROW_NO_FAULT_NAME       = factory.newInstance("THROW_NO_FAULT_NAME");
    public static final DiagnosticCode VALIDATOR_PROCESS_NOT_NAMED         = factory.newInstance("PROCESS_NOT_NAMED");
    public static final DiagnosticCode VALIDATOR_PROCESS_NO_TARGET_NAMESPACE = factory.newInstance("PROCESS_NO_TARGET_NAMESPACE");
    /**
     * ExpressionHelper picks this code, NO_DURATION_EXPRESSION or NO_DEADLINE_EXPRESSION by the
     * expression's type when the trimmed text is empty.
     */
    public static final DiagnosticCode VALIDATOR_NO_BOOL_EXPRESSION        = factory.newInstance("NO_BOOL_EXPRESSION");
    public static final DiagnosticCode VALIDATOR_INVALID_WAIT              = factory.newInstance("INVALID_WAIT");
    public static final DiagnosticCode VALIDATOR_NO_DURATION_EXPRESSION    = factory.newInstance("NO_DURATION_EXPRESSION");
    public static final DiagnosticCode VALIDATOR_NO_DEADLINE_EXPRESSION    = factory.newInstance("NO_DEADLINE_EXPRESSION");
    public static final DiagnosticCode VALIDATOR_NO_LINKTYPE_SPECIFIED     = factory.newInstance("NO_LINKTYPE_SPECIFIED");
    /**
     * The fallback for empty text: used for an expression of any other type and for every empty
     * query, since queries have no code of their own for this case.
     */
    public static final DiagnosticCode VALIDATOR_NO_EXPRESSION             = factory.newInstance("NO_EXPRESSION");
    public static final DiagnosticCode VALIDATOR_NO_ACTIVITY               = factory.newInstance("NO_ACTIVITY");
    public static final DiagnosticCode VALIDATOR_EMPTY_ASSIGN              = factory.newInstance("EMPTY_ASSIGN");
    public static final DiagnosticCode VALIDATOR_XPATH_MSG_PART_UNDEFINED  = factory.newInstance("XPATH_MSG_PART_UNDEFINED");
    public static final DiagnosticCode VALIDATOR_XPATH_VARIABLE_NOT_MSG_TYPE  = factory.newInstance("XPATH_VARIABLE_NOT_MSG_TYPE");
    public static final DiagnosticCode VALIDATOR_XPATH_INVALID_NAME_STEP_FOR_SIMPLE_TYPE = factory.newInstance("XPATH_INVALID_NAME_STEP_FOR_SIMPLE_TYPE");
    public static final DiagnosticCode VALIDATOR_XPATH_INVALID_NAME_STEP_FOR_CHILD = factory.newInstance("XPATH_INVALID_NAME_STEP_FOR_CHILD");
    public static final DiagnosticCode VALIDATOR_XPATH_INVALID_NAME_STEP_FOR_ATTRIBUTE = factory.newInstance("XPATH_INVALID_NAME_STEP_FOR_ATTRIBUTE");
    public static final DiagnosticCode VALIDATOR_XPATH_INVALID_FUNCTION    = factory.newInstance("XPATH_INVALID_FUNCTION");
    public static final DiagnosticCode VALIDATOR_XPATH_NO_SCHEMA_TYPE      = factory.newInstance("XPATH_NO_SCHEMA_TYPE");
    public static final DiagnosticCode VALIDATOR_XPATH_NO_SCHEMA_TYPE_FOR_NAME = factory.newInstance("XPATH_NO_SCHEMA_TYPE_FOR_NAME");
    public static final DiagnosticCode VALIDATOR_XPATH_INVALID_SYNTAX      = factory.newInstance("XPATH_INVALID_SYNTAX");
    public static final DiagnosticCode VALIDATOR_XPATH_VAR_UNDEFINED       = factory.newInstance("XPATH_VAR_UNDEFINED");
    public static final DiagnosticCode VALIDATOR_XPATH_VAR_MESSAGE_TYPE_NO_PART = factory.newInstance("XPATH_VAR_MESSAGE_TYPE_NO_PART");
    public static final DiagnosticCode VALIDATOR_XPATH_UNKNOWN_SCHEMA_TYPE = factory.newInstance("XPATH_UNKNOWN_SCHEMA_TYPE");
}
