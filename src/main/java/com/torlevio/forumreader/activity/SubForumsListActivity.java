/*
 * Shows a forum's sub-forum lists and lets the user drill down in place: items with children
 * replace the shown list, while leaf items and the read footer open TopicsListActivity. The first
 * list comes either from a TopicParseLoader started in onCreate, or from the session store, where
 * onSaveInstanceState put it. Later updates to a list arrive through Callback.onUpdate and are
 * posted to the handler as SubForumsLoadRunnable. The shown list lives only in the adapter, so
 * getCurrentForum and getTopForum derive all navigation state from it. Login, logout and subscribe
 * actions run as commands whose results return through the CommandListener methods.
 */
package com.torlevio.forumreader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

import com.torlevio.forum.SessionManager;
import com.torlevio.forum.api.ApiCall;
import com.torlevio.forum.api.CommandTask;
import com.torlevio.forum.api.ForumCommand;
import com.torlevio.forum.api.ForumRefreshCommand;
import com.torlevio.forum.api.LoginCommand;
import com.torlevio.forum.api.LogoutCommand;
import com.torlevio.forum.model.Forum;
import com.torlevio.forum.model.ForumList;
import com.torlevio.forum.model.callback.Callback;
import com.torlevio.forum.model.impl.ForumImpl;
import com.torlevio.forumreader.IdResources;
import com.torlevio.forumreader.LayoutResources;
import com.torlevio.forumreader.MenuIds;
import com.torlevio.forumreader.activity.adapter.SubForumAdapter;
import com.torlevio.forumreader.activity.fragments.CommandDialog;
import com.torlevio.forumreader.activity.fragments.CommandListener;
import com.torlevio.forumreader.activity.task.TopicParseLoader;
import com.torlevio.forumreader.util.QueueUtils;
import com.torlevio.forumreader.util.StringUtils;
import com.torlevio.forumreader.util.SubscriptionDialogs;
import com.torlevio.forumreader.util.UiUtils;
import com.torlevio.forumreader.view.ProgressView;

public class SubForumsListActivity extends ActionBarActivity implements LoaderCallbacks,
		AdapterView.OnItemClickListener, Callback, CommandListener {

	///////////////////////
	// Member Fields
	//////////////////////
	String forumName = null;
	/**
	 * Set only by restoreState; when non-null, onCreate shows this list instead of starting the
	 * loader.
	 */
	ForumList subForumList = null;
	/**
	 * Footer row whose tag holds the forum whose topics it opens; a null tag makes a click on it
	 * do nothing.
	 */
	View readFooter = null;
	/**
	 * Footer shown under a top-level list while that list reports isLoading(); it is inflated in
	 * onCreate but added only by updateSubForumFooter.
	 */
	View loadingFooter = null;
	ProgressView progressView = null;
	ListView listView = null;

	/**
	 * Created with the activity, so posted runnables run on the thread that built it.
	 */
	Handler handler = new Handler();

	///////////////////////
	// Private Methods
	//////////////////////

	private void onForumCommandFinished(ForumCommand cmd) {

		// Any finished ForumCommand is treated as an unsubscribe: success clears the owner forum's
		// subscribed flag, and the menu is invalidated so the subscribe items flip.
		if (cmd.isDone() && cmd.getResult().isSuccess()) {
			setSubscribed(false);
		}
		ActivityCompat.invalidateOptionsMenu(this);
		final String text = SubscriptionDialogs.unsubscribeForumMessage(cmd);
		UiUtils.showMessageDialog(this, text, "command_finish");
	}

	private void onLoginCommandFinished(LoginCommand cmd) {

		// A LoginCommand result is reported as a subscribe result here; success marks the shown
		// owner forum as subscribed.
		if (cmd.isDone() && cmd.getResult().isSuccess()) {
			setSubscribed(true);
		}
		ActivityCompat.invalidateOptionsMenu(this);
		final String text = SubscriptionDialogs.subscribeForumMessage(cmd);
		UiUtils.showMessageDialog(this, text, "command_finish");
	}

	private void openTopicsList(Forum forum) {

		Intent i = new Intent(this, TopicsListActivity.class);
		i.putExtra("ForumName", forumName);
		i.putExtra("SubForumId", forum.getForumId());
		i.putExtra("SubForumName", forum.getName());

		// Intent extras carry only the id and name, so the Forum object itself goes through the
		// session store under "SessionSubForum", where TopicsListActivity reads its subscription
		// state.
		SessionManager.getSession(forumName).getStore().put("SessionSubForum", forum);
		startActivity(i);
	}

	private void updateLoginMenu(boolean loggedIn, Menu menu) {

		MenuItem login = menu.findItem(IdResources.actionLogin);
		MenuItem logout = menu.findItem(IdResources.actionLogout);

		if (loggedIn) {
			UiUtils.hideItem(login);
			UiUtils.showItem(logout);
		} else {
			UiUtils.showItem(login);
			UiUtils.hideItem(logout);
		}
	}

	/**
	 * After footer views are added, ListView wraps the adapter in a WrapperListAdapter, so the
	 * real SubForumAdapter is unwrapped; the result is null before any adapter is set.
	 */
	final SubForumAdapter getSubForumAdapter() {

		ListAdapter listAdapter = listView.getAdapter();

		if (listAdapter != null && listAdapter instanceof WrapperListAdapter) {
			return (SubForumAdapter) ((WrapperListAdapter) listAdapter).getWrappedAdapter();
		} else {
			return (SubForumAdapter) listAdapter;
		}
	}

	/**
	 * Used for a list that has an owning forum: the loading footer always goes, and the read
	 * footer stays only if the owner is not sub-only, tagged with that owner.
	 */
	private void updateTopicFooter(Forum forum) {

		listView.removeFooterView(loadingFooter);
		if (forum.isSubOnly()) {
			readFooter.setTag(null);
			listView.removeFooterView(readFooter);
		} else {
			readFooter.setTag(forum);

			// Once the loading footer is removed, the read footer is the only footer left, so a
			// count of zero means it is absent; this prevents adding it twice.
			if (listView.getFooterViewsCount() < 1)
				listView.addFooterView(readFooter);
		}
	}

	private void updateSubForumFooter(ForumList subForums) {

		// At top level the read footer goes first, so the count check below only sees the loading
		// footer. The loading footer stays only while isLoading() is true.
		readFooter.setTag(null);
		listView.removeFooterView(readFooter);

		if (subForums.isLoading()) {
			if (listView.getFooterViewsCount() < 1) {
				listView.addFooterView(loadingFooter);
			}
		} else {
			listView.removeFooterView(loadingFooter);
		}
	}

	/**
	 * Does nothing at top level, where the list has no owner; otherwise the owner is cast to
	 * ForumImpl to set the flag.
	 */
	private void setSubscribed(boolean flag) {

		ForumList forumList = getCurrentForum();

		if (forumList != null && forumList.getOwner() != null) {
			final ForumImpl forum = (ForumImpl) forumList.getOwner();
			forum.setSubscribed(flag);
		}
	}

	private ForumList getCurrentForum() {

		SubForumAdapter adapter = getSubForumAdapter();
		return adapter != null ? adapter.getSubForums() : null;
	}

	/**
	 * Reuses the existing adapter by swapping its list, or creates the first adapter. On error,
	 * only the error is shown, and title, footers and menu keep their old state.
	 */
	final void showForum(ForumList subForums) {

		SubForumAdapter adapter = getSubForumAdapter();

		if (adapter != null) {
			// A top-level list has its queue drained before it is shown again.
			if (subForums.getOwner() == null) {
				QueueUtils.drainQueue(subForums);
			}
			adapter.setSubForums(subForums);
			adapter.notifyDataSetChanged();
		} else {
			adapter = new SubForumAdapter(this, subForums);
			listView.setAdapter(adapter);
		}

		if (subForums.hasError()) {

			final String text = "Unable to read forum details: "
					+ subForums.getError().getMessage();

			progressView.showError(text);
		} else {

			progressView.scheduleHide();
			updateTitle(subForums);

			// A null owner means the top-level list, which gets the loading footer; an owned list
			// gets the read footer instead.
			if (subForums.getOwner() == null) {
				updateSubForumFooter(subForums);
			} else {
				updateTopicFooter(subForums.getOwner());
			}

			ActivityCompat.invalidateOptionsMenu(this);
		}
	}

	private void showSubscribeDialog() {

		ForumList forumList = getCurrentForum();

		if (forumList != null && forumList.getOwner() != null) {

			final String forumId = forumList.getOwner().getForumId();
			SubscriptionDialogs.subscribeForumDialog(forumName, forumId).show(getSupportFragmentManager(),
					"confirm_subscribe");
		}
	}

	/**
	 * The top-level list is titled with the forum name, and a nested list with its owner's name;
	 * forumName is always the first argument to uppercaseIfFlagged.
	 */
	private void updateTitle(ForumList subForums) {

		if (subForums.getOwner() == null) {
			getSupportActionBar().setTitle(StringUtils.uppercaseIfFlagged(forumName, forumName));
		} else {
			getSupportActionBar().setTitle(
					StringUtils.uppercaseIfFlagged(forumName, subForums.getOwner().getName()));
		}
	}

	private void showUnsubscribeDialog() {

		final ForumList forumList = getCurrentForum();

		if (forumList != null && forumList.getOwner() != null) {
			final String forumId = forumList.getOwner().getForumId();
			SubscriptionDialogs.unsubscribeForumDialog(forumName, forumId).show(getSupportFragmentManager(),
					"confirm_unsubscribe");
		}
	}

	///////////////////////
	// Listener Methods
	//////////////////////

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {

		// The footer is checked first because its tag, not the adapter, holds the forum it opens.
		if (view == readFooter) {
			final Forum forum = (Forum) readFooter.getTag();
			if (forum != null)
				openTopicsList(forum);
		} else {
			Forum forum = (Forum) parent.getItemAtPosition(position);

			// forums with children are shown in place, others open their topics; the loading
			// footer carries no forum
			if (forum == null) {
				return;
			} else if (forum.getChildren().size() > 0) {
				// Children are shown in this same activity; onBackPressed later walks back up
				// through getParent.
				showForum(forum.getChildren());
			} else {
				openTopicsList(forum);
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(MenuIds.subforums_list_actionbar_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		// Login and logout are shown as opposites. Subscribe items start hidden and appear only
		// when the shown list has an owning forum.
		updateLoginMenu(SessionManager.getSession(forumName).isLoggedIn(), menu);

		UiUtils.hideItem(menu.findItem(IdResources.actionSubscribe));
		UiUtils.hideItem(menu.findItem(IdResources.actionUnSubscribe));

		ForumList shown = getCurrentForum();
		if (shown != null) {
			Forum forum = shown.getOwner();
			if (forum != null) {
				UiUtils.updateSubscribeMenuByState(forum, menu);
			}
		}
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean flag = true;

		int itemId = item.getItemId();
		if (itemId == IdResources.actionLogin) {
			Intent loginIntent = new Intent(this, LoginActivity.class);
			loginIntent.putExtra("ForumName", forumName);
			startActivity(loginIntent);

		} else if (itemId == IdResources.actionLogout) {
			LogoutCommand cmd = new LogoutCommand();
			cmd.setSession(SessionManager.getSession(forumName));
			// The logout result, progress and failure all lead to the logout branch of
			// onCommandResult.
			CommandDialog.newInstance(cmd, "Loging Out").showAndRun(getSupportFragmentManager(), "logout_cmd");

		} else if (itemId == IdResources.actionRefresh) {
			progressView.showProgress("Loading SubForums...");

			// Invalidation happens before the loader restarts.
			SessionManager.getSession(forumName).invalidate(new CommandTask[] { new ForumRefreshCommand() });

			// restartLoader discards the previous loader, so a new TopicParseLoader runs against
			// the invalidated session.
			getSupportLoaderManager().restartLoader(0, null, this);

		} else if (itemId == IdResources.actionSubscribe) {
			showSubscribeDialog();
		} else if (itemId == IdResources.actionUnSubscribe) {
			showUnsubscribeDialog();
		} else {
			flag = super.onOptionsItemSelected(item);
		}
		return flag;
	}

	///////////////////////
	// CommandListener Methods
	//////////////////////

	@Override
	public void onCommandResult(ApiCall cmd) {

		// Logout clears the session, then relaunches this activity with CLEAR_TOP and finishes
		// this one, so the screen reloads logged out.
		if (cmd instanceof LogoutCommand) {
			SessionManager.logout(forumName);
			final Intent i = new Intent(getApplicationContext(), SubForumsListActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.putExtra("ForumName", forumName);
			startActivity(i);
			finish();
		} else if (cmd instanceof LoginCommand) {
			onLoginCommandFinished((LoginCommand) cmd);
		} else if (cmd instanceof ForumCommand) {
			onForumCommandFinished((ForumCommand) cmd);
		}
	}

	@Override
	public void onCommandProgress(ApiCall cmd) {

		// Any progress report from a logout is handled as if the logout had finished.
		if (cmd instanceof LogoutCommand) {
			onCommandResult(cmd);
		}
	}

	@Override
	public void onCommandFailed(ApiCall cmd, Throwable error) {

		if (cmd instanceof LogoutCommand) {
			// A failed logout still logs out locally, as on success.
			onCommandResult(cmd);
		} else {
			String text = "Operation failed - " + error.getLocalizedMessage();
			UiUtils.showMessageDialog(this, text, "command_error");
		}
	}

	///////////////////////
	// LoaderCallbacks Methods
	//////////////////////
	@Override
	public void onLoaderReset(Loader loader) {
	}

	@Override
	public void onLoadFinished(Loader loader, Object result) {
		onForumLoaded(loader, (ForumList) result);
	}

	/**
	 * A null result means the loader failed, and the loader's error is shown instead. The callback
	 * is attached only after showing, so later changes come through onUpdate.
	 */
	public void onForumLoaded(Loader loader, ForumList subForums) {

		if (subForums != null) {
			showForum(subForums);
			subForums.setCallback(this);
		} else {
			String error = ((TopicParseLoader) loader).getError().getMessage();
			progressView.showError("Unable to read forum details: " + error);
		}
	}

	@Override
	public Loader onCreateLoader(int id, Bundle args) {
		return new TopicParseLoader(this, forumName);
	}

	///////////////////////
	// Callback Methods
	//////////////////////
	public void postForumLoaded(final ForumList subForums) {

		// Callback updates are not shown directly; they are posted to the handler as a
		// SubForumsLoadRunnable.
		handler.post(new SubForumsLoadRunnable(this, subForums));
	}

	@Override
	public void onUpdate(Object data) {

		postForumLoaded((ForumList) data);
	}

	///////////////////////
	// Lifecycle Methods
	//////////////////////

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onPause()
	 */
	@Override
	public void onPause() {
		super.onPause();

		// The listener is detached on pause from the top-level list, the one that reports
		// loading; onResume attaches it again.
		final ForumList forum = getTopForum();

		if (forum != null) {
			forum.setCallback(null);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// What arrived while paused is shown by posting the list as a delivery would.
		final ForumList forum = getTopForum();

		if (forum != null) {
			forum.setCallback(this);
			// Posts the top-level list through onUpdate, so anything that changed while paused is
			// delivered the same way as a callback.
			onUpdate(forum);
		}
	}

	/**
	 * The top-level list the shown list descends from, or null before the first list is shown.
	 */
	private ForumList getTopForum() {

		ForumList list = getCurrentForum();
		// Climbs owner to parent until a list has no owner or its owner has no parent. Example: a
		// list C owned by F2, where F2's parent is B owned by F1, and F1's parent is A with no
		// owner; the walk goes C to B to A and returns A.
		while (list != null && list.getOwner() != null && list.getOwner().getParent() != null) {
			list = list.getOwner().getParent();
		}
		return list;
	}

	/**
	 * Only forumName is in the bundle; the list itself comes from the session store, then gets the
	 * callback reattached and its queue drained.
	 */
	protected void restoreState(Bundle state) {

		forumName = state.getString("ForumName");

		subForumList = (ForumList) SessionManager.getSession(forumName).getStore().get("SubForumList");

		if (subForumList != null) {
			subForumList.setCallback(this);
			QueueUtils.drainQueue(subForumList);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutResources.sub_forums_list);
		listView = (ListView) findViewById(IdResources.subForumsList);
		progressView = (ProgressView) findViewById(IdResources.progressView);
		progressView.showProgress("Loading SubForums...");

		listView.setOnItemClickListener(this);
		readFooter = getLayoutInflater().inflate(LayoutResources.sub_forums_list_footer_row_read, null);
		// The read footer is added before any adapter is set; the loading footer is only inflated
		// here and added later by updateSubForumFooter.
		listView.addFooterView(readFooter);
		loadingFooter = getLayoutInflater().inflate(LayoutResources.sub_forums_list_footer_row_loading,
				null);

		if (savedInstanceState != null) {
			restoreState(savedInstanceState);
		} else {
			forumName = getIntent().getStringExtra("ForumName");
		}
		getSupportActionBar().setTitle(StringUtils.uppercaseIfFlagged(forumName, forumName));

		if (subForumList == null) {
			// Loader id 0; initLoader reuses an existing loader with that id instead of starting a
			// new one.
			getSupportLoaderManager().initLoader(0, null, this);
		} else {
			showForum(subForumList);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.support.v4.app.FragmentActivity#onSaveInstanceState(android.os
	 * .Bundle)
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {

		outState.putString("ForumName", forumName);

		// The shown list, possibly a nested one, goes into the session store rather than the
		// bundle; it is null if no adapter exists yet, and restoreState reads it back.
		SessionManager.getSession(forumName).getStore().put("SubForumList", getCurrentForum());

		super.onSaveInstanceState(outState);
	}

	@Override
	public void onBackPressed() {

		SubForumAdapter adapter = getSubForumAdapter();

		// step back to the parent forum list before leaving the screen
		if (adapter != null) {
			final Forum forum = adapter.getSubForums().getOwner();

			if (forum != null) {
				// At top level the owner is null, and a top-level owner has no parent, so both
				// cases fall through to the default back behaviour.
				final ForumList parentList = forum.getParent();
				if (parentList != null) {
					showForum(parentList);
					return;
				}
			}
		}
		super.onBackPressed();
	}
}
