package com.bea.bpel.internal.compiler;

import com.bea.bpel.ProcessReference;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Saves CompiledProcess
 */
public class CompiledProcessCache
{
  private volatile ConcurrentHashMap<ProcessReference, CompiledProcess> _cache = 
          new ConcurrentHashMap<ProcessReference, CompiledProcess>();
  /**
   * Gets a compiledProcess with a processReference from cache.
   * @param processReference ProcessReference
   * @return compiledProcess CompiledProcess
   */
  public CompiledProcess getCompiledProcess(final ProcessReference processReference)
  {
    // Returns null when nothing is stored under the reference. A null reference throws
    // NullPointerException from ConcurrentHashMap.
    return _cache.get(processReference);
  }

  /**
   * Returns a snapshot. Changes to it do not reach the cache unless it is passed to setCache.
   */
  public ConcurrentHashMap<ProcessReference, CompiledProcess> getCacheCopy()
  {
      return new ConcurrentHashMap<ProcessReference, CompiledProcess>(_cache);
  }
  /**
   * Installs the given map itself, not a copy, so later changes to that map show through
   * getCompiledProcess.
   */
  public void setCache(ConcurrentHashMap<ProcessReference, CompiledProcess> cache)
  {
      _cache = cache;
  }
}
