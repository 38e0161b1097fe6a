package com.bea.bpel.internal;

/**
 *  EngineManagerException class
 */
public class EngineManagerException extends Exception
{

  private static final long serialVersionUID = 1L;

  /**
   * Constructor with an error message.
   * @param msg String
   */
  public EngineManagerException(final String msg)
  {
    super(msg);
  }

  /**
   * Constructor with an error message and a Throwable instance.
   * @param message String
   * @param t Throwable
   */
  public EngineManagerException(final String message, final Throwable t)
  {
    // Keeps t as the cause, so its stack trace travels with this exception.
    super(message, t);
  }

}
