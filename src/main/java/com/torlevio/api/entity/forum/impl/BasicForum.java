/*
 * Holds one forum's directory data as a mutable, serializable Forum with one getter and setter per
 * property. It is filled either through the no-argument constructor and the setters, or by copying
 * every property of another Forum implementation in one step.
 */
package com.torlevio.api.entity.forum.impl;

import com.torlevio.api.entity.forum.Forum;

/**
 * Plain Forum. The directory names no API folder, so the mobiquo dir defaults to the API's own,
 * "mobiquo".
 */
public class BasicForum implements Forum {

	int id;

	String name;

	String url;

	String logoUrl;

	String iconUrl;

	String description;

	String category;

	String language;

	String mobiquoDir = "mobiquo";

	boolean adult;

	boolean allowRegister;

	/**
	 * Leaves the strings null, the id 0 and both flags false; only mobiquoDir starts with a value.
	 */
	public BasicForum() {
	}

	/**
	 * Copies all eleven properties, mobiquoDir included, so a null dir from the source replaces
	 * the "mobiquo" default rather than keeping it.
	 */
	public BasicForum(Forum forum) {
		id = forum.getId();
		name = forum.getName();
		url = forum.getUrl();
		logoUrl = forum.getLogoUrl();
		iconUrl = forum.getIconUrl();
		description = forum.getDescription();
		category = forum.getCategory();
		language = forum.getLanguage();
		mobiquoDir = forum.getMobiquoDir();
		adult = forum.isAdult();
		allowRegister = forum.isAllowRegister();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * SessionManager adds the "/" before the mobiquo dir itself, so a url ending in a slash yields
	 * a double slash in the endpoint.
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getMobiquoDir() {
		return mobiquoDir;
	}

	public void setMobiquoDir(String mobiquoDir) {
		this.mobiquoDir = mobiquoDir;
	}

	public boolean isAdult() {
		return adult;
	}

	public void setAdult(boolean adult) {
		this.adult = adult;
	}

	public boolean isAllowRegister() {
		return allowRegister;
	}

	public void setAllowRegister(boolean allowRegister) {
		this.allowRegister = allowRegister;
	}
}
