/*
 * Base fragment that gives subclasses shortcuts to the host activity's action bar, loader manager,
 * fragment manager and layout inflater. It also supplies a default for up navigation. The host is
 * cast to ForumActivity, so it must be attached to one.
 */
package com.torlevio.forumreader.activity.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;

import com.torlevio.forumreader.activity.ForumActivity;

public class BaseFragment extends Fragment {

    protected View findView(int id) {
        return getView().findViewById(id);
    }

    protected ActionBar actionBar() {
        ForumActivity activity = (ForumActivity) getActivity();
        // Returns null while the fragment is detached instead of failing. The other shortcuts
        // assume an attached activity.
        return activity != null ? activity.getSupportActionBar() : null;
    }

    protected LoaderManager loaderManager() {
        return ((ForumActivity) getActivity()).getSupportLoaderManager();
    }

    protected FragmentManager fragmentManager() {
        return ((ForumActivity) getActivity()).getSupportFragmentManager();
    }

    protected LayoutInflater inflater() {
        return getActivity().getLayoutInflater();
    }

    /**
     * Subclasses return true once they have handled up navigation themselves. Returning false
     * leaves it to the caller.
     */
    public boolean handleUpNavigation() {
        return false;
    }
}
