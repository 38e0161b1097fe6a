/*
 * Defines localizable message keys for this package. Each constant is a Text built from a key
 * string and tied to one shared message bundle. Compiler formats these constants with toString and
 * an array holding an exception message.
 */
package com.bea.bpel.internal;

import com.bea.alsb.common.i18n.BaseText;
import com.bea.alsb.common.i18n.Message;

public class Text extends BaseText
{
  public Text(String id)
  {
    super(id);
  }
  
  protected Message getMessage()
  {
    return MESSAGE;
  }
  
  /**
   * Static fields are initialised in the order they appear, so this field is set before the Text
   * constants below are created.
   */
  private static final Message MESSAGE =
    new Message("com.bea.bpel.internal.messages.KernelTextLocalizer");

  /**
   * This is the key string passed in, and it is not the same as the field name. Changing either
   * one does not change the other.
   */
  public static Text DEPLOYER_COMPILATION_ERROR =
      new Text("DEPLOYMER_COMPILATION_ERROR");

  public static Text DEPLOYER_COMPILATION_UNEXPECTED_ERROR =
    new Text("DEPLOYMER_COMPILATION_UNEXPECTED_ERROR");
  
  public static Text COMPILER_PROCESS_PARSE_ERROR =
    new Text("COMPILER_PROCESS_PARSE_ERROR");

  public static Text COMPILER_PROCESS_PREPROCESS_ERROR =
    new Text("COMPILER_PROCESS_PREPROCESS_ERROR");
  
  public static Text INBOUND_DISPATCHER_REQUEST_TIMEOUT =
      new Text("INBOUND_DISPATCHER_REQUEST_TIMEOUT");
  
  public static Text INBOUND_DISPATCHER_BLOCKING_REQUEST_ERROR =
      new Text("INBOUND_DISPATCHER_BLOCKING_REQ_ERROR");

  public static Text INBOUND_DISPATCHER_REQUEST_SCHEDULE_ERROR =
      new Text("INBOUND_DISPATCHER_REQUEST_SCHEDULE_ERROR");
  
  public static Text INBOUND_DISPATCHER_REQUEST_CORRELATION_ERROR =
      new Text("INBOUND_DISPATCHER_REQUEST_CORRELATION_ERROR");
}
