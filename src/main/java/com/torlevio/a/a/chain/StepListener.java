package com.torlevio.a.a.chain;

import com.torlevio.forum.api.ApiCall;
import com.torlevio.forum.api.ChainListener;

/**
 * This listener can be registered with 
 * a step of a {@link ChainExecutor} to get notified
 * before that step is executed. 
 */
public abstract class StepListener implements ChainListener {
        
	public void onStart(ApiCall apiCall){
	}
	
	public abstract void onStep(ApiCall previous, ApiCall next);
	
	public void onFinish(ApiCall apiCall){
	}

}
