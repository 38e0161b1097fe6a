/*
 * Serializable marker type for a transaction; it declares no members of its own.
 */
package com.bea.bpel.transaction;

import java.io.Serializable;

public interface Transaction extends Serializable {

}
