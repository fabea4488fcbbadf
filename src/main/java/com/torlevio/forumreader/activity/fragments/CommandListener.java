/*
 * Callbacks through which a CommandDialog reports the success, failure or early dismissal of its
 * command.
 */
package com.torlevio.forumreader.activity.fragments;

import com.torlevio.forum.api.ApiCall;

public interface CommandListener {

    public void onCommandResult(ApiCall command);

    public void onCommandFailed(ApiCall command, Throwable ex);

    public void onCommandProgress(ApiCall command);
}
