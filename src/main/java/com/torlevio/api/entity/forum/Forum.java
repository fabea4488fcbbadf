package com.torlevio.api.entity.forum;

import java.io.Serializable;

/**
 * A forum site as the directory and My Forums know it; its API lives at
 * url/mobiquoDir/mobiquo.php.
 */
public interface Forum extends Serializable {

	int getId();

	String getName();

	String getUrl();

	String getLogoUrl();

	String getIconUrl();

	String getDescription();

	String getCategory();

	String getLanguage();

	String getMobiquoDir();

	boolean isAdult();

	boolean isAllowRegister();
}
