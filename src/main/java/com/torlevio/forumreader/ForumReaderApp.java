/*
 * Runs once when the application process starts, initializing shared managers with the application
 * context before any activity runs. It then uses the database installer to install or update the
 * bundled database.
 */
package com.torlevio.forumreader;

import android.app.Application;

import com.torlevio.forumreader.config.AppDatabaseInitializer;
import com.torlevio.forumreader.directory.DatabaseInstaller;
import com.torlevio.forumreader.directory.ForumDirectory;
import com.torlevio.forumreader.image.ImageManager;
import com.torlevio.forumreader.storage.ForumManager;
import com.torlevio.forum.SessionManager;

public class ForumReaderApp extends Application {
	@Override
	public void onCreate() {
		ForumDirectory.init(getApplicationContext());
		ImageManager.init(getApplicationContext());
		
		ForumManager.init(getApplicationContext());
		AppDatabaseInitializer.init(getApplicationContext());
		
		// Runs after ForumManager.init, so getInstance is only called once that initialization has
		// run.
		SessionManager.init(ForumManager.getInstance());
		
		// Install the bundled database if missing, otherwise bring an outdated one up to date
		DatabaseInstaller databaseInstaller = new DatabaseInstaller(getApplicationContext());
		if (!databaseInstaller.exists()) {
			databaseInstaller.copyFromRaw();
		} else if (!databaseInstaller.isVersionCurrent()) {
			// An existing database whose version is current is left untouched.
			databaseInstaller.ensureInstalled();
		}
	
	}
}
