/*
 * Job record identified by its job ID, carrying the owning thread ID, a type and a status that can
 * be changed after creation.
 */
package com.bea.bpel.services.state;

import com.bea.bpel.state.job.Job;

class JobImpl implements Job {
	private static final long serialVersionUID = 4121131446145396784L;
	private final String jobID;
	private final String threadID;
	/**
	 * These defaults are always overwritten by the only constructor, so the fields hold whatever
	 * the caller passes, null included.
	 */
	private JobStatus status = JobStatus.READY;
	private JobType type = JobType.NORMAL;
	
	/**
	 * Creates an new instance.
	 */
	JobImpl(String jobID, String threadID, JobType type, JobStatus initStatus) {
		this.threadID = threadID;
		this.status = initStatus;
		this.type = type;
		this.jobID = jobID;
	}
	
	public JobStatus getStatus() {
		return this.status;
	}

	public void setStatus(JobStatus js) {
		this.status = js;
	}

	public JobType getType() {
		return this.type;
	}
	
	public String getThreadID() {
		return this.threadID;
	}
	
	/**
	 * Orders by status, then by type; the job ID is ignored, so two different jobs with equal
	 * status and type compare as 0 while equals returns false.
	 */
	public int compareTo(Job job) {
		int ret;
		ret = this.status.compareTo(job.getStatus());
		if (ret == 0) {
			ret = this.type.compareTo(job.getType());
		}
		return ret;
	}
	
	public String getJobID() {
		return this.jobID;
	}
	
	@Override
	public int hashCode() {
		return this.jobID.hashCode();
	}
	
	/**
	 * Equality and hash rest only on the job ID, so a job whose status changes stays the same key
	 * in hash sets and maps, and it equals any Job implementation with that ID.
	 */
	@Override
	public boolean equals(Object object) {
		if (object == this)
			return true;
		
		if (object instanceof Job) {
			Job _object = (Job)object;
			return this.jobID.equals(_object.getJobID());
		} else {
			return false;
		}
	}
	
	@Override 
	public String toString() {
		StringBuilder sBuilder = new StringBuilder();
		sBuilder.append("JobID: ").append(this.jobID);
		sBuilder.append(" ThreadID: ").append(this.threadID);
		sBuilder.append(" JobType: ").append(this.type);
		sBuilder.append(" JobStatus: ").append(this.status);
		return sBuilder.toString();
	}
}
