package com.bea.bpel.security;

import java.io.Serializable;

/**
 * This interface is used by the state and engine services to represent the
 * cross-interface context.  It will be created and associated with a
 * particular process instance.
 */
public interface SecurityContext extends Serializable {
}
