/*
 * Indexed list of forums that also knows its owning forum and is an Entity.
 */
package com.torlevio.forum.model;

import com.torlevio.forum.model.entity.Entity;

public interface ForumList  extends Holder, Entity {

	public int size();
	public Forum get(int index);
	public Forum getOwner();
	
	
}
