package com.bea.bpel.state;

/** Statuses (states) for a BPEL link.
 */
public enum LinkStatus {

    /** Represents the positive state of a link.
     */
    POSITIVE,

    /** Represents the negative state of a link.
     */
    NEGATIVE,

    /** Represents the unset state of a link.
     */
    UNSET

}
