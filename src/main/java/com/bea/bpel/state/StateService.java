package com.bea.bpel.state;

import com.bea.bpel.ProcessReference;

/**
 * This represents the primary interface that must be implemented by a
 * StateService provider.  The service's usage will be to initialize the
 * {@link Environment Environment} for given process instances.  The manner of
 * initialization is left up to the particular implementation.
 */
public interface StateService {
    /**
     * This will create a new process environment for the specified process reference
     * using a new instance ID that is unique.
     *
     * @param processReference The process reference for which to create a new
     *                         instance ID for.
     * @param context The InitializationContext containing local serializable
     *                metadata.
     *
     * @return The newly created environment using the specified unique instance
     *         id.  It will be created if it didn't already exist for the specified
     *         instance id.  May be non-null.
     *
     * @throws IllegalArgumentException in the event that the processReference is null
     *                                  or whose process id has no associated process
     *                                  definition is null.
     */
    public Environment createEnvironment(ProcessReference processReference,
                                         InitializationContext context);

    /**
     * This will create a new process environment for the specified process reference
     * using the specified instance id.
     *
     * @param processReference The process reference for which to create an
     *                         {@link Environment Environment} for.
     * @param instanceID  The instance ID to use for creating the environment for.
     * @param context The InitializationContext containing local serializable
     *                metadata.
     *
     * @return The newly created environment associated with the specified instance id.
     *
     * @throws IllegalArgumentException in the event that the processReference is null
     *                                  or whose process id has no associated process
     *                                  definition is null.
     *
     * @throws DuplicateInstanceIdException in the event that an environment has
     *                                      already been created for the specified
     *                                      instance ID.
     */
    public Environment createEnvironment(ProcessReference processReference,
                                         String instanceID,
                                         InitializationContext context);

    /**
     * This will get a pre-existing process environment for the specified process
     * reference which matches the specified instance ID.
     *
     * @param processReference The process reference for which to get an
     *                         {@link Environment Environment} for.
     * @param instanceID  The instance ID to use for getting the environment for.
     *
     * @return The environment associated with the specified instance id.
     *
     * @throws IllegalArgumentException in the event that the processReference is null
     *                                  or whose process id has no associated process
     *                                  definition is null.
     */
    public Environment getEnvironment(ProcessReference processReference,
                                      String instanceID);
}
