/*
 * Single daemon thread, started lazily by getInstance, that removes expired CacheEntry values from
 * the maps handed to schedule. A map is queued only if it is not already pending. run takes one
 * map, scans a snapshot of its keys, removes the expired entries and then blocks for the next map.
 */
package com.torlevio.a.a.session.cache;

import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

public class ExpiryCleaner extends Thread {

	private static ExpiryCleaner instance = null;
	
	LinkedBlockingQueue pending = new LinkedBlockingQueue();
	
	public static synchronized ExpiryCleaner getInstance(){
		if (instance == null){
			instance = new ExpiryCleaner();
			instance.setDaemon(true);
			instance.start();
		}
		return instance;
	}
		
	public void schedule(Map targetMap){
		if (!pending.contains(targetMap)){
			pending.add(targetMap);
		}
	}
	
	public void run(){
		
		Map map = null;
		String[] none = new String[0];
		String[] items;
		CacheEntry entry = null;
		while (true){
			try{
				map = (Map) pending.take();
				items = (String[]) map.keySet().toArray(none);
				for (int i = 0; i < items.length; i++){
					entry = (CacheEntry) map.get(items[i]);
					if (entry != null && entry.isExpired()) {
						map.remove(items[i]);
					}
				}
			}catch (Exception e){
				// Any exception is printed and the loop goes on with the next queued map.
				e.printStackTrace();	
			}	
		}
	}
	
}
