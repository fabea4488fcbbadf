/*
 * Builds the confirm dialogs for subscribing and unsubscribing to forums and topics, and turns
 * finished commands into user messages. Each dialog's positive button gets a listener that starts
 * the matching command with a progress dialog. Each negative button gets a listener that only
 * dismisses. The four message builders follow one rule. A failed command gives a prefix plus the
 * error's localized message. A successful API result gives fixed confirmation text. A rejected
 * result gives the server's text, or a fallback when that text is empty.
 */
package com.torlevio.forumreader.util;

import com.torlevio.forum.api.ForumCommand;
import com.torlevio.forum.api.LoginCommand;
import com.torlevio.forum.api.SubscribeTopicCommand;
import com.torlevio.forum.api.UnsubscribeTopicCommand;
import com.torlevio.forum.model.ApiResult;
import com.torlevio.forumreader.activity.fragments.ConfirmDialogFragment;

public class SubscriptionDialogs {

    /**
     * Passes a null tag, so the progress dialog is shown with showAndRun.
     */
    public static ConfirmDialogFragment subscribeForumDialog(String forumName, String forumId) {
        return subscribeForumDialog(forumName, forumId, null);
    }

    /**
     * A non-null tag makes the listener show progress with showForTarget. A null tag shows it
     * plainly.
     */
    public static ConfirmDialogFragment subscribeForumDialog(String forumName, String forumId, String tag) {
        // The listener takes the forum id first, the reverse of this method's parameter order.
        return new ConfirmDialogFragment()
                .setMessage("Subscribe to this forum?")
                .setPositiveButton("Proceed", new SubscribeForumListener(forumId, forumName, tag))
                .setNegativeButton("Cancel", new CancelSubscribeForumListener());
    }

    /**
     * Takes a ForumCommand, the type that UnsubscribeForumListener runs.
     */
    public static String unsubscribeForumMessage(ForumCommand command) {
        String message = null;
        // getError is read only on this command-failure branch, and getResult only when the
        // command succeeded.
        if (command.isSuccessful()) {
            ApiResult result = command.getResult();
            if (result.isSuccess()) {
                message =
                        "Your subscription to this forum is removed";
            } else {
                // If the result text is null or "", the message falls back to "Unable to
                // unsubscribe".
                message = result.getResultText();
                if (message == null || message.length() == 0) {
                    message = "Unable to unsubscribe";
                }
            }
        } else {
            message = "Unable to unsubscribe - " + command.getError().getLocalizedMessage();
        }
        return message;
    }

    /**
     * Same rule as for forums, applied to the topic unsubscribe command.
     */
    public static String unsubscribeTopicMessage(UnsubscribeTopicCommand command) {
        String message = null;
        if (command.isSuccessful()) {
            ApiResult result = command.getResult();
            if (result.isSuccess()) {
                message =
                        "Your subscription to this topic is removed";
            } else {
                message = result.getResultText();
                if (message == null || message.length() == 0) {
                    message = "Unable to unsubscribe";
                }
            }
        } else {
            message = "Unable to unsubscribe - " + command.getError().getLocalizedMessage();
        }
        return message;
    }

    /**
     * Takes a LoginCommand, the type that SubscribeForumListener runs for a forum subscription.
     */
    public static String subscribeForumMessage(LoginCommand command) {
        String message = null;
        if (command.isSuccessful()) {
            ApiResult result = command.getResult();
            if (result.isSuccess()) {
                message =
                        "You are now subscribed to this forum";
            } else {
                message = result.getResultText();
                if (message == null || message.length() == 0) {
                    message = "Unable to subscribe";
                }
            }
        } else {
            message = "Unable to subscribe - " + command.getError().getLocalizedMessage();
        }
        return message;
    }

    /**
     * Same rule, applied to the topic subscribe command with its own success text.
     */
    public static String subscribeTopicMessage(SubscribeTopicCommand command) {
        String message = null;
        if (command.isSuccessful()) {
            ApiResult result = command.getResult();
            if (result.isSuccess()) {
                message =
                        "You are now subscribed to this topic";
            } else {
                message = result.getResultText();
                if (message == null || message.length() == 0) {
                    message = "Unable to subscribe";
                }
            }
        } else {
            message = "Unable to subscribe - " + command.getError().getLocalizedMessage();
        }
        return message;
    }


    /**
     * Null tag, so the listener uses showAndRun.
     */
    public static ConfirmDialogFragment unsubscribeForumDialog(String forumName, String forumId) {
        return unsubscribeForumDialog(forumName, forumId, null);
    }

    /**
     * The listener again takes the id before the name. Its progress dialog cannot be cancelled.
     */
    public static ConfirmDialogFragment unsubscribeForumDialog(String forumName, String forumId, String tag) {
        return new ConfirmDialogFragment()
                .setMessage("UnSubscribe from this forum?")
                .setPositiveButton("Yes", new UnsubscribeForumListener(forumId, forumName, tag))
                .setNegativeButton("Cancel", new CancelUnsubscribeForumListener());
    }


    /**
     * Topic dialogs have no tag overload; their listeners always use showAndRun.
     */
    public static ConfirmDialogFragment subscribeTopicDialog(String forumName, String topicId) {
        return new ConfirmDialogFragment()
                .setMessage("Subscribe to this topic?")
                .setPositiveButton("Proceed", new SubscribeTopicListener(topicId, forumName))
                .setNegativeButton("Cancel", new CancelSubscribeTopicListener());
    }

    /**
     * The listener receives the topic id first, then the forum name for the session lookup.
     */
    public static ConfirmDialogFragment unsubscribeTopicDialog(String forumName, String topicId) {
        return new ConfirmDialogFragment()
                .setMessage("UnSubscribe from this topic?")
                .setPositiveButton("Yes", new UnsubscribeTopicListener(topicId, forumName))
                .setNegativeButton("Cancel", new CancelUnsubscribeTopicListener());
    }
}
