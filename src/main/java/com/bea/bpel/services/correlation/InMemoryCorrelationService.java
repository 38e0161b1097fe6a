package com.bea.bpel.services.correlation;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.correlation.CorrelationService;
import com.bea.bpel.correlation.FindArguments;
import com.bea.bpel.correlation.MessageProfile;
import com.bea.bpel.correlation.MessageProperties;
import com.bea.bpel.correlation.MessageTarget;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Keeps two indexes: targets by message profile for lookup, and profiles by process instance for
 * removal.
 */
public class InMemoryCorrelationService implements CorrelationService {
  private interface Matcher {
    boolean isMatch(MessageTarget target);
  }

  /**
   * Key for instanceMap. Neither field may be null, because equals and hashCode call them
   * directly.
   */
  private static class InstanceKey {
    private final ProcessReference processRef;
    private final String instanceID;

    private InstanceKey(final ProcessReference processRef,
                        final String instanceID) {
      this.processRef = processRef;
      this.instanceID = instanceID;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
	return true;
      }
      if (!(obj instanceof InstanceKey)) {
	return false;
      }
      final InstanceKey that = (InstanceKey) obj;
      return processRef.equals(that.processRef) && instanceID.equals(that.instanceID);
    }
    
    @Override
    public int hashCode() {
      int hashCode = 17;
      // With a processRef hash of 2 and an instanceID hash of 3: 37 + 17*2 = 71, then 37 + 71*3 =
      // 250. Overflow wraps silently.
      hashCode = 37 + hashCode * processRef.hashCode();
      hashCode = 37 + hashCode * instanceID.hashCode();
      return hashCode;
    }
  }

  private final ReadWriteLock readWriteLock = new ReentrantReadWriteLock();
  /**
   * Limits how long each read or write lock attempt waits.
   */
  private final long timeout;
  private final TimeUnit timeoutUnit;

  private static final long DEFAULT_TIMEOUT = 30;
  private static final TimeUnit DEFAULT_TIMEOUT_UNIT = TimeUnit.SECONDS;

  /**
   * Kept in step by add and remove: every profile in an instance's set was registered by add for a
   * target with that instance ID.
   */
  private Map<MessageProfile, Set<MessageTarget>> targetMap =
      new HashMap<MessageProfile, Set<MessageTarget>>(); // access guarded by readWriteLock
  private Map<InstanceKey, Set<MessageProfile>> instanceMap =
      new HashMap<InstanceKey, Set<MessageProfile>>();   // access guarded by readWriteLock

  public InMemoryCorrelationService() {
    this(DEFAULT_TIMEOUT, DEFAULT_TIMEOUT_UNIT);
  }

  public InMemoryCorrelationService(final long timeout, final TimeUnit timeoutUnit) {
    this.timeout = timeout;
    this.timeoutUnit = timeoutUnit;
  }

  /**
   * Finds registered message targets that match the specified message profiles.
   * <p/>
   * If an instance ID is specified, only those targets that match it are
   * returned. Otherwise all matching targets are returned.
   * <p/>
   * The returned map will never be null, but may be empty.
   *
   * @param args arguments identifying which message targets to find. Must not
   * be null.
   * @return an immutable result map. Each key in the map is a message
   * properties object identifying the lookup profile that found the target(s),
   * and the value is the actual target(s) identified.
   */
  public Map<MessageProperties, Set<MessageTarget>> find(final FindArguments args) {
    if (args == null) {
      throw new NullPointerException("args");
    }

    try {
      if (!readWriteLock.readLock().tryLock(timeout, timeoutUnit)) {
        throw new IllegalStateException("Timed out waiting for read lock");
      }
      try {
        final Map<MessageProperties, Set<MessageTarget>> found =
            new HashMap<MessageProperties, Set<MessageTarget>>();

        for (MessageProfile profile : args.getMessageProfiles()) {
          final Set<MessageTarget> targets = targetMap.get(profile);
          if (targets != null && !targets.isEmpty()) {
            // If no instance ID is specified, return all the targets.
            if (args.getInstanceID() != null) {
              // Pick out those targets which match the instance ID.
              for (MessageTarget target : targets) {
                if (args.getInstanceID().equals(target.getInstanceID())) {
                  // Results are keyed by message properties, so profiles with equal properties
                  // merge their targets into one set.
                  getOrCreateSet(found, profile.getMessageProperties()).add(target);
                }
              }
            } else {
              // No instance ID was specified, so add all the targets.
              getOrCreateSet(found, profile.getMessageProperties()).addAll(targets);
            }
          }
        }

        return Collections.unmodifiableMap(found);
      } finally {
        readWriteLock.readLock().unlock();
      }
    } catch (InterruptedException ex) {
      // Bubble up as an unchecked exception.
      throw new RuntimeException(ex);
    }
  }

  /**
   * Returns the set stored under key, creating and storing an empty HashSet when absent so callers
   * can add directly.
   */
  private <K, V> Set<V> getOrCreateSet(final Map<K, Set<V>> sourceMap,
                                       final K key) {
    Set<V> set = sourceMap.get(key);
    if (set == null) {
      set = new HashSet<V>();
      sourceMap.put(key, set);
    }
    return set;
  }

  /**
   * Registers a message target for a given message profile.
   *
   * @param message the message profile to register the target for.
   * @param target the target to register for messages matching the profile.
   * @throws NullPointerException if either parameter is null.
   */
  public void add(final MessageProfile message, final MessageTarget target) {
    if (message == null) {
      throw new NullPointerException("message");
    }
    if (target == null) {
      throw new NullPointerException("target");
    }

    try {
      if (!readWriteLock.writeLock().tryLock(timeout, timeoutUnit)) {
        throw new IllegalStateException("Timed out waiting for write lock");
      }
      try {
        // Add target to targetMap.
        getOrCreateSet(targetMap, message).add(target);

        // Add corresponding entry to instanceMap.
        InstanceKey instanceKey =
            new InstanceKey(message.getProcessReference(), target.getInstanceID());
        getOrCreateSet(instanceMap, instanceKey).add(message);
      } finally {
        readWriteLock.writeLock().unlock();
      }
    } catch (InterruptedException ex) {
      // Bubble up as an unchecked exception.
      throw new RuntimeException(ex);
    }
  }

  /**
   * Removes the given target from the given process instance.
   *
   * @param processRef the reference for the process that contains the target.
   * @param toRemove the target to remove.
   */
  public void remove(final ProcessReference processRef,
                     final MessageTarget toRemove) {
    // Removes only targets equal to toRemove, searching only the profiles recorded for its
    // instance.
    remove(processRef, toRemove.getInstanceID(), new Matcher() {
      public boolean isMatch(final MessageTarget target) {
        return target.equals(toRemove);
      }
    });
  }

  /**
   * Removes all targets for the given instance.
   *
   * @param processRef the reference for the process that contains the instance.
   * @param instanceID identifier of the instance to remove.
   */
  public void remove(final ProcessReference processRef, final String instanceID) {
    // Removes every target with this instance ID, across all profiles recorded for the instance.
    remove(processRef, instanceID, new Matcher() {
      public boolean isMatch(final MessageTarget target) {
        return instanceID.equals(target.getInstanceID());
      }
    });
  }
  
  private void remove(final ProcessReference processRef,
                      final String instanceID,
                      final Matcher matcher) {
    if (processRef == null) {
      throw new NullPointerException("processRef");
    }
    if (instanceID == null) {
      throw new NullPointerException("instanceID");
    }
    if (matcher == null) {
      throw new NullPointerException("matcher");
    }

    try {
      if (!readWriteLock.writeLock().tryLock(timeout, timeoutUnit)) {
        throw new IllegalStateException("Timed out waiting for write lock");
      }
      try {
        // Use instance map to look up all the message profiles for the instance.
        InstanceKey instanceKey =
            new InstanceKey(processRef, instanceID);
        // Only this instance's profiles are scanned, so removal cost follows the instance's own
        // registrations, not the whole target map.
        Set<MessageProfile> profiles = instanceMap.get(instanceKey);
        if (profiles != null) {
          for (Iterator<MessageProfile> profileIter = profiles.iterator(); profileIter.hasNext();) {
            MessageProfile profile = profileIter.next();
            boolean stillUsed = false;
            // Remove instance from the appropriate set in the target map.
            Set<MessageTarget> targets = targetMap.get(profile);
            if (targets != null) {
              // Remove matching targets.
              Iterator<MessageTarget> iter = targets.iterator();
              while (iter.hasNext()) {
                MessageTarget target = iter.next();
                if (matcher.isMatch(target)) {
                  // Removing through the iterator lets the set change while it is walked.
                  iter.remove();
                } else if (instanceID.equals(target.getInstanceID())) {
                  stillUsed = true;
                }
              }
              
              // If nothing left, remove the message profile from the target map.
              if (targets.isEmpty()) {
                // Dropped so targetMap keeps no empty sets.
                targetMap.remove(profile);
              }
            }
            if (!stillUsed) {
              profileIter.remove();
            }
          }

          // If there is nothing left, remove from instance map.
          if (profiles.isEmpty()) {
            instanceMap.remove(instanceKey);
          }
        }
      } finally {
        readWriteLock.writeLock().unlock();
      }
    } catch (InterruptedException ex) {
      // Bubble up as an unchecked exception.
      throw new RuntimeException(ex);
    }
  }
}
