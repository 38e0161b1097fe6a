/*
 * Serializable handle to a scheduled timer: an ID, a repeat flag and cancellation.
 */
package com.bea.bpel.timer;

import java.io.Serializable;

public interface Timer extends Serializable {

  String getID();

  boolean cancel();

  boolean isRepeating();

}
