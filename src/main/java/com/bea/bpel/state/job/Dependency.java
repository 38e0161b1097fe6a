package com.bea.bpel.state.job;

import java.io.Serializable;

/**
 * This interface represents a 'marker' for all types which need to be able to be
 * uniquely determined for the purposes of indicating uniqueness.  In particular,
 * for a given {@link JobQueue JobQueue}, Dependencies are unique across
 * all {@link Job Job}'s at any given time.
 */
public interface Dependency extends Serializable {
}
