/*
 * A retained progress dialog that runs one ApiCall through a RequestTask and reports the outcome
 * to a CommandListener. That listener is either the host activity or a fragment found by tag.
 * RequestTask calls back into onResult or onError. If the dialog is paused at that moment,
 * delivery waits until onResume, so the listener is never called while the UI is paused. The
 * resultReceived flag separates a dismissal after completion from an early one, which is reported
 * as progress.
 */
package com.torlevio.forumreader.activity.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torlevio.forum.api.ApiCall;
import com.torlevio.forumreader.LayoutResources;
import com.torlevio.forumreader.activity.task.RequestTask;

public class CommandDialog extends DialogFragment {

    ApiCall command;
    String title;
    Throwable pendingError;
    /**
     * Set by either callback, before any delivery happens. onDismiss and onResume read it.
     */
    boolean resultReceived = false;
    boolean paused = false;

    boolean targetByTag = false;
    String targetTag = null;

    public CommandDialog() {
    }

    public static CommandDialog newInstance(ApiCall command, String title) {
        CommandDialog frag = new CommandDialog();
        // Retaining the instance keeps the command, title and any pending outcome across
        // configuration changes while the task runs.
        frag.setRetainInstance(true);
        frag.command = command;
        frag.title = title;
        return frag;
    }

    private void notifyResult(ApiCall result) {
        Object target = getTarget();
        if (target instanceof CommandListener) {
            ((CommandListener) target).onCommandResult(result);
        }
        // resultReceived is already true here, so this dismissal does not trigger
        // onCommandProgress in onDismiss.
        dismiss();
    }

    private void notifyError(Throwable ex) {
        Object target = getTarget();
        if (target instanceof CommandListener) {
            ((CommandListener) target).onCommandFailed(command, ex);
        }
        dismiss();
    }

    // The listener is the fragment with targetTag when one was given, otherwise the activity.
    private Object getTarget() {
        Object target = getActivity();
        // Without a tag the activity itself is the target. Both lookups yield null while detached,
        // and then the instanceof checks skip notification.
        if (target != null && targetByTag) {
            FragmentManager manager = ((FragmentActivity) target).getSupportFragmentManager();
            target = manager.findFragmentByTag(targetTag);
        }
        return target;
    }

    public void showAndRun(FragmentManager manager, String tag) {
        show(manager, tag);
        // The dialog is shown before the task starts, so the fragment exists to receive the
        // callback.
        new RequestTask(this).execute(new ApiCall[]{command});
    }

    public void onResult(final ApiCall command) {
        resultReceived = true;
        if (!paused) {
            notifyResult(command);
        }
    }

    public void showForTarget(String targetTag, FragmentManager manager, String fragmentTag) {
        this.targetByTag = true;
        this.targetTag = targetTag;

        // The fields are assigned first, but an empty or null tag throws before anything is shown
        // or executed.
        if (targetTag == null || targetTag.length() == 0) {
            throw new IllegalArgumentException("Fragment tag cannot be null");
        }

        show(manager, fragmentTag);

        new RequestTask(this).execute(new ApiCall[]{command});
    }

    public void onError(final Throwable ex) {
        resultReceived = true;
        if (!paused) {
            notifyError(ex);
        } else {
            // Kept only when paused. onResume checks this field to choose between error and result
            // delivery.
            pendingError = ex;
        }
        ex.printStackTrace();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutResources.command_progress, container, false);
        if (title != null) {
            getDialog().setTitle("Please wait - " + title);
        } else {
            getDialog().setTitle("Please wait...");
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        if (getDialog() != null && getRetainInstance()) {
            // Clearing the dismiss message keeps the dialog's teardown during a configuration
            // change from dismissing the retained fragment.
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A dismissal before any outcome means the user closed the dialog while the command still
        // runs. The target is told of progress, not of completion.
        if (!resultReceived) {
            Object target = getTarget();
            if (target instanceof CommandListener) {
                ((CommandListener) target).onCommandProgress(command);
            }
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;

        // Deliver a result that arrived while the dialog was paused.
        if (resultReceived) {
            // The stored command field is passed as the result here. A null pendingError means the
            // outcome was a success.
            if (pendingError == null) {
                notifyResult(command);
            } else {
                notifyError(pendingError);
            }
        }
    }
}
