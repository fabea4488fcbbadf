/*
 * Shows a forum's sub-forum tree in one ListView and lets the user drill down and back inside the
 * same fragment. The top-level list comes from a TopicParseLoader, or after recreation from the
 * session store where onSaveInstanceState left it. Tapping a forum with children swaps the
 * adapter's list for those children. handleUpNavigation swaps back to the owner's parent. While
 * the list keeps loading, it reports changes through onUpdate; these are posted to a Handler and
 * redrawn only if still shown. Subscribe and unsubscribe use confirmation dialogs, and their
 * results arrive through the CommandListener methods.
 */
package com.torlevio.forumreader.activity.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.torlevio.forum.SessionManager;
import com.torlevio.forum.api.ApiCall;
import com.torlevio.forum.api.CommandTask;
import com.torlevio.forum.api.ForumCommand;
import com.torlevio.forum.api.ForumRefreshCommand;
import com.torlevio.forum.api.LoginCommand;
import com.torlevio.forum.api.SubscribedForumsRefreshCommand;
import com.torlevio.forum.model.Forum;
import com.torlevio.forum.model.ForumList;
import com.torlevio.forum.model.impl.ForumImpl;
import com.torlevio.forum.model.callback.Callback;
import com.torlevio.forumreader.IdResources;
import com.torlevio.forumreader.LayoutResources;
import com.torlevio.forumreader.MenuIds;
import com.torlevio.forumreader.activity.TopicListMode;
import com.torlevio.forumreader.activity.TopicsListActivity;
import com.torlevio.forumreader.activity.adapter.SubForumAdapter;
import com.torlevio.forumreader.activity.task.TopicParseLoader;
import com.torlevio.forumreader.util.QueueUtils;
import com.torlevio.forumreader.util.StringUtils;
import com.torlevio.forumreader.util.SubscriptionDialogs;
import com.torlevio.forumreader.util.UiUtils;
import com.torlevio.forumreader.view.ProgressView;

public class SubForumsFragment extends BaseFragment
        implements LoaderManager.LoaderCallbacks, AdapterView.OnItemClickListener, Callback, CommandListener {

    /**
     * Set either from the arguments or from the saved state in onActivityCreated. forumName also
     * keys every session lookup.
     */
    String forumName = null;
    boolean subscribedOnly = false;

    /**
     * Non-null only after restoreState. In that case onActivityCreated shows this list and starts
     * no loader.
     */
    ForumList subForums = null;

    View readFooter = null;
    View loadingFooter = null;
    View noDataView = null;
    ProgressView progressView = null;
    ListView listView = null;
    /**
     * Captured in onPrepareOptionsMenu so that command results and redraws can refresh the menu
     * items later.
     */
    Menu menu = null;
    /**
     * Bound to the thread that constructs the fragment. Change notifications are funneled through
     * it.
     */
    Handler handler = new Handler();

    public SubForumsFragment() {
    }

    private void onForumCommandFinished(ForumCommand command) {
        // Only a finished, successful command marks the owner unsubscribed. The menu refresh and
        // the result message happen in every case.
        if (command.isDone() && command.getResult().isSuccess()) {
            setSubscribed(false);
        }
        UiUtils.refreshFragmentMenu(this, menu);

        String message = SubscriptionDialogs.unsubscribeForumMessage(command);
        UiUtils.showMessageDialog(getActivity(), message, "command_finish");
    }

    private void onLoginCommandFinished(LoginCommand command) {
        // On success the shown owner forum is marked subscribed, so the menu switches to the
        // unsubscribe item.
        if (command.isDone() && command.getResult().isSuccess()) {
            setSubscribed(true);
        }
        UiUtils.refreshFragmentMenu(this, menu);

        String message = SubscriptionDialogs.subscribeForumMessage(command);
        UiUtils.showMessageDialog(getActivity(), message, "command_finish");
    }

    private void openForumTopics(Forum subForum) {
        Intent intent = new Intent(getActivity(), TopicsListActivity.class);
        intent.putExtra("ForumName", forumName);
        intent.putExtra("SubForumId", subForum.getForumId());
        intent.putExtra("SubForumName", subForum.getName());
        intent.putExtra("TopicMode", TopicListMode.DEFAULT.name());

        // The forum object itself goes into the session store, since only its id and name fit into
        // the extras.
        SessionManager.getSession(forumName).getStore().put("SessionSubForum", subForum);
        startActivity(intent);
    }

    private void setSubscribed(boolean subscribed) {
        ForumList subForums = currentSubForums();
        // At the top level the owner is null, so nothing changes. The cast requires the owner to
        // be a ForumImpl.
        if (subForums != null && subForums.getOwner() != null) {
            ((ForumImpl) subForums.getOwner()).setSubscribed(subscribed);
        }
    }

    private void updateFooterForForum(Forum forum) {
        listView.removeFooterView(loadingFooter);
        listView.removeFooterView(noDataView);

        // A sub-only forum has no topics of its own, so it gets no read footer. Otherwise the
        // footer's tag carries the forum that onItemClick opens.
        if (forum.isSubOnly()) {
            readFooter.setTag(null);
            listView.removeFooterView(readFooter);
        } else {
            readFooter.setTag(forum);
            // The other two footers were just removed, so a count below 1 means the read footer is
            // absent. This keeps it from being added twice.
            if (listView.getFooterViewsCount() < 1) {
                listView.addFooterView(readFooter);
            }
        }
    }

    private void updateFooterForList(ForumList subForums) {
        // The top level has no owner to read, so the read footer always goes. The loading or
        // no-data footer replaces it.
        readFooter.setTag(null);
        listView.removeFooterView(readFooter);
        listView.removeFooterView(noDataView);

        if (subForums.isLoading()) {
            if (listView.getFooterViewsCount() < 1) {
                listView.addFooterView(loadingFooter);
            }
        } else {
            listView.removeFooterView(loadingFooter);
            // The no-data footer appears only once loading has finished with zero entries, never
            // while still loading.
            if (subForums.size() == 0) {
                listView.addFooterView(noDataView);
            }
        }
    }

    void showSubForums(ForumList subForums) {
        SubForumAdapter adapter = currentAdapter();
        // A new adapter is built only on first display. After that the existing one is repointed,
        // so the footers added to the ListView stay in place.
        if (adapter != null) {
            if (subForums.getOwner() == null) {
                QueueUtils.drainQueue(subForums);
            }
            adapter.setSubForums(subForums);
            adapter.notifyDataSetChanged();
        } else {
            listView.setAdapter(new SubForumAdapter(getActivity(), subForums));
        }

        // On error the message replaces the view, and title, footers and menu are left as they
        // were.
        if (subForums.hasError()) {
            progressView.showError("Unable to read forum details: " + subForums.getError().getMessage());
        } else {
            progressView.scheduleHide();
            updateTitle(subForums);
            if (subForums.getOwner() == null) {
                updateFooterForList(subForums);
            } else {
                updateFooterForForum(subForums.getOwner());
            }
            UiUtils.refreshFragmentMenu(this, menu);
        }
    }

    private void updateTitle(ForumList subForums) {
        ActionBar actionBar = actionBar();
        if (actionBar != null) {
            if (subForums.getOwner() == null) {
                actionBar.setTitle(StringUtils.uppercaseIfFlagged(forumName, forumName));
            } else {
                actionBar.setTitle(StringUtils.uppercaseIfFlagged(forumName, subForums.getOwner().getName()));
            }
        }
    }

    private int loaderId() {
        // Gives the all-forums and subscribed-only modes separate loaders, 0 and 1, so restarting
        // one does not touch the other.
        return subscribedOnly ? 1 : 0;
    }

    final SubForumAdapter currentAdapter() {
        SubForumAdapter adapter = null;
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            // Once footers exist, the ListView wraps the adapter, and the SubForumAdapter has to
            // be unwrapped from it.
            if (listAdapter instanceof WrapperListAdapter) {
                adapter = (SubForumAdapter) ((WrapperListAdapter) listAdapter).getWrappedAdapter();
            } else {
                adapter = (SubForumAdapter) listAdapter;
            }
        }
        return adapter;
    }

    private ForumList currentSubForums() {
        SubForumAdapter adapter = currentAdapter();
        return adapter != null ? adapter.getSubForums() : null;
    }

    /**
     * The top-level list the shown list descends from, the one whose loading reports changes.
     */
    private ForumList topSubForums() {
        ForumList subForums = currentSubForums();
        // For example, a list owned by B, whose parent list is owned by A, whose parent list has
        // no owner, walks up twice and returns that ownerless list.
        while (subForums != null && subForums.getOwner() != null && subForums.getOwner().getParent() != null) {
            subForums = subForums.getOwner().getParent();
        }
        return subForums;
    }

    private void showSubscribeDialog() {
        ForumList subForums = currentSubForums();
        if (subForums != null && subForums.getOwner() != null) {
            // Does nothing at the top level, where no owner forum exists to subscribe to.
            SubscriptionDialogs.subscribeForumDialog(forumName, subForums.getOwner().getForumId(), getTag())
                    .show(fragmentManager(), "confirm_subscribe");
        }
    }

    private void showUnsubscribeDialog() {
        ForumList subForums = currentSubForums();
        if (subForums != null && subForums.getOwner() != null) {
            SubscriptionDialogs.unsubscribeForumDialog(forumName, subForums.getOwner().getForumId(), getTag())
                    .show(fragmentManager(), "confirm_unsubscribe");
        }
    }

    public void onSubForumsLoaded(Loader loader, ForumList subForums) {
        // A result that arrives while detached is dropped. A null result means the loader failed,
        // and its stored error is shown.
        if (getActivity() != null) {
            if (subForums != null) {
                showSubForums(subForums);
                // The callback is attached only after the first draw, so later changes from
                // continued loading come through onUpdate.
                subForums.setCallback(this);
            } else {
                String error = ((TopicParseLoader) loader).getError().getMessage();
                progressView.showError("Unable to read forum details: " + error);
            }
        }
    }

    @Override
    public void onCommandResult(ApiCall command) {
        if (command instanceof LoginCommand) {
            onLoginCommandFinished((LoginCommand) command);
        } else if (command instanceof ForumCommand) {
            onForumCommandFinished((ForumCommand) command);
        }
    }

    @Override
    public void onCommandFailed(ApiCall command, Throwable ex) {
        String message = "Operation failed - " + ex.getLocalizedMessage();
        UiUtils.showMessageDialog(getActivity(), message, "command_error");
    }

    public void onSubForumsChanged(ForumList subForums) {
        // Posting defers the redraw to the handler, and SubForumRunnable drops it if another list
        // is shown by then.
        handler.post(new SubForumRunnable(this, subForums));
    }

    @Override
    public void onUpdate(Object message) {
        onSubForumsChanged((ForumList) message);
    }

    @Override
    public void onCommandProgress(ApiCall command) {
    }

    protected void restoreState(Bundle savedInstanceState) {
        // Only the name and mode live in the Bundle. The list itself is taken from the session
        // store, where onSaveInstanceState put it.
        forumName = savedInstanceState.getString("ForumName");
        subscribedOnly = savedInstanceState.getBoolean("SubscribedForumsOnly", false);
        subForums = (ForumList) SessionManager.getSession(forumName).getStore().get("SubForumList");
        if (subForums != null) {
            // Reattached, since the paused fragment had detached itself from the list.
            subForums.setCallback(this);
            QueueUtils.drainQueue(subForums);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        listView = (ListView) findView(IdResources.subForumsList);
        progressView = (ProgressView) findView(IdResources.progressView);

        progressView.showProgress("Loading SubForums...");

        listView.setOnItemClickListener(this);

        readFooter = inflater().inflate(LayoutResources.sub_forums_list_footer_row_read, null);
        // Added before any adapter is set, so the ListView wraps the adapter and the other footers
        // can be swapped in later.
        listView.addFooterView(readFooter);

        loadingFooter = inflater().inflate(LayoutResources.sub_forums_list_footer_row_loading, null);
        noDataView = inflater().inflate(LayoutResources.nodata_list_row, null);
        TextView noDataMessage = (TextView) noDataView.findViewById(IdResources.noDataMessageText);

        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            forumName = getArguments().getString("ForumName");
            subscribedOnly = getArguments().getBoolean("SubscribedForumsOnly", false);
        }

        if (subscribedOnly) {
            noDataMessage.setText("You have no Subscribed forums");
        } else {
            noDataMessage.setText("No Forums");
        }

        actionBar().setTitle(StringUtils.uppercaseIfFlagged(forumName, forumName));

        setHasOptionsMenu(true);

        if (subForums == null) {
            // The loader's id is the only argument that depends on the mode. onCreateLoader reads
            // forumName and subscribedOnly from the fields.
            loaderManager().initLoader(loaderId(), null, this);
        } else {
            showSubForums(subForums);
        }
    }

    @Override
    public Loader onCreateLoader(int loaderId, Bundle args) {
        return new TopicParseLoader(getActivity(), forumName, subscribedOnly);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(MenuIds.subforums_list_actionbar_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutResources.sub_forums_list, container, false);
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        if (view == readFooter) {
            // A null tag means a sub-only forum or the top level, and the click is ignored.
            Forum forum = (Forum) readFooter.getTag();
            if (forum != null) {
                openForumTopics(forum);
            }
        } else {
            Forum subForum = (Forum) adapter.getItemAtPosition(position);
            // Footer rows (loading, no data) carry no forum.
            if (subForum == null) {
                return;
            }
            // Drilling down replaces the list in place, without a new fragment or activity.
            // handleUpNavigation walks back through the owners' parents.
            if (subForum.getChildren().size() > 0) {
                showSubForums(subForum.getChildren());
            } else {
                openForumTopics(subForum);
            }
        }
    }

    @Override
    public void onLoadFinished(Loader loader, Object result) {
        onSubForumsLoaded(loader, (ForumList) result);
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        int itemId = item.getItemId();
        if (itemId == IdResources.actionRefresh) {
            progressView.showProgress("Loading SubForums...");
            // Both refresh commands are handed to the session's invalidate before the loader
            // restarts, so the reload is not served from the earlier result.
            SessionManager.getSession(forumName)
                    .invalidate(new CommandTask[]{new ForumRefreshCommand(), new SubscribedForumsRefreshCommand()});
            loaderManager().restartLoader(loaderId(), null, this);
            result = true;
        } else if (itemId == IdResources.actionSubscribe) {
            showSubscribeDialog();
            result = true;
        } else if (itemId == IdResources.actionUnSubscribe) {
            showUnsubscribeDialog();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onPause() {
        super.onPause();

        ForumList subForums = topSubForums();
        if (subForums != null) {
            // Detached so change callbacks stop while paused. onResume attaches it again.
            subForums.setCallback(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        ForumList subForums = topSubForums();
        if (subForums != null) {
            // What arrived while paused is shown by posting the list as a change would.
            subForums.setCallback(this);
            onSubForumsChanged(subForums);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        this.menu = menu;
        // Everything starts hidden. Refresh appears only once a list is shown, and the subscribe
        // items only when logged in and below the top level.
        UiUtils.hideMenuItems(menu);
        ForumList subForums = currentSubForums();
        if (subForums == null) {
            super.onPrepareOptionsMenu(menu);
        } else {
            if (SessionManager.getSession(forumName).isLoggedIn()) {
                Forum forum = subForums.getOwner();
                if (forum != null) {
                    UiUtils.updateSubscribeMenuByState(forum, menu);
                }
            }
            UiUtils.showItem(menu.findItem(IdResources.actionRefresh));
            super.onPrepareOptionsMenu(menu);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("ForumName", forumName);
        outState.putBoolean("SubscribedForumsOnly", subscribedOnly);
        // Stored in the session store, not in the Bundle, where restoreState reads it back. It is
        // null if no adapter was set yet.
        SessionManager.getSession(forumName).getStore().put("SubForumList", currentSubForums());
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean handleUpNavigation() {
        // Returns true after moving one level up. For example, while a child list of forum A is
        // shown, this shows A's parent list. At the top level, where the owner is null, it returns
        // false so the caller handles up.
        SubForumAdapter adapter = currentAdapter();
        if (adapter != null) {
            Forum owner = adapter.getSubForums().getOwner();
            if (owner != null) {
                ForumList parent = owner.getParent();
                if (parent != null) {
                    showSubForums(parent);
                    return true;
                }
            }
        }
        return false;
    }
}
