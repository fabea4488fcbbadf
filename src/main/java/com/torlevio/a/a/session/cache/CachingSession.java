/*
 * Caches the responses of CommandTask calls by their cache key, on top of the login-retry session;
 * any other call passes straight through. On a missing or expired entry, one thread fetches
 * through the parent while other threads asking for the same key wait on a KeyLock and then reread
 * the map. Each cached send also queues the map for the shared ExpiryCleaner.
 */
package com.torlevio.a.a.session.cache;

import com.torlevio.forum.api.ApiCall;
import com.torlevio.forum.api.CommandTask;
import com.torlevio.a.a.session.Session;
import com.torlevio.a.a.session.retry.LoginRetrySession;
import com.torlevio.forum.core.config.Forum;
import com.torlevio.forum.rpc.result.Response;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CachingSession extends LoginRetrySession implements Session  {
	
	Map cache = Collections.synchronizedMap(new HashMap());
	
	private KeyLock locks = new KeyLock();
	
	public CachingSession(Forum forum){
      super(forum);
    }

	private void putEntry(String key, CacheEntry entry){
		// A stored failure gets a 2000 ms TTL whatever the task's TTL is, so an error is only
		// replayed from cache briefly. A null response keeps the task's TTL.
		if (entry.response != null && ! entry.response.isSuccess()){
			entry.ttl = 2000;
		}
		cache.put(key, entry);
	}
	
	public Response getCached (CommandTask request) {
		CacheEntry entry = (CacheEntry) cache.get(request.getCacheKey());
		if (entry == null || entry.isExpired()){
			return null;
		}else{
			return entry.response;
		}
	}
	
    public Response send (ApiCall call) {
    	if (call instanceof CommandTask){
    		CommandTask task = (CommandTask)call;
    		String key = task.getCacheKey();
    		CacheEntry entry = (CacheEntry) cache.get(key);
    		if (entry == null || entry.isExpired()){
    			// avoid multiple threads fetching the same key at the same time.
    			if (locks.awaitLock(key)) {
    				// This rereads the entry stored by the thread that held the lock. If it has
    				// been removed or cleared since, the null falls through to the uncached send
    				// at the end.
    				entry = (CacheEntry) cache.get(key);
    			}else{
    				Object lock = locks.createLock(key);
    				Response response = super.send(call);
    				entry = new CacheEntry(task.getTtl(), response);
    				putEntry(key, entry);
        			locks.releaseLock(lock);
    			}
    		}
    		ExpiryCleaner.getInstance().schedule(cache);
    		if (entry != null) return entry.response;
    	}
    	return super.send(call);
    }
    
    public void store (CommandTask request, Response response) {
		putEntry(request.getCacheKey(), new CacheEntry(request.getTtl(), response));
    }
    
    /**
	 * Expires the cached entries whose keys start with the
	 * key of any of the given {@link CommandTask}s.
	 * 
	 * @param tasks {@link CommandTask}
	 */
	public void invalidate(CommandTask... tasks ){
		// Keys are copied so the loop does not walk the live map. A key is nulled once expired, so
		// later tasks skip it. For example, a task whose getKey() is "get_topic" expires every
		// cache key that starts with "get_topic".
		String[] keys = (String[]) cache.keySet().toArray(new String[0]) ;
		for (CommandTask task : tasks ){
			String prefix = task.getKey();
			for ( int i = 0 ; i < keys.length; i++){
				if (keys[i] != null && keys[i].startsWith(prefix)){
					CacheEntry entry = (CacheEntry) cache.get(keys[i]);
					if (entry != null){
						entry.expire();
						keys[i] = null;
					}
				}
			}
		}
	}
   
	public void clear(){
		cache.clear();
	}
	
}
