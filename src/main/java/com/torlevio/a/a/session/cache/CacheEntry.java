package com.torlevio.a.a.session.cache;

import com.torlevio.forum.rpc.result.Response;

public class CacheEntry {

	long ttl;
	Response response;
	long createdAt;
	
	CacheEntry(long ttl, Response response){
		this.ttl = ttl;
		this.response = response;
		this.createdAt= System.currentTimeMillis();
	}
	
	public boolean isExpired(){
		boolean expired = true;
		// TTL=0 means it can be used forever. 
		if (ttl == 0){
			expired = false;
		}else{
			// TTL=-1 means it has been explicitly expired using expire(). 
			if (ttl >= 0 && System.currentTimeMillis() - createdAt <= ttl){
				expired = false;
			}
		}
		return expired;
	}
	
	public void expire(){
		ttl = -1; 
	}

}
