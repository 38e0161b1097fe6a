/*
 * Unchecked exception raised when a dependency is already held by another job, keeping the
 * dependency, the job that tried to add it, and the job already holding it.
 */
package com.bea.bpel.state;

import com.bea.bpel.state.job.Dependency;

public class DuplicateDependencyException extends RuntimeException {

    private final String jobID;
    private final String existingJobID;
    private final Dependency dependency;

    public DuplicateDependencyException(Dependency dependency,
                                        String jobID,
                                        String existingJobID) {

        // For dependency d, job j2 and existing job j1 this reads "Unable to add d as a dependency
        // for j2 since it is already a dependency for job j1".
        super("Unable to add " + dependency + " as a dependency for " + jobID + " since " +
              "it is already a dependency for job " + existingJobID);

        this.dependency = dependency;
        this.jobID = jobID;
        this.existingJobID = existingJobID;
    }

    public Dependency getDependency() {
        return dependency;
    }


    public String getJobID() {
        return jobID;
    }


    public String getExistingJobID() {
        return existingJobID;
    }
}
