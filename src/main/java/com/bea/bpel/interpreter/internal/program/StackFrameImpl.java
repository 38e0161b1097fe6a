/*
 * Represents one interpreter stack frame as a lightweight handle whose lasting state is kept in
 * the context's environment under the frame ID: program counter, lower, enclosing and
 * fault-handler frame links, lock transaction and installed compensation handlers. Because of
 * this, new handles for the same ID can be built at any time and compare equal. Name lookups for
 * variables, partner links, links, correlation sets, faults and compensation handlers go through
 * StackFrameTraverser and take the first non-null answer. Lock transactions are found by walking
 * lower frames and then the owning thread's parent frame, and transaction records change only
 * while the lock manager's guard lock is held. terminate tears down a childless frame, and its
 * state is deleted once no enclosed frames refer to it, cascading to enclosing frames that have no
 * thread.
 */
package com.bea.bpel.interpreter.internal.program;

import com.bea.bpel.concurrent.Lock;
import com.bea.bpel.concurrent.LockConflictException;
import com.bea.bpel.interpreter.concurrent.ConcurrencyController;
import com.bea.bpel.interpreter.concurrent.LockTransaction;
import com.bea.bpel.interpreter.concurrent.NestedTransactionException;
import com.bea.bpel.interpreter.exception.FaultException;
import com.bea.bpel.interpreter.exception.IllegalEngineStateException;
import com.bea.bpel.interpreter.exception.UninitializedVariableException;
import com.bea.bpel.interpreter.internal.concurrent.BlockedListener;
import com.bea.bpel.interpreter.internal.concurrent.LockTransactionImpl;
import com.bea.bpel.interpreter.internal.instruction.handler.CatchAll;
import com.bea.bpel.interpreter.internal.instruction.handler.CompensationHandler;
import com.bea.bpel.interpreter.internal.process.ProcessLocationImpl;
import com.bea.bpel.interpreter.internal.program.messages.ProgramLogLogger;
import com.bea.bpel.interpreter.internal.state.InstalledCompensationHandlersImpl;
import com.bea.bpel.interpreter.internal.state.StackVariableKey;
import com.bea.bpel.interpreter.internal.state.StateContainerImpl;
import com.bea.bpel.interpreter.internal.util.AbstractIterator;
import com.bea.bpel.interpreter.internal.util.LogActivity;
import com.bea.bpel.interpreter.process.ProcessLocation;
import com.bea.bpel.interpreter.process.ProcessNode;
import com.bea.bpel.interpreter.process.ProcessTree;
import com.bea.bpel.interpreter.program.ExecutionThread;
import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.interpreter.program.StateContainer;
import com.bea.bpel.interpreter.state.ProcessInstanceContext;
import com.bea.bpel.state.CorrelationSet;
import com.bea.bpel.state.InstalledCompensationHandlers;
import com.bea.bpel.state.Link;
import com.bea.bpel.state.PartnerLinkPort;
import com.bea.bpel.state.ProgramCounter;
import com.bea.bpel.state.StackVariable;
import com.bea.bpel.state.location.ProcessSource;
import com.bea.bpel.timer.Timer;
import com.bea.bpel.utils.log.Logger;

import java.util.Iterator;

import weblogic.logging.Loggable;

public class StackFrameImpl
  implements StackFrame
{
  private static final Logger LOGGER = Logger.getInstance(StackFrameImpl.class);

  /**
   * Iterates from a frame through its lower frames; when a frame has no lower frame it continues
   * with the parent frame of that frame's thread, so iteration crosses from a thread into the
   * frame that spawned it.
   */
  private static class StackFrameIterator extends AbstractIterator<StackFrame>
  {
    StackFrameIterator(StackFrame start)
    {
      super(start);
    }

    @Override
    protected StackFrame getNext(StackFrame current)
    {
      StackFrame stackFrame = current.getLowerFrame();
      if (stackFrame == null)
        stackFrame = current.getThread().getParentFrame();

      return stackFrame;
    }
  }

  private final ProgramContext context;
  private final String frameID;
  private final StateContainerImpl state;

  /**
   * Cached view of the stored program counter; it is null for handles built by the ID-only
   * constructor, so getPC rebuilds it lazily from the environment.
   */
  private transient ProcessLocation pc;

  /**
   * Creates a brand-new frame: it stores the initial program counter in the environment, records
   * the enclosing-frame link when one is given, and notifies the lifecycle listener.
   */
  StackFrameImpl(ProgramContext context, String frameID,
      ProcessLocation pc, StackFrame enclosingFrame)
  {
    assert context != null;
    assert frameID != null;
    assert pc != null;

    this.context = context;
    this.frameID = frameID;
    this.state = new StateContainerImpl(context, frameID);

    setPC(pc);

    if (enclosingFrame != null)
    {
      context.getEnvironment().connectEnclosedToEnclosingFrame(frameID,
          enclosingFrame.getFrameID());
    }

    context.getProcess().getProgramLifecycleListener().onCreate(this);
    
    if (LOGGER.isDebugEnabled()) {
    	LOGGER.debug(new LogActivity(getFrameID(), "Created new frame"));
    }
  }
  
  /**
   * Re-attaches to an existing frame by ID, as getLowerFrame, getEnclosingFrame and
   * getFaultHandler do. The stored program counter serves as proof that the frame exists, so an ID
   * whose counter is absent (for example after delete removed it) raises
   * IllegalEngineStateException. onCreate fires for every such handle too.
   */
  StackFrameImpl(ProgramContext context, String frameID)
  {
    assert context != null;
    assert frameID != null;

    this.context = context;
    this.frameID = frameID;
    this.state = new StateContainerImpl(context, frameID);

    if (this.context.getEnvironment().getProgramCounter(frameID) == null)
    {
      Loggable message = ProgramLogLogger.
        raiseStackFrameMissingPCLoggable(frameID);
      throw new IllegalEngineStateException(message,
          this.context.getEnvironment().getInstanceID(),
          this.frameID);

    }

    context.getProcess().getProgramLifecycleListener().onCreate(this);
  }
  
  public String getFrameID()
  {
    return this.frameID;
  }

  public String getInstanceID()
  {
    return context.getProcessInstance().getID();
  }

  /**
   * Lazily rebuilds the location from the stored counter: the process source picks the tree (the
   * process itself, or the implicit catch-all or compensation-handler tree) and the node ID
   * selects the node in it.
   */
  public ProcessLocation getPC()
  {
    if (this.pc == null)
    {
      ProgramCounter progCounter = context.getEnvironment().
        getProgramCounter(getFrameID());

      if (progCounter == null)
      {
        Loggable message = ProgramLogLogger.
          raiseStackFrameMissingPCLoggable(frameID);
        throw new IllegalEngineStateException(message,
            context.getEnvironment().getInstanceID(),
            this.frameID);

      }

      ProcessNode node = getProcessTree(progCounter.getProcessSource()).
        getNode(progCounter.getNodeID());

      assert node != null;

      this.pc = new ProcessLocationImpl(node, progCounter.getState());
    }

    return this.pc;
  }

  /**
   * Maps a stored process source back to its tree; any other source value yields null.
   */
  private ProcessTree getProcessTree(ProcessSource processSource)
  {
    if (processSource == ProcessSource.PROCESS)
      return context.getProcess().getProcessTree();
    else if (processSource == ProcessSource.IMPLICIT_CATCH_ALL)
      return CatchAll.IMPLICIT;
    else if (processSource == ProcessSource.IMPLICIT_COMPENSATION_HANDLER)
      return CompensationHandler.IMPLICIT;

    return null;
  }

  /**
   * Persists the location as a ProgramCounter (source of the node's owning tree, node ID, node
   * state) before updating the cache, so the environment stays the record that getPC and the
   * ID-only constructor read.
   */
  public void setPC(ProcessLocation pc)
  {
    ProgramCounter progCounter = new ProgramCounterImpl(
        pc.getNode().getOwner().getProcessSource(),
        pc.getNode().getID(), pc.getState());

    context.getEnvironment().insertProgramCounter(frameID, progCounter);

    this.pc = pc;
  }

  /**
   * Resolves the variable through the frame chain, then locks it by its declaring frame's ID and
   * its name, so every frame that sees the same variable uses the same lock key. Locking comes
   * before the initialization check, so a LockConflictException wins over
   * UninitializedVariableException.
   */
  public StackVariable findVariable(final String varName, boolean mustBeInitialized,
      boolean writeAccess)
    throws UninitializedVariableException, LockConflictException
  {
    assert varName != null;

    StackVariable var = findVariable(varName);
    assert var != null;

    // Acquire explicit declared lock first.
    lockObject(new StackVariableKey(var.getFrameID(), var.getName()), writeAccess);

    // Only the INIT status counts as initialized when the caller requires it.
    if (mustBeInitialized &&
      (var.getStatus() != StackVariable.Status.INIT))
    {
      throw new UninitializedVariableException(varName);
    }

    return var;
  }

  /**
   * Returns the variable from the first visited frame that holds the name, or null when no frame
   * does.
   */
  public StackVariable findVariable(final String varName)
  {
    assert varName != null;

    return new StackFrameTraverser(this).
      traverse(new StackFrameTraverser.Visitor<StackVariable>() {
        public StackVariable visit(StackFrame stackFrame) {
          return stackFrame.getState().getVariable(varName);
        }
      });
  }

  /**
   * Same search as findVariable, but a missing partner link is an engine error rather than a null
   * result.
   */
  public PartnerLinkPort findPartnerLink(final String partnerLinkName)
  {
    assert partnerLinkName != null;

    PartnerLinkPort partnerLink = new StackFrameTraverser(this).
      traverse(new StackFrameTraverser.Visitor<PartnerLinkPort>() {
        public PartnerLinkPort visit(StackFrame stackFrame) {
          return stackFrame.getState().getPartnerLink(partnerLinkName);
        }
      });

    if (partnerLink == null) {
      throw new IllegalEngineStateException(
        ProgramLogLogger.raisePartnerLinkNotFoundLoggable(partnerLinkName));
    }

    return partnerLink;
  }

  /**
   * Returns null when no visited frame holds the link.
   */
  public Link findLink(final String linkName)
  {
    assert linkName != null;

    return new StackFrameTraverser(this).traverse(new StackFrameTraverser.Visitor<Link>() {
      public Link visit(StackFrame stackFrame) {
        return stackFrame.getState().getLink(linkName);
      }
    });
  }

  /**
   * A missing correlation set is an engine error, as with partner links.
   */
  public CorrelationSet findCorrelationSet(final String corrSetName)
  {
    assert corrSetName != null;

    CorrelationSet correlationSet = new StackFrameTraverser(this).
      traverse(new StackFrameTraverser.Visitor<CorrelationSet>() {
        public CorrelationSet visit(StackFrame stackFrame) {
          return stackFrame.getState().getCorrelationSet(corrSetName);
        }
      });

    if (correlationSet == null) {
      throw new IllegalEngineStateException(
        ProgramLogLogger.raiseCorrelationSetNotFoundLoggable(corrSetName));
    }

    return correlationSet;
  }

  /**
   * Returns the fault stored in the first visited frame that has one, or null.
   */
  public FaultException findFault()
  {
    return new StackFrameTraverser(this).traverse(new StackFrameTraverser.Visitor<FaultException>() {
      public FaultException visit(StackFrame stackFrame)
      {
        return stackFrame.getState().getFaultException();
      }
    });
  }

  /**
   * With a transaction in context, every access, read or write, is locked in that transaction.
   * Without one, reads go through unchecked and writes fail only if a lock already exists on the
   * key.
   */
  private void lockObject(Object key, boolean writeAccess)
  {
    LockTransaction transaction = getContextTransaction();
    if (transaction != null) {
      transaction.lock(key);
    } else if (writeAccess) {
      // If caller does not have transaction and
      // is a write-access, we have to check lock
      // conflict.
      checkNotLocked(key);
    }
  }

  /**
   * Checks under the guard lock that no lock exists for the key; if one does, it registers a
   * BlockedListener for this context on that lock before throwing LockConflictException.
   */
  private void checkNotLocked(Object key)
  {
    context.getEnvironment().getLockManager().acquireGuardLock();
    try {
      Lock lock = context.getEnvironment().getLockManager().getLock(key);

      if (lock != null)
      {
        lock.addListener(new BlockedListener(context));
        throw new LockConflictException(key);
      }
    }
    finally {
      context.getEnvironment().getLockManager().releaseGuardLock();
    }
  }
  
  /**
   * Records in the environment that this frame sits above lower; getLowerFrame reads this link
   * back.
   */
  void setLowerFrame(StackFrame lower)
  {
    assert lower != null;

    context.getEnvironment().connectUpperToLowerFrame(getFrameID(), lower.getFrameID());
  }

  /**
   * Each call builds a new handle from the stored ID, so the ID-only constructor throws if the
   * lower frame's counter is gone.
   */
  public StackFrame getLowerFrame()
  {
    String lowerFrameID = context.getEnvironment().
      getLowerFrame(getFrameID());

    if (lowerFrameID == null)
      return null;

    return new StackFrameImpl(context, lowerFrameID);
  }

  /**
   * Builds one new thread handle per stored child thread ID; the environment's array is used
   * directly, so it must not be null.
   */
  public ExecutionThread[] getChildren()
  {
    String[] threadIDs = context.getEnvironment().
      getChildThreads(getFrameID());

    ExecutionThread[] children = new ExecutionThread[threadIDs.length];
    for (int i = 0; i < threadIDs.length; i ++)
    {
      children[i] = new ExecutionThreadImpl(context, threadIDs[i]);
    }

    return children;
  }

  public boolean hasChildren()
  {
    String[] threadIDs = context.getEnvironment().
      getChildThreads(getFrameID());

    return threadIDs.length > 0;
  }
  
  /**
   * Returns null for an outermost frame; otherwise it returns a fresh handle, as getLowerFrame
   * does.
   */
  public StackFrame getEnclosingFrame()
  {
    String enclosingFrameID = context.getEnvironment().
      getEnclosingFrame(getFrameID());

    if (enclosingFrameID == null)
      return null;

    return new StackFrameImpl(context, enclosingFrameID);
  }

  /**
   * Stores only the closure's frame ID as this frame's fault handler; terminate reads it back
   * later.
   */
  public void setFaultHandler(StackFrame closure)
  {
    assert closure != null;

    context.getEnvironment().
      insertFaultHandler(getFrameID(), closure.getFrameID());
  }

  public StackFrame getFaultHandler()
  {
    String faultHandlerFrameID = context.getEnvironment().
      getFaultHandler(getFrameID());

    if (faultHandlerFrameID == null)
      return null;

    return new StackFrameImpl(context, faultHandlerFrameID);
  }

  public void removeFaultHandler()
  {
    context.getEnvironment().removeFaultHandler(getFrameID());
  }

  void setCompensationInstallmentUnsupported()
  {
    setInstalledCompensationHandlersStatus(InstalledCompensationHandlers.Status.UNSUPPORTED);
  }

  public void setCompensationHandlersInstalled()
  {
    setInstalledCompensationHandlersStatus(InstalledCompensationHandlers.Status.COMPLETED);
  }

  /**
   * The status only moves forward in enum declaration order. If the current status already has an
   * ordinal equal to or greater than newStatus, the call leaves it unchanged, so a later status is
   * never overwritten by an earlier one.
   */
  private void setInstalledCompensationHandlersStatus(
      InstalledCompensationHandlers.Status newStatus)
  {
    assert newStatus != null;

    InstalledCompensationHandlersImpl compHandlers =
      getOrCreateInstalledCompensationHandlers(getFrameID());
    assert compHandlers != null;

    InstalledCompensationHandlers.Status oldStatus = compHandlers.getStatus();
    if (newStatus.ordinal() > oldStatus.ordinal())
      compHandlers.setStatus(newStatus);
  }

  /**
   * Creates and stores an empty record on first use, so callers always get a non-null record; a
   * stored record must be an InstalledCompensationHandlersImpl for the cast to hold.
   */
  private InstalledCompensationHandlersImpl getOrCreateInstalledCompensationHandlers(String rootFrameID)
  {
    InstalledCompensationHandlersImpl compHandlers =
      (InstalledCompensationHandlersImpl) context.getEnvironment().
      getInstalledCompensationHandlers(rootFrameID);

    if (compHandlers == null) {
      compHandlers = new InstalledCompensationHandlersImpl();
      context.getEnvironment().
        insertInstalledCompensationHandlers(rootFrameID, compHandlers);
    }

    return compHandlers;
  }

  /**
   * Installs on the first visited frame whose record is not UNSUPPORTED. Missing records are
   * created on the spot, so only UNSUPPORTED frames are skipped, and if every visited frame is
   * UNSUPPORTED the handler is not installed anywhere.
   */
  public void installCompensationHandler(StackFrame compensationHandler)
  {
    assert compensationHandler != null;

    InstalledCompensationHandlersImpl installedHandlers = new StackFrameTraverser(
            this).traverse(new StackFrameTraverser.Visitor<InstalledCompensationHandlersImpl>() {
      public InstalledCompensationHandlersImpl visit(StackFrame stackFrame) {
        InstalledCompensationHandlersImpl handlers =
                getOrCreateInstalledCompensationHandlers(stackFrame.getFrameID());

        // Make sure that we don't skip install when any of the frame
        // has 'compensation-unsupported' status.
        if (handlers == null) {
          return null;
        }

        if (handlers.getStatus() == InstalledCompensationHandlers.Status.UNSUPPORTED) {
          return null;
        }

        return handlers;
      }
    });

    if (installedHandlers != null) {
      log("Compensation handler installed (" + compensationHandler + ")");
      installedHandlers.addCompensationHandler(compensationHandler);
    }
  }

  /**
   * Unlike installation, this search creates nothing. Frames without a record are skipped, as are
   * UNSUPPORTED ones, and the first other record found supplies the result; an empty record is
   * reported as null.
   */
  public InstalledCompensationHandlers getInstalledCompensationHandlers()
  {
    InstalledCompensationHandlers installedHandlers =
            new StackFrameTraverser(this).traverse(
              new StackFrameTraverser.Visitor<InstalledCompensationHandlers>()
              {
                public InstalledCompensationHandlers visit(StackFrame stackFrame)
                {
                  InstalledCompensationHandlers handlers =
                          context.getEnvironment().
                            getInstalledCompensationHandlers(stackFrame.getFrameID());

                  // Make sure that we don't skip search when any of the frame
                  // has 'compensation-unsupported' status.
                  if (handlers == null)
                    return null;

                  if (handlers.getStatus() ==
                          InstalledCompensationHandlers.Status.UNSUPPORTED)
                    return null;

                  return handlers;
                }
    });

    // If there is no installed handler, there is
    // no need to invoke compensation.
    if ((installedHandlers != null) && installedHandlers.isEmpty())
      installedHandlers = null;

    return installedHandlers;
  }

  /**
   * Looks only at this frame's own record, with no traversal and no status check.
   */
  public boolean hasLocalInstalledCompensationHandlers()
  {
    InstalledCompensationHandlers handlers = context.getEnvironment().
            getInstalledCompensationHandlers(getFrameID());

    return (handlers != null) && !handlers.isEmpty();
  }

  public void halt()
  {
  }
  
  /**
   * Tears the frame down in a fixed order: notify the listener, detach from the thread, cancel any
   * timer, and deal with the fault-handler frame. It then releases this frame's transaction locks,
   * unlinks from the lower frame and finally deletes state.
   */
  public void terminate()
  {
    assert getChildren().length == 0 : "Stack frame " + frameID + " cannot be terminated since it has children";

    // An exception from the listener is held back and rethrown only after all cleanup has run, so
    // teardown still completes.
    RuntimeException pendingException = context.getProcess().getProgramLifecycleListener().onTerminate(this);
    
    log("Terminating stack frame");
    
    context.getEnvironment().disconnectFrameFromThread(getFrameID());
    
    Timer timer = getState().getTimer();
    if (timer != null) {
      timer.cancel();
    }

    StackFrame faultHandler = getFaultHandler();
    if (faultHandler != null)
    {
      // A fault-handler frame that holds a fault exception is left alone; only its link from this
      // frame is removed.
      if (faultHandler.getState().getFaultException() == null)
        faultHandler.terminate();

      context.getEnvironment().removeFaultHandler(getFrameID());
    }

    // Releasing locks here keeps them from outliving the frame that owns the transaction.
    endTransaction();

    context.getEnvironment().disconnectUpperFromLowerFrame(getFrameID());

    delete();
    
    if (pendingException != null)
      throw pendingException;
  }

  /**
   * True while other frames still name this one as their enclosing frame.
   */
  private boolean hasEnclosedFrames()
  {
    String[] enclosedFrameIDs = context.getEnvironment().
      getEnclosedFrames(getFrameID());

    return (enclosedFrameIDs.length == 0) ? false : true;
  }

  /**
   * State is removed only once no enclosed frame refers to this one. Otherwise deletion waits
   * until a later call, such as the cascade from an enclosed frame's own delete.
   */
  private void delete()
  {
    if (!hasEnclosedFrames())
    {
      log("Terminating state container");
      
      // clean up the state first
      state.terminate();
      
      // Fetched before disconnecting, because afterwards the enclosing link no longer exists.
      StackFrameImpl enclosingFrame = (StackFrameImpl) getEnclosingFrame();
      context.getEnvironment().disconnectEnclosedFromEnclosingFrame(getFrameID());
      // After this, ID-only constructions for this frame throw, since they require the stored
      // counter.
      context.getEnvironment().removeProgramCounter(getFrameID());
    
      // An enclosing frame still attached to a thread is skipped here; one without a thread is
      // deleted once this was its last enclosed frame, so finished enclosing frames collapse
      // outward.
      if ((enclosingFrame != null) && (enclosingFrame.getThread() == null))
      {
        if (!enclosingFrame.hasEnclosedFrames())
          enclosingFrame.delete();
      }
    }
  }

  public Iterator<StackFrame> iterator()
  {
    return new StackFrameIterator(this);
  }

  /**
   * Rejects a new transaction when this frame or any frame reached by the iterator already has
   * one. Otherwise it registers a transaction with a freshly generated ID under this frame while
   * the guard lock is held.
   */
  public LockTransaction startTransaction()
    throws NestedTransactionException
  {
    if (hasContextTransaction())
      throw new NestedTransactionException();

    context.getEnvironment().getLockManager().acquireGuardLock();
    try {
      LockTransactionImpl transaction = new LockTransactionImpl(context,
        context.getEnvironment().getIDBuilder().generateID());

      context.getEnvironment().insertTransaction(getFrameID(),
        transaction.getID());
      
      log("Started new transaction (" + transaction + ")");

      return transaction;
    }
    finally {
      context.getEnvironment().getLockManager().releaseGuardLock();
    }
  }

  private boolean hasContextTransaction()
  {
    return getContextTransaction() != null;
  }

  /**
   * Only this frame's own transaction; getContextTransaction also looks at lower frames and thread
   * parent frames.
   */
  public LockTransaction getTransaction()
  {
    String txnID = context.getEnvironment().getTransaction(getFrameID());
    if (txnID == null)
      return null;

    return new LockTransactionImpl(context, txnID);
  }

  /**
   * Returns the first transaction found walking from this frame through lower frames and thread
   * parent frames, or null.
   */
  public LockTransaction getContextTransaction()
  {
    LockTransaction transaction = null;

    Iterator<StackFrame> iter = iterator();
    while (iter.hasNext() && (transaction == null))
    {
      StackFrame container = iter.next();
      transaction = container.getTransaction();
    }

    return transaction;
  }

  /**
   * Under the guard lock, moves the source frame's transaction record to this frame, changing only
   * which frame owns it. It returns false when the source has none, and the controller must be a
   * StackFrameImpl for the cast.
   */
  public boolean inheritTransaction(ConcurrencyController from)
  {
    assert from != null;

    boolean ret = false;

    context.getEnvironment().getLockManager().acquireGuardLock();
    try {
      StackFrameImpl source = (StackFrameImpl) from;

      LockTransaction transaction = source.getTransaction();
      if (transaction != null)
      {
        context.getEnvironment().removeTransaction(source.getFrameID());

        context.getEnvironment().insertTransaction(getFrameID(),
          transaction.getID());

        ret = true;
      }
    }
    finally {
      context.getEnvironment().getLockManager().releaseGuardLock();
    }

    return ret;
  }

  /**
   * Unlocks everything held and drops the record. It does nothing when this frame owns no
   * transaction, even if another frame's transaction is in context.
   */
  public void endTransaction()
  {
    context.getEnvironment().getLockManager().acquireGuardLock();
    try {
      LockTransaction transaction = getTransaction();

      if (transaction != null)
      {
        transaction.unlockAll();
        context.getEnvironment().removeTransaction(getFrameID());

        log("Transaction ended (" + transaction + ")");
      }
    }
    finally {
      context.getEnvironment().getLockManager().releaseGuardLock();
    }
  }

  public StateContainer getState()
  {
    return this.state;
  }

  /**
   * Returns null when the frame has no thread, for example after terminate detaches it; delete
   * relies on this for enclosing frames.
   */
  public ExecutionThread getThread()
  {
    String threadID = context.getEnvironment().getThread(getFrameID());
    if (threadID == null)
      return null;

    return new ExecutionThreadImpl(context, threadID);
  }

  public ProcessInstanceContext getProcessInstance()
  {
    return context.getProcessInstance();
  }

  /**
   * Hashing and equality depend only on the frame ID, so separate handles for one frame act as the
   * same key.
   */
  public int hashCode()
  {
    return frameID.hashCode();
  }
  
  public boolean equals(Object obj)
  {
    if (obj == getFrameID())
      return true;

    if (!(obj instanceof StackFrame))
      return false;

    StackFrame that = (StackFrame) obj;

    return getFrameID().equals(that.getFrameID());
  }
  
  public String toString()
  {
    return getFrameID();
  }

	private void log(String message) {
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug(new LogActivity(getFrameID(), message));
		}
	}
}
