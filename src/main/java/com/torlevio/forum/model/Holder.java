/*
 * Serializable base for the model types, exposing one untyped attached value.
 */
package com.torlevio.forum.model;

import java.io.Serializable;

public interface Holder extends Serializable {
	
	Object getValue();
}
