/*
 * Identifies one execution thread reaching one status, used as a job dependency, for example the
 * TERMINATED event a blocked parent job waits on for each child thread that ProgramImpl's sync
 * could not terminate. Two events built separately for the same thread ID and status are equal and
 * hash alike.
 */
package com.bea.bpel.interpreter.internal.program;

import com.bea.bpel.interpreter.program.ExecutionThread;
import com.bea.bpel.state.job.Dependency;

public class ExecutionThreadStatusEvent implements Dependency {
	private static final long serialVersionUID = -2221484265034975675L;

	private final String threadID;
	private final ExecutionThread.Status status;

	public ExecutionThreadStatusEvent(final String threadID, final ExecutionThread.Status status) {
		assert threadID != null;
		assert status != null;

		this.threadID = threadID;
		this.status = status;
	}

	@Override
	public int hashCode() {
		// XOR of the two field hashes, consistent with equals below, which compares the same two
		// fields by value.
		return threadID.hashCode() ^ status.hashCode();
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj == this) {
			return true;
		}

		if (!(obj instanceof ExecutionThreadStatusEvent)) {
			return false;
		}

		final ExecutionThreadStatusEvent that = (ExecutionThreadStatusEvent) obj;

		return this.threadID.equals(that.threadID)
				&& this.status.equals(that.status);
	}

	@Override
	public String toString() {
		return "Execution Thread Key [" + threadID + ", " + status + "]";
	}
}
