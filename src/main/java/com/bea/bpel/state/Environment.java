package com.bea.bpel.state;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.concurrent.LockManager;
import com.bea.bpel.state.job.JobQueue;
import com.bea.bpel.state.messaging.MessageExchangeQueue;
import com.bea.bpel.timer.Timer;

/**
 * This represents the execution environment for the process.  An instance
 * of this interface will be created by the
 * {@link com.bea.bpel.state.StateService StateService}
 * for a particular process instance.
 */
public interface Environment {

    /**
     * This accesses the job queue associated with this environment.
     *
     *
     * @return The job queue associated with the current process instance.
     */
    public JobQueue getJobQueue();

    /**
     * @return The {@link MessageExchangeQueue} associated with the current process instance.
     */
    public MessageExchangeQueue getMessagingQueue();

    /**
     * @return The {@link LockManager} for the current process instance
     */
    public LockManager getLockManager();

    /**
     * This returns the instance ID associated with the environment.
     *
     * @return The instance ID associated with the environment.
     */
    public String getInstanceID();

    /**
     * This accesses the process reference metadata associated with the environment.
     *
     * @return the ProcessReference associated with the current environment.
     */
    public ProcessReference getProcessReference();

    /**
     * This accesses the initialization context <code>Serializable</code> metadata
     * associated with the environment.
     *
     * @return The InitializationContext associated with the current environment.
     */
    public InitializationContext getInitializationContext();

    /**
     * The frame ID for insert comes from the variable itself. Lookup and removal then need both
     * the name and the frame ID.
     */
    public void insertStackVariable(StackVariable stackVariable);

    public StackVariable getStackVariable(String variableName, String frameID);

    public StackVariable[] getAllStackVariables(String frameID);

    public void removeStackVariable(String variableName, String frameID);

    /**
     * At most one timer, program counter or counter is held per frame ID, so get and remove take
     * only the frame ID.
     */
    public void insertTimer(String frameID, Timer timer);

    public Timer getTimer(String frameID);

    public void removeTimer(String frameID);

    public void insertProgramCounter(String frameID, ProgramCounter programCounter);

    public ProgramCounter getProgramCounter(String frameID);

    public void removeProgramCounter(String frameID);

    /**
     * Links, partner link ports and correlation sets are keyed by name within a frame. Insert
     * passes the frame ID next to an object that carries its own name, and the get-all forms
     * return every entry for one frame.
     */
    public void insertLink(String frameID, Link link);

    public Link getLink(String linkName, String frameID);

    public Link[] getAllLinks(String frameID);

    public void removeLink(String linkName, String frameID);

    public void insertCounter(String frameID, Counter counter);

    public Counter getCounter(String frameID);

    public void removeCounter(String frameID);

    public void insertPartnerLinkPort(String frameID, PartnerLinkPort partnerLinkPort);

    public PartnerLinkPort getPartnerLinkPort(String partnerLinkName, String frameID);

    public PartnerLinkPort[] getAllPartnerLinkPorts(String frameID);

    public void removePartnerLinkPort(String partnerLinkName, String frameID);

    public void insertCorrelationSet(String frameID, CorrelationSet correlationSet);

    public CorrelationSet getCorrelationSet(String correlationSetName, String frameID);

    public CorrelationSet[] getAllCorrelationSets(String frameID);

    public void removeCorrelationSet(String correlationSetName, String frameID);

    /**
     * Fault handlers, installed compensation handlers and fault exceptions are keyed by scope
     * frame ID. insertFaultHandler maps a scope frame to its handler's frame ID.
     */
    public void insertFaultHandler(String scopeFrameID, String faultHandlerFrameID);

    public String getFaultHandler(String scopeFrameID);

    public void removeFaultHandler(String scopeFrameID);


    public void insertInstalledCompensationHandlers(String scopeFrameID,
                                                    InstalledCompensationHandlers installedCompensationHandlers);

    public InstalledCompensationHandlers getInstalledCompensationHandlers(String scopeFrameID);

    public void removeInstalledCompensationHandlers(String scopeFrameID);

    public void insertFaultException(String scopeFrameID,
                                     Exception exception);

    public Exception getFaultException(String scopeFrameID);

    public void removeFaultException(String scopeFrameID);

    public void insertTransaction(String frameID, String transactionID);

    public String getTransaction(String frameID);

    public void removeTransaction(String frameID);

    /**
     * Each upper frame has one lower frame, each enclosed frame one enclosing frame, and each
     * child thread one parent frame. The reverse lookups can return several, so they return
     * arrays.
     */
    public void connectUpperToLowerFrame(String upperFrameID, String lowerFrameID);

    public String getLowerFrame(String upperFrameID);

    public void disconnectUpperFromLowerFrame(String upperFrameID);

    public void connectEnclosedToEnclosingFrame(String enclosedFrameID, String enclosingFrameID);

    public String getEnclosingFrame(String enclosedFrameID);

    public String[] getEnclosedFrames(String enclosingFrameID);

    public void disconnectEnclosedFromEnclosingFrame(String enclosedFrameID);

    public void connectChildThreadToParentFrame(String childThreadID, String parentFrameID);

    public String getParentFrame(String childThreadID);

    public String[] getChildThreads(String parentFrameID);

    public void disconnectChildThreadFromParentFrame(String childThreadID);

    public void connectFrameToThread(String frameID, String threadID);

    public String getThread(String frameID);

    /**
     * The status comes before the thread ID here, the reverse of the other insert methods.
     */
    public void insertThreadStatus(String threadStatus, String threadID);

    public String getThreadStatus(String threadID);

    public void removeThreadStatus(String threadID);

    public String[] getAllThreads();

    public String[] getChildFramesForThread(String threadID);

    public void disconnectFrameFromThread(String frameID);

    public void halt();

    /**
     * Frame, thread, job and message IDs come from this builder and are unique within the process
     * instance.
     */
    public IDBuilder getIDBuilder();

    public void terminate();

    public boolean isTerminated();

    /**
     * @exclude
     */
    public void setProperty(String channelName, String propertyName, Object value);

    /**
     * @exclude
     */
    public Object getProperty(String channelName, String propertyName);
}
