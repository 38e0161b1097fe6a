/*
 * Checked exception that every ProcessVisitor callback declares; its four constructors pass the
 * message and cause straight to Exception.
 */
package com.bea.bpel.utils.model;

/**
 * An exception thrown by the process visitor.
 */
public class ProcessVisitorException extends Exception {

  public static final long serialVersionUID = 1;

  public ProcessVisitorException() {
    super();
  }

  public ProcessVisitorException(String message) {
    super(message);
  }

  public ProcessVisitorException(String message,
                                 Throwable cause) {
    super(message,
          cause);
  }

  public ProcessVisitorException(Throwable cause) {
    super(cause);
  }
}
