/*
 * Holds all runtime state of one process instance in memory, keyed by frame, thread and process
 * instance IDs, and registers itself in a shared cache of environments. Per-frame named values
 * (variables, links, correlation sets, partner link ports, properties) live in two-level maps, and
 * per-frame single values (program counters, counters, timers, faults, transactions, handlers)
 * live in concurrent maps. Frame, thread and scope relationships are kept as parent/child maps.
 * The constructor adds the instance to the cache and terminate removes it, so the same instance ID
 * can only be reused after terminate. The job queue shares this environment's ID generator, so job
 * IDs and other transient IDs come from one counter sequence.
 */
package com.bea.bpel.services.state;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.concurrent.LockManager;
import com.bea.bpel.services.concurrent.InMemoryLockManager;
import com.bea.bpel.state.CorrelationSet;
import com.bea.bpel.state.Counter;
import com.bea.bpel.state.DuplicateInstanceIdException;
import com.bea.bpel.state.Environment;
import com.bea.bpel.state.IDBuilder;
import com.bea.bpel.state.InitializationContext;
import com.bea.bpel.state.InstalledCompensationHandlers;
import com.bea.bpel.state.Link;
import com.bea.bpel.state.PartnerLinkPort;
import com.bea.bpel.state.ProgramCounter;
import com.bea.bpel.state.StackVariable;
import com.bea.bpel.state.job.JobQueue;
import com.bea.bpel.state.messaging.MessageExchangeQueue;
import com.bea.bpel.timer.Timer;
import com.bea.bpel.utils.log.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class InMemoryEnvironment
    implements Environment
{
    private static final Logger LOGGER = Logger.getInstance(InMemoryEnvironment.class);
    /**
     * For logging fields and the associated values
     */
    private static class LabelledStringBuilder
    {
        private final StringBuilder builder = new StringBuilder();

        private void append(String s)
        {
            builder.append(s);
        }

        /**
         * Writes one "label: value" line, so append("Counters", someMap) adds "Counters: "
         * followed by the map's toString and a newline; a null object is written as "null" by
         * StringBuilder.append(Object).
         */
        private void append(String label,
                            Object object)
        {
            builder.append(label);
            builder.append(": ");
            builder.append(object);
            builder.append("\n");
        }

        @Override
        public String toString()
        {
            return builder.toString();
        }
    }

    /**
     * Generates IDs as decimal strings of an atomic counter starting at 0, so calls return "0",
     * "1", "2" and so on. Concurrent callers never receive the same value, because getAndIncrement
     * is atomic. After 2147483647 the int counter wraps around to negative numbers.
     */
    private static class IdBuilderImpl
        implements IDBuilder
    {
        private final AtomicInteger counter = new AtomicInteger(0);

        public String generateID()
        {
            Integer id = counter.getAndIncrement();
            return id.toString();
        }
    }


    /**
     * All currently available program frame variables.
     */
    private final FrameValueMap<StackVariable> frameVariables =
        new FrameValueMap<StackVariable>(StackVariable.class);

    /**
     * All currently available program frame links.
     */
    private final FrameValueMap<Link> frameLinks =
        new FrameValueMap<Link>(Link.class);

    /**
     * All currently available program frame correlation sets.
     */
    private final FrameValueMap<CorrelationSet> frameCorrelationSets =
        new FrameValueMap<CorrelationSet>(CorrelationSet.class);

    /**
     * All currently available program frame partner link ports.
     */
    private final FrameValueMap<PartnerLinkPort> framePartnerLinks =
        new FrameValueMap<PartnerLinkPort>(PartnerLinkPort.class);

    /**
     * Frame properties
     */
    private final FrameValueMap<Object> frameProperties = new FrameValueMap<Object>(Object.class);

    /**
     * All currently available program frame program counters.
     */
    private final Map<String, ProgramCounter> programCounters = new ConcurrentHashMap<String, ProgramCounter>();

    /**
     * All currently available program frame counters.
     */
    private final Map<String, Counter> counters = new ConcurrentHashMap<String, Counter>();

    /**
     * All currently available fault handler frame IDs keyed by the corresponding compensation container
     * frame ID.
     */
    private final Map<String, String> faultHandlers = new ConcurrentHashMap<String, String>();

    /**
     * Generically implements a mapping from a container frame to the set of currently
     * available compensation handlers installed in that frame.
     */
    private final Map<String, InstalledCompensationHandlers> compensationHandlers =
        new ConcurrentHashMap<String, InstalledCompensationHandlers>();

    /**
     * All currently available program frame timers.
     */
    private final Map<String, Timer> timers = new ConcurrentHashMap<String, Timer>();

    /**
     * Exception that caused the fault handler for the frame.
     */
    private final Map<String, Exception> faults = new ConcurrentHashMap<String, Exception>();

    /**
     * Transactions associated with the frame.
     */
    private final Map<String, String> transactions = new ConcurrentHashMap<String, String>();

    /**
     * Used to store the status for each of the threads of a process instance.
     */
    private final Map<String, String> threadStatus = new HashMap<String, String>();

    /**
     * Lock for synchronizing access to threadStatus.
     */
    private final ReadWriteLock threadStatusLock = new ReentrantReadWriteLock();

    /**
     * Upper frame to lower frame:  Contains a connection between the frame that logically sits above this frame
     * (the frame in which this frame was eventually called) and this frame.
     */
    private final Map<String, String> upperToLower = new ConcurrentHashMap<String, String>();

    /**
     * Child thread to parent frame:  Contains a connection between the frame where this thread was spawned and that
     * threads top-most frame.
     */
    private final ParentChildMap childThreadToParentFrame = new ParentChildMap();

    /**
     * Frame to thread:  Contains a connection between the currently executing thread and all frames
     * that are part of that thread.
     */
    private final ParentChildMap frameToThread = new ParentChildMap(true);

    /**
     * Enclosed frame to enclosing frame:  Contains a connection between frames to stand in for the parent-child
     * relationships between scopes within the context of a thread.
     */
    private final ParentChildMap enclosedToEnclosing = new ParentChildMap();

    /**
     * Identifier of this process instance
     */
    private final String attachedProgramId;

    /**
     * Map of all cached program environments.
     */
    private final Map<String, Environment> stateCache;

    /**
     * ID generator for generating transient IDs
     */
    private final IDBuilder idBuilder = new IdBuilderImpl();

    /**
     * Process reference
     */
    private final ProcessReference processRef;

    /**
     * Each environment gets its own lock manager, so locks taken through it apply only to this
     * process instance.
     */
    private final LockManager lockManager = new InMemoryLockManager();

    /**
     * Queue of jobs
     */
    private final JobQueue jobQueue = new InMemoryJobQueue(idBuilder);

    /**
     * Table of exchanges
     */
    private final MessageExchangeQueue exchangeQueue = new InMemoryExchangeQueue();

    /**
     * Set to true only by terminate; no method here clears it again.
     */
    private boolean terminated = false;

    /**
     * Assigned only in the constructor; the getter returns this same object.
     */
    private InitializationContext initializationContext;

    /**
     * The asserts check that no argument is null, but only when assertions are enabled; without
     * them a null instance ID would fail later, at the cache lookup or put.
     */
    public InMemoryEnvironment(String attachedProgramId,
                               ProcessReference processRef,
                               InitializationContext initializationContext,
                               Map<String, Environment> stateCache)
    {
        assert(attachedProgramId != null);
        assert(processRef != null);
        assert(stateCache != null);
        assert(initializationContext != null);
        this.attachedProgramId = attachedProgramId;
        this.processRef = processRef;

        this.initializationContext = initializationContext;
        this.stateCache = stateCache;

        // The check comes before the put, so an instance already cached under this ID is left in
        // place and the new object is never registered.
        if (stateCache.containsKey(attachedProgramId))
        {
            throw new DuplicateInstanceIdException(attachedProgramId);
        }

        // Registering inside the constructor makes the environment visible in the shared cache
        // before the caller gets the reference back.
        this.stateCache.put(attachedProgramId, this);
        LOGGER.debug("Created new " + getClass().getName() + " [instanceID: " + attachedProgramId + "]");
    }

    /**
     * Reports whether both the job queue and the exchange queue fields are non-null; the two queue
     * getters depend on this check.
     */
    private boolean isInitialized() {
        return (jobQueue != null && exchangeQueue != null);
    }

    public String getInstanceID()
    {
        return attachedProgramId;
    }

    public IDBuilder getIDBuilder()
    {
        return idBuilder;
    }

    public ProcessReference getProcessReference()
    {
        return processRef;
    }

    public LockManager getLockManager()
    {
        return lockManager;
    }

    /**
     * Throws IllegalStateException instead of returning null when isInitialized reports a missing
     * queue.
     */
    public JobQueue getJobQueue()
    {
        if (!isInitialized()) {
            throw new IllegalStateException("Environment not initialized");
        } else return jobQueue;
    }

    public MessageExchangeQueue getMessagingQueue()
    {
        if (!isInitialized()) {
            throw new IllegalStateException("Environment not initialized");
        } else return exchangeQueue;
    }

    /**
     * The frame and the key are taken from the variable itself, so unlike the other insert methods
     * no frame ID is passed in; lookups must use the same frame ID and name that the variable
     * reports.
     */
    public void insertStackVariable(StackVariable variable)
    {
        frameVariables.insert(variable.getFrameID(), variable.getName(), variable);
    }

    public StackVariable getStackVariable(String frameID,
                                          String variableName)
    {
        return frameVariables.get(frameID, variableName);
    }

    public StackVariable[] getAllStackVariables(String frameID)
    {
        return frameVariables.getAll(frameID);
    }

    public void removeStackVariable(String frameID,
                                    String variableName)
    {
        frameVariables.remove(frameID, variableName);
    }

    /**
     * Links are keyed by the link's own name, which is the name getLink and removeLink expect.
     */
    public void insertLink(String frameID,
                           Link link)
    {
        frameLinks.insert(frameID, link.getName(), link);
    }

    public Link getLink(String frameID,
                        String linkName)
    {
        return frameLinks.get(frameID, linkName);
    }

    public Link[] getAllLinks(String frameID)
    {
        return frameLinks.getAll(frameID);
    }

    public void removeLink(String frameID,
                           String linkName)
    {
        frameLinks.remove(frameID, linkName);
    }

    /**
     * The key is the name of the port's partner link reference, not a name held on the port
     * itself.
     */
    public void insertPartnerLinkPort(String frameID,
                                      PartnerLinkPort port)
    {
        framePartnerLinks.insert(frameID, port.getReference().getName(), port);
    }

    public PartnerLinkPort getPartnerLinkPort(String frameID,
                                              String partnerLinkName)
    {
        return framePartnerLinks.get(frameID, partnerLinkName);
    }

    public PartnerLinkPort[] getAllPartnerLinkPorts(String frameID)
    {
        return framePartnerLinks.getAll(frameID);
    }

    public void removePartnerLinkPort(String frameID,
                                      String partnerLinkName)
    {
        framePartnerLinks.remove(frameID, partnerLinkName);
    }

    /**
     * Keyed by the name of the correlation set's reference, matching the correlationSetName
     * argument of getCorrelationSet.
     */
    public void insertCorrelationSet(String frameID,
                                     CorrelationSet correlationSet)
    {
        frameCorrelationSets.insert(frameID, correlationSet.getReference().getName(), correlationSet);
    }

    public CorrelationSet getCorrelationSet(String frameID,
                                            String correlationSetName)
    {
        return frameCorrelationSets.get(frameID, correlationSetName);
    }

    public CorrelationSet[] getAllCorrelationSets(String frameID)
    {
        return frameCorrelationSets.getAll(frameID);
    }

    public void removeCorrelationSet(String frameID,
                                     String correlationSetName)
    {
        frameCorrelationSets.remove(frameID, correlationSetName);
    }

    /**
     * A frame holds at most one timer, so inserting again for the same frame replaces the earlier
     * one. ConcurrentHashMap rejects null keys and values, so a null frame ID or timer throws
     * NullPointerException; the same holds for every map-backed insert in this class except the
     * frame value maps.
     */
    public void insertTimer(String frameID,
                            Timer timer)
    {
        timers.put(frameID, timer);
    }

    public Timer getTimer(String frameID)
    {
        return timers.get(frameID);
    }

    public void removeTimer(String frameID)
    {
        timers.remove(frameID);
    }

    /**
     * One program counter per frame; a later insert for the same frame overwrites the earlier one.
     */
    public void insertProgramCounter(String frameID,
                                     ProgramCounter pc)
    {
        programCounters.put(frameID, pc);
    }

    public ProgramCounter getProgramCounter(String frameID)
    {
        return programCounters.get(frameID);
    }

    public void removeProgramCounter(String frameID)
    {
        programCounters.remove(frameID);
    }

    public void insertCounter(String frameID,
                              Counter counter)
    {
        counters.put(frameID, counter);
    }

    public Counter getCounter(String frameID)
    {
        return counters.get(frameID);
    }

    public void removeCounter(String frameID)
    {
        counters.remove(frameID);
    }

    /**
     * Maps a container frame ID to the frame ID of its fault handler, so getFaultHandler returns a
     * frame ID, not a handler object.
     */
    public void insertFaultHandler(String frameID,
                                   String handlerFrameID)
    {
        faultHandlers.put(frameID, handlerFrameID);
    }

    public String getFaultHandler(String frameID)
    {
        return faultHandlers.get(frameID);
    }

    public void removeFaultHandler(String frameID)
    {
        faultHandlers.remove(frameID);
    }

    /**
     * Stores the whole set of handlers for a frame as one object; callers change that object or
     * replace it, since nothing here merges sets.
     */
    public void insertInstalledCompensationHandlers(String frameID,
                                                    InstalledCompensationHandlers handlers)
    {
        compensationHandlers.put(frameID, handlers);
    }

    public InstalledCompensationHandlers getInstalledCompensationHandlers(String frameID)
    {
        return compensationHandlers.get(frameID);
    }

    public void removeInstalledCompensationHandlers(String frameID)
    {
        compensationHandlers.remove(frameID);
    }

    /**
     * Keeps the exception that triggered fault handling for the frame, so the handler frame can
     * read it back later through getFaultException.
     */
    public void insertFaultException(String frameID,
                                     Exception fault)
    {
        faults.put(frameID, fault);
    }

    public Exception getFaultException(String frameID)
    {
        return faults.get(frameID);
    }

    public void removeFaultException(String frameID)
    {
        faults.remove(frameID);
    }

    /**
     * Stores only the transaction ID string for the frame; getTransaction returns null if none was
     * inserted.
     */
    public void insertTransaction(String frameID,
                                  String transactionID)
    {
        transactions.put(frameID, transactionID);
    }

    public String getTransaction(String frameID)
    {
        return transactions.get(frameID);
    }

    public void removeTransaction(String frameID)
    {
        transactions.remove(frameID);
    }

    /**
     * An upper frame links to exactly one lower frame; a second connect for the same upper frame
     * replaces the earlier link.
     */
    public void connectUpperToLowerFrame(String upperFrameID,
                                         String lowerFrameID)
    {
        upperToLower.put(upperFrameID, lowerFrameID);
    }

    public String getLowerFrame(String upperFrameID)
    {
        return upperToLower.get(upperFrameID);
    }


    public void disconnectUpperFromLowerFrame(String upperFrameID)
    {
        upperToLower.remove(upperFrameID);
    }

    /**
     * The arguments are passed in the reverse order, enclosing first, because insert on the
     * ParentChildMap takes the parent before the child.
     */
    public void connectEnclosedToEnclosingFrame(String enclosedFrameID,
                                                String enclosingFrameID)
    {
        enclosedToEnclosing.insert(enclosingFrameID, enclosedFrameID);
    }

    /**
     * Returns the parent recorded by connectEnclosedToEnclosingFrame, i.e. the enclosing frame of
     * the given enclosed frame.
     */
    public String getEnclosingFrame(String enclosedFrameID)
    {
        return enclosedToEnclosing.getParent(enclosedFrameID);
    }

    public String[] getEnclosedFrames(String enclosingFrameID)
    {
        return enclosedToEnclosing.getChildren(enclosingFrameID);
    }

    public void disconnectEnclosedFromEnclosingFrame(String enclosedFrameID)
    {
        // assumes child only has one parent scope
        enclosedToEnclosing.removeChild(enclosedFrameID);
    }

    /**
     * The parent frame is passed first to insert, so getChildThreads lists every thread spawned
     * from that frame and getParentFrame finds the spawning frame from a thread ID.
     */
    public void connectChildThreadToParentFrame(String childThreadID,
                                                String parentFrameID)
    {
        childThreadToParentFrame.insert(parentFrameID, childThreadID);
    }

    public String getParentFrame(String childThreadID)
    {
        return childThreadToParentFrame.getParent(childThreadID);
    }

    public String[] getChildThreads(String parentFrameID)
    {
        return childThreadToParentFrame.getChildren(parentFrameID);
    }

    public void disconnectChildThreadFromParentFrame(String childThreadID)
    {
        // assumes child thread only has one parent
        childThreadToParentFrame.removeChild(childThreadID);
    }

    /**
     * The thread is stored as the parent and the frame as the child, so one thread can list many
     * frames while each frame resolves to one thread.
     */
    public void connectFrameToThread(String frameID,
                                     String threadID)
    {
        frameToThread.insert(threadID, frameID);
    }


    public String getThread(String frameID)
    {
        // assumes frames are only in one thread
        return frameToThread.getParent(frameID);
    }

    public String[] getChildFramesForThread(String threadID)
    {
        return frameToThread.getChildren(threadID);
    }

    public void disconnectFrameFromThread(String frameID)
    {
        // assumes frames are only in one thread
        frameToThread.removeChild(frameID);
    }

    /**
     * threadStatus is a plain HashMap, so every access goes through threadStatusLock: writes take
     * the exclusive write lock, while reads share the read lock and may run together.
     */
    public void insertThreadStatus(String threadID,
                                   String status)
    {
        threadStatusLock.writeLock().lock();
        try {
            threadStatus.put(threadID, status);
        } finally {
            threadStatusLock.writeLock().unlock();
        }
    }

    /**
     * Holding the read lock keeps a concurrent put or remove from changing the map during the
     * lookup; returns null for unknown threads.
     */
    public String getThreadStatus(String threadID)
    {
        threadStatusLock.readLock().lock();
        try {
            return threadStatus.get(threadID);
        } finally {
            threadStatusLock.readLock().unlock();
        }
    }

    public void removeThreadStatus(String threadID)
    {
        threadStatusLock.writeLock().lock();
        try {
            threadStatus.remove(threadID);
        } finally {
            threadStatusLock.writeLock().unlock();
        }
    }

    /**
     * The array is sized and filled under the same read lock, so the result is a consistent
     * snapshot of the thread IDs; later changes to threadStatus do not affect it.
     */
    public String[] getAllThreads()
    {
        threadStatusLock.readLock().lock();
        try {
            return threadStatus.keySet().toArray(new String[threadStatus.size()]);
        } finally {
            threadStatusLock.readLock().unlock();
        }
    }

    /**
     * Builds a multi-line dump with one labelled line per state holder, using each holder's own
     * toString.
     */
    @Override
    public String toString()
    {
        LabelledStringBuilder builder = new LabelledStringBuilder();
        builder.append(getClass().getName() + "\n");

        builder.append("Process Instance", attachedProgramId);
        builder.append("Process Reference", processRef);

        builder.append("Lock Manager", lockManager);
        builder.append("Job Queue", jobQueue);
        builder.append("Message Exchange Queue", exchangeQueue);
        
        builder.append("Initialization Context", initializationContext);

        builder.append("Frame Variables", frameVariables);
        builder.append("Frame Links", frameLinks);
        builder.append("Frame Correlation Sets", frameCorrelationSets);
        builder.append("Frame Partner Links", framePartnerLinks);

        builder.append("Program Counters", programCounters);
        builder.append("Counters", counters);

        builder.append("Fault Handlers", faultHandlers);
        builder.append("Timers", timers);
        builder.append("Faults", faults);
        builder.append("Transactions", transactions);

        // HashMap.toString iterates the map, so the read lock is held to keep a concurrent write
        // from changing the map during iteration.
        threadStatusLock.readLock().lock();
        try {
            builder.append("Thread Status", threadStatus);
        } finally {
            threadStatusLock.readLock().unlock();
        }
        builder.append("Thead Status Lock", threadStatusLock);

        builder.append("Upper to Lower", upperToLower);
        builder.append("Child Thread to Parent Frame", childThreadToParentFrame);
        builder.append("Frame to Thread", frameToThread);
        builder.append("Enclosed to Enclosing", enclosedToEnclosing);
        return builder.toString();
    }

    /**
     * Only logs the instance ID; no state is changed, the environment stays in the cache and
     * isTerminated is unaffected.
     */
    public void halt()
    {
        LOGGER.debug("Halting (" + getInstanceID() + ")");
    }

    /**
     * Removing the cache entry first means a new environment can be created with the same instance
     * ID afterwards; this object's own state is left intact.
     */
    public void terminate()
    {
        stateCache.remove(attachedProgramId);
        terminated = true;
    }

    public boolean isTerminated()
    {
        return terminated;
    }

    public InitializationContext getInitializationContext()
    {
        return initializationContext;
    }

    /**
     * Properties are named values per frame, stored in the same kind of frame value map as stack
     * variables.
     */
    public void setProperty(String frameID,
                            String propertyName,
                            Object propertyValue)
    {
        frameProperties.insert(frameID, propertyName, propertyValue);
    }

    public Object getProperty(String frameID,
                              String propertyName)
    {
        return frameProperties.get(frameID, propertyName);
    }

}
