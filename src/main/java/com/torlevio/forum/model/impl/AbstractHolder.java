/*
 * Base for the model classes, keeping the Holder value in a settable field.
 */
package com.torlevio.forum.model.impl;

import com.torlevio.forum.model.Holder;

abstract public class AbstractHolder implements Holder{
	Object value;
	
	public void setValue(Object value) {
		this.value = value;
	}
	
	public Object getValue() {
		return value;
	}
}
