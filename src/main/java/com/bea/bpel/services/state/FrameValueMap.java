/*
 * Keeps values per frame and name, creating a frame's inner map on the first insert and dropping
 * it when its last value is removed. Reads of the outer map take the read lock and changes take
 * the write lock. getAll returns a typed array built from the component class, because the generic
 * type is not known at run time.
 */
package com.bea.bpel.services.state;

import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

//    A map for frame id -> name -> value
class FrameValueMap<T>
{
  /**
   * The outer map is guarded by lock. Inner maps are concurrent, so single values are read outside
   * the lock. An insert holds the write lock, so a remove cannot drop the inner map it writes to.
   */
  private final Map<String, Map<String, T>> frameValues =
    new HashMap<String, Map<String, T>>();
  private final ReadWriteLock lock =
    new ReentrantReadWriteLock();
  private final Class componentClass;

  FrameValueMap(Class componentClass)
  {
    assert(componentClass != null);
    this.componentClass = componentClass;
  }

  void insert(String frameID, String name, T value)
  {
    lock.writeLock().lock();
    try {
      // getOrCreateValueMap takes the write lock again, which the reentrant lock allows.
      getOrCreateValueMap(frameID).put(name, value);
    } finally {
      lock.writeLock().unlock();
    }
  }

  private Map<String, T> getOrCreateValueMap(String frameID)
  {
    lock.writeLock().lock();
    try {
      Map<String, T> values = frameValues.get(frameID);
      if (values == null) {
        values = new ConcurrentHashMap<String, T>();
        frameValues.put(frameID, values);
      }
      return values;
    } finally {
      lock.writeLock().unlock();
    }
  }

  private Map<String, T> getValueMap(String frameID)
  {
    lock.readLock().lock();
    try {
      return frameValues.get(frameID);
    } finally {
      lock.readLock().unlock();
    }
  }

  /**
   * Returns null both for an unknown frame and for an unknown name.
   */
  T get(String frameID, String name)
  {
    Map<String, T> values = getValueMap(frameID);
    if (values == null) {
      return null;
    } else {
      return values.get(name);
    }
  }

  T[] getAll(String frameID)
  {
    Map<String, T> values = getValueMap(frameID);
    if (values == null) {
      // An unknown frame gives an empty array of the component class, never null.
      return (T[])Array.newInstance(componentClass, 0);
    } else {
      return values.values().toArray((T[])Array.newInstance(componentClass, values.size()));
    }
  }

  void remove(String frameID, String name)
  {
    lock.writeLock().lock();
    try {
        // The read lock is taken while the write lock is held, which a reentrant read-write lock
        // permits.
        Map<String, T> values = getValueMap(frameID);
        if (values != null) {
          values.remove(name);
          // Dropping an empty inner map stops frames with no values from piling up in the outer
          // map.
          if (values.isEmpty()) {
            frameValues.remove(frameID);
          }
        }
    } finally {
      lock.writeLock().unlock();
    }
  }


  @Override
  public String toString()
  {
    lock.readLock().lock();
    try {
      return frameValues.toString();
    } finally {
      lock.readLock().unlock();
    }
  }
}
