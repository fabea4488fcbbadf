/*
 * Keeps one in-flight marker object per key so that other callers can wait until its owner
 * releases it.
 */
package com.torlevio.a.a.session.cache;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class KeyLock {
         
		private Map locks = Collections.synchronizedMap(new HashMap());
		
		public Object createLock(String key){
			Object lock = new Object();
			locks.put(key, lock);
			return lock;
		}
		
		public void releaseLock(Object lock){
			synchronized (lock) {
				// The lock is removed before notifyAll so that woken waiters see the key no longer
				// maps to it and leave their loop.
				locks.values().remove(lock);
				lock.notifyAll();
			}
		}
		
		public boolean awaitLock(String key){
			boolean released = false;
			Object lock = locks.get(key);
			if (lock != null){
				try{
					synchronized (lock) {
						// a release between the lookup and here has already removed the lock
						while (locks.get(key) == lock) {
							lock.wait();
						}
					}
					// True only when a lock existed and the wait ended. An interrupt leaves it
					// false, so the caller fetches for itself.
					released = true;
				}catch (InterruptedException ie){
					//do nothing.
				}
			}
			return released;
		}
}
