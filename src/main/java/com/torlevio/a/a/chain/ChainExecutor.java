/*
 * Runs API calls one after another against the same session and stops after the first step whose
 * response is not a success. It reports start and finish to its own listener. A StepListener on a
 * later step is told the previous and next calls just before that step runs. Afterwards getCurrent
 * returns the last step that ran.
 */
package com.torlevio.a.a.chain;

import com.torlevio.forum.api.ApiCall;
import com.torlevio.forum.api.ChainListener;
import com.torlevio.forum.api.ListenableTask;
import com.torlevio.a.a.session.Session;

public class ChainExecutor extends ListenableTask implements ApiCall {
	ApiCall currentRequest;
	ApiCall[] steps;
	
	public ChainExecutor(ApiCall... apiCalls){
		this.steps = apiCalls; 
	}
	
	@Override
	public Object[] getParams() {
		return new Object[] {};
	}
	
	@Override
	public String getKey() {
		return "";
	}
	
	public void execute(Session session){
		// A null or empty chain returns at once, before onStart, so no listener hears anything.
		if (steps == null || steps.length == 0){
			return;
		}
		if (getListener() != null){
			getListener().onStart(this) ;
		}
		currentRequest = steps[0];
		currentRequest.execute(session);
		response = currentRequest.getResponse();
		if (response.isSuccess()){
			for (int i = 1; i < steps.length ;i++){
				ChainListener listener = steps[i].getListener();
				if (listener != null && (listener instanceof StepListener)){
					((StepListener)listener).onStep(currentRequest, steps[i]);
				}
				steps[i].execute(session);
				response = steps[i].getResponse();
				currentRequest = steps[i];
				if (!response.isSuccess()){
					break;
				}
			}
		}
		done = true;
		if (getListener() != null){
			getListener().onFinish(this) ;
		}
	}
	
	public ApiCall getCurrent(){
		return currentRequest;
	}

}
