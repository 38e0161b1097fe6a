package com.bea.bpel.internal.dispatcher.cache;

import com.bea.bpel.internal.dispatcher.cache.data.CacheData;
import com.bea.bpel.utils.GUID;

import java.util.concurrent.ConcurrentHashMap;

/**
 * This is the cache used by the Dispatcher Layer.
 */
public class DispatcherCache {

   
    /**
     * Lets dispatch, timeout and listener threads share entries without external locking; null
     * keys and values throw NullPointerException.
     */
    private final ConcurrentHashMap<String, CacheData> cache =
        new ConcurrentHashMap<String, CacheData>();
    
    private static DispatcherCache INSTANCE;
    
    
    /**
     * Lazily created single instance; synchronized so concurrent first calls get the same object.
     */
    public static synchronized DispatcherCache getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new DispatcherCache();
        }
        return INSTANCE;
    }
    
    /**
     * Generates an unique id
     */
    private static String generateKey() {
        // Each add gets a fresh GUID, so entries are not expected to overwrite each other.
        return GUID.generateGuid();
    }
    
    private DispatcherCache() {
        //do nothing
    }

    /**
     * Retrieve an entry from the cache
     * @param key cache key
     * @return CacheData instance stored
     */
    public CacheData get(String key) {
        // Returns null when the key is absent or already removed.
        return cache.get(key);
    }

    /**
     * Add an entry to the Cache
     * @param value CacheData instance (or one of its subclasses) to be stored
     * @return a generated cache key for retrieval of the cached data
     */
    public String add(CacheData value) {
        //Make sure that this function is not called with a null value.
        assert value != null;

        //generate a cacheKey
        String cacheKey = generateKey();

        //store the data in the cache
        cache.put(cacheKey, value);

        return cacheKey;
    }

    /**
     * Delete an entry from the cache
     * @param key cache key
     * @return the previous value associated with the key, or null if there was no mapping for the key.
     */
    public CacheData remove(String key) {
        return cache.remove(key);
    }
}
//end DispatcherCache
