package com.bea.bpel.state;

/**
 * This is the exception thrown when a duplicate is detected for an instanceID.
 */
public class DuplicateInstanceIdException extends RuntimeException {

    private String instanceId;

    /**
     * Thrown by createEnvironment when an environment already exists for the given instance ID.
     */
    public DuplicateInstanceIdException(String instanceId) {
        super("Tried to create a process with instance-id " + instanceId + " when one already exists.");
        this.instanceId = instanceId;
    }

    public String getInstanceId() {
        return instanceId;
    }
}
