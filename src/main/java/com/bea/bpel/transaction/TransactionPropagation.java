/*
 * Lists propagation settings, each tied to a text value that toString returns and
 * getTransactionPropagation maps back to its constant.
 */
package com.bea.bpel.transaction;

public enum TransactionPropagation {

  SUPPORTS("Supports"),
  NOT_SUPPORTED("NotSupported");

  private final String value;

  TransactionPropagation(final String value) {
    assert(value != null);
    this.value = value;
  }

  @Override
  public String toString() {
    return value;
  }

  /**
   * Scans every constant for an exact, case-sensitive match, so "Supports" gives SUPPORTS while
   * "supports" throws IllegalArgumentException.
   */
  public static TransactionPropagation getTransactionPropagation(final String value) {
    assert(value != null);
    for (TransactionPropagation propagation : values()) {
      if (propagation.value.equals(value)) {
        return propagation;
      }
    }
    throw new IllegalArgumentException("Invalid value: "+value);
  }

}
