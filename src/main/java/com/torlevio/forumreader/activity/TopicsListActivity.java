/*
 * Shows one page of topics for a sub-forum or a listing mode, loaded by a TopicListLoader built
 * from forum name, sub-forum id, current page and mode. Page changes from PaginationListView,
 * refresh and topic creation all restart that loader after updating its inputs. Tapping a topic
 * stores it in the session and opens PostListActivity at a page chosen by the configured post
 * order. Subscribe and unsubscribe dialogs report back through the CommandListener methods, which
 * update the forum that the sub-forum screen stored in the session. The bundle keeps the
 * serialized topic list, so a recreated activity shows it without loading.
 */
package com.torlevio.forumreader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import com.torlevio.forum.SessionManager;
import com.torlevio.forum.api.ApiCall;
import com.torlevio.forum.api.CommandTask;
import com.torlevio.forum.api.ForumCommand;
import com.torlevio.forum.api.LoginCommand;
import com.torlevio.forum.api.LatestTopicsCommand;
import com.torlevio.forum.api.ParticipatedTopicsCommand;
import com.torlevio.forum.api.RecentTopicsCommand;
import com.torlevio.forum.api.SubscribedTopicsCommand;
import com.torlevio.forum.api.TopicsRefreshCommand;
import com.torlevio.forum.api.UnreadTopicsCommand;
import com.torlevio.forum.model.Forum;
import com.torlevio.forum.model.Topic;
import com.torlevio.forum.model.TopicList;
import com.torlevio.forum.model.impl.ForumImpl;
import com.torlevio.forum.model.impl.TopicPage;
import com.torlevio.forumreader.IdResources;
import com.torlevio.forumreader.LayoutResources;
import com.torlevio.forumreader.MenuIds;
import com.torlevio.forumreader.activity.adapter.TopicAdapter;
import com.torlevio.forumreader.activity.fragments.CommandListener;
import com.torlevio.forumreader.activity.task.TopicListLoader;
import com.torlevio.forumreader.config.AppDatabaseInitializer;
import com.torlevio.forumreader.config.PageOrder;
import com.torlevio.forumreader.util.Pagination;
import com.torlevio.forumreader.util.StringUtils;
import com.torlevio.forumreader.util.SubscriptionDialogs;
import com.torlevio.forumreader.util.UiUtils;
import com.torlevio.forumreader.view.PageChangeListener;
import com.torlevio.forumreader.view.PaginationListView;
import com.torlevio.forumreader.view.ProgressView;

public class TopicsListActivity extends ActionBarActivity implements LoaderCallbacks,
		AdapterView.OnItemClickListener, CommandListener, PageChangeListener {

	///////////////////////
	// Member Fields
	//////////////////////
	String forumName;
	String subForumName;
	String subForumId;

	/**
	 * DEFAULT lasts only until onCreate, where both branches replace it through parseTopicMode.
	 */
	TopicListMode topicMode = TopicListMode.DEFAULT;
	/**
	 * One-based page passed to the loader; refresh keeps it, and creating a topic resets it to 1.
	 */
	int currentPage = 1;
	/**
	 * Set only by restoreState; when non-null, onCreate shows it instead of starting the loader.
	 */
	TopicList topicsData = null;
	ProgressView progressView = null;

	PaginationListView paginationListView = null;
	/**
	 * The last menu passed to onPrepareOptionsMenu, used by refreshActivityMenu; null until the
	 * menu is first prepared.
	 */
	private Menu optionsMenu;

	final int createTopicRequest = 1;

	///////////////////////
	// Private Methods
	//////////////////////

	private int pageNoForTopic(Topic topic) {

		// With LAST_TO_FIRST the topic opens on its last page. The post count is replies plus the
		// first post, so 25 replies gives getPageCount(26); otherwise page 1.
		PageOrder pageOrder = AppDatabaseInitializer.getInstance().getPostDisplayOrder();

		return pageOrder == PageOrder.LAST_TO_FIRST ? Pagination.getPageCount(topic.getReplyCount() + 1)
				: 1;
	}

	private int pageNoForTopics(TopicList topics) {

		// A TopicPage counts as a single page, and any other list is paged by its total. This
		// applies only when the first adapter is created; later loads always page by getTotal.
		return topics instanceof TopicPage ? 1 : Pagination.getPageCount(topics.getTotal());
	}

	private void restoreState(Bundle savedInstanceState) {

		forumName = savedInstanceState.getString("ForumName");
		subForumName = savedInstanceState.getString("SubForumName");
		subForumId = savedInstanceState.getString("SubForumId");
		currentPage = savedInstanceState.getInt("CurrentPageNo");
		topicMode = parseTopicMode(savedInstanceState.getString("TopicMode"));
		topicsData = (TopicList) savedInstanceState.getSerializable("DataObject");
	}

	private void onForumCommandFinished(ForumCommand cmd) {

		// Any finished ForumCommand is treated as an unsubscribe of the session's sub-forum.
		if (cmd.isDone() && cmd.getResult().isSuccess()) {
			setSubscribed(false);
		}
		final String text = SubscriptionDialogs.unsubscribeForumMessage(cmd);
		UiUtils.showMessageDialog(this, text, "command_finish");
	}

	private void onLoginCommandFinished(LoginCommand cmd) {

		// A LoginCommand result is reported as a subscribe result; success marks the session's
		// sub-forum subscribed.
		if (cmd.isDone() && cmd.getResult().isSuccess()) {
			setSubscribed(true);
		}
		final String text = SubscriptionDialogs.subscribeForumMessage(cmd);
		UiUtils.showMessageDialog(this, text, "command_finish");
	}

	private TopicListMode parseTopicMode(String modeName) {

		TopicListMode mode;
		try {
			// valueOf throws for a null or unknown name, and both cases fall back to LATEST; for
			// example, an intent without a "TopicMode" extra yields LATEST.
			mode = TopicListMode.valueOf(modeName);
		} catch (Throwable t) {
			mode = TopicListMode.LATEST;
		}
		return mode;
	}

	private void showTopics(final TopicList topicsList) {

		TopicAdapter adapter = getTopicAdapter();
		// The first load creates the adapter and sets the total pages. Later loads swap the data,
		// update the page count and jump to the first row.
		if (adapter == null) {
			adapter = new TopicAdapter(this, topicsList);
			paginationListView.setAdapter(adapter);
			paginationListView.setTotalPages(pageNoForTopics(topicsList));
		} else {
			adapter.setDataSource(topicsList);
			final int pageCount = Pagination.getPageCount(topicsList.getTotal());
			paginationListView.updateTotalPages(pageCount);
			adapter.notifyDataSetChanged();
			paginationListView.setSelectionAfterHeaderView();
		}

		progressView.scheduleHide();
		// The menu is refreshed because the new list decides whether posting is allowed.
		UiUtils.refreshActivityMenu(this, optionsMenu);

	}

	private void setSubscribed(boolean flag) {

		// The forum was stored by the sub-forum screen; lists opened without it find nothing here,
		// and no flag is set.
		final ForumImpl forum = (ForumImpl) SessionManager.getSession(forumName).getStore().get("SessionSubForum");

		if (forum != null) {
			forum.setSubscribed(flag);
		}
	}

	private TopicList getCurrentTopics() {

		TopicAdapter adapter = getTopicAdapter();

		return adapter != null ? (TopicList) adapter.getDataSource() : null;
	}

	private Forum getSessionSubForum() {
		return (Forum) SessionManager.getSession(forumName).getStore().get("SessionSubForum");
	}

	private boolean canPost() {
		final TopicList topicList = getCurrentTopics();

		return topicList != null && topicList.canPost();
	}

	private void showSubscribeDialog() {

		// Uses subForumId from the intent or bundle, not the stored Forum object.
		SubscriptionDialogs.subscribeForumDialog(forumName, subForumId).show(getSupportFragmentManager(),
				"confirm_subscribe");

	}

	private void showUnsubscribeDialog() {

		SubscriptionDialogs.unsubscribeForumDialog(forumName, subForumId).show(getSupportFragmentManager(),
				"confirm_unsubscribe");
	}

	///////////////////////
	// Callback Methods
	//////////////////////

	public void onTopicsLoaded(Loader loader, TopicList topicsList) {

		if (topicsList != null) {
			showTopics(topicsList);
		} else {
			String error = ((TopicListLoader) loader).getError().getMessage();
			progressView.showError("Unable to read topics: " + error);
		}

	}

	///////////////////////
	// Listener Methods
	//////////////////////

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(MenuIds.topic_list_actionbar_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {

		final Topic topic = (Topic) parent.getItemAtPosition(position);

		// The Topic goes through the session store under "SessionTopic"; the extras carry only id,
		// title and start page.
		SessionManager.getSession(forumName).getStore().put("SessionTopic", topic);

		Intent i = new Intent(this, PostListActivity.class);
		i.putExtra("ForumName", forumName);
		i.putExtra("TopicId", topic.getTopicId());
		i.putExtra("TopicName", topic.getTitle());
		i.putExtra("CurrentPageNo", pageNoForTopic(topic));

		startActivity(i);
	}

	@Override
	public void onPageChanged(int currentPage, int oldPage) {

		// The page is recorded before the restart because onCreateLoader reads currentPage when it
		// builds the new loader.
		this.currentPage = currentPage;
		progressView.showProgress("Loading Topics...");
		getSupportLoaderManager().restartLoader(0, null, this);
	}

	public TopicAdapter getTopicAdapter() {

		final ListAdapter adapter = paginationListView.getAdapter();

		if (adapter != null && adapter instanceof WrapperListAdapter) {
			return (TopicAdapter) ((WrapperListAdapter) adapter).getWrappedAdapter();
		} else {
			return (TopicAdapter) adapter;
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		this.optionsMenu = menu;
		boolean flag;
		// Every item starts hidden, and with no topics loaded none come back. Once loaded, refresh
		// is always shown; new topic and subscribe items are shown only when logged in.
		UiUtils.hideMenuItems(menu);

		if (getCurrentTopics() == null) {
			flag = super.onPrepareOptionsMenu(menu);
		} else {

			if (SessionManager.getSession(forumName).isLoggedIn()) {

				if (canPost()) {
					UiUtils.showItem(menu.findItem(IdResources.actionNewTopic));
				}

				final Forum forum = getSessionSubForum();
				if (forum != null) {
					UiUtils.updateSubscribeMenuByState(forum, menu);
				}
			}

			UiUtils.showItem(menu.findItem(IdResources.actionRefresh));
			flag = super.onPrepareOptionsMenu(menu);
		}

		return flag;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean flag = true;

		int itemId = item.getItemId();

		if (itemId == android.R.id.home) {
			// The up button only finishes this activity.
			finish();

		} else if (itemId == IdResources.actionRefresh) {
			progressView.showProgress("Loading Topics...");
			// Invalidation comes before the restart, and currentPage is kept.
			SessionManager.getSession(forumName).invalidate(new CommandTask[] { new TopicsRefreshCommand(), new LatestTopicsCommand(), new RecentTopicsCommand(),
					new UnreadTopicsCommand(), new SubscribedTopicsCommand(), new ParticipatedTopicsCommand() });
			getSupportLoaderManager().restartLoader(0, null, this);
		} else if (itemId == IdResources.actionNewTopic) {
			final Intent createIntent = new Intent(this, CreateTopicActivity.class);
			createIntent.putExtra("ForumName", forumName);
			createIntent.putExtra("SubForumId", subForumId);
			// The outcome arrives in onActivityResult with this request code.
			startActivityForResult(createIntent, createTopicRequest);
		} else if (itemId == IdResources.actionSubscribe) {
			showSubscribeDialog();
		} else if (itemId == IdResources.actionUnSubscribe) {
			showUnsubscribeDialog();
		} else {
			flag = super.onOptionsItemSelected(item);
		}
		return flag;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// a new topic was created: drop cached topics and reload from the first page
		if (requestCode == createTopicRequest && resultCode == RESULT_OK) {

			SessionManager.getSession(forumName).invalidate(new CommandTask[] { new TopicsRefreshCommand() });
			currentPage = 1;
			progressView.showProgress("Loading Topics...");
			getSupportLoaderManager().restartLoader(0, null, this);
		}
	}

	///////////////////////
	// CommandListener Methods
	//////////////////////

	@Override
	public void onCommandResult(ApiCall cmd) {

		if (cmd instanceof LoginCommand) {
			onLoginCommandFinished((LoginCommand) cmd);
		} else if (cmd instanceof ForumCommand) {
			onForumCommandFinished((ForumCommand) cmd);
		}

		// The menu is refreshed after every command result, including commands neither branch
		// handles.
		UiUtils.refreshActivityMenu(this, optionsMenu);
	}

	@Override
	public void onCommandProgress(ApiCall cmd) {

	}

	@Override
	public void onCommandFailed(ApiCall cmd, Throwable error) {

		String text = "Operation failed - " + error.getLocalizedMessage();
		UiUtils.showMessageDialog(this, text, "command_error");

	}

	///////////////////////
	// LoaderCallbacks Methods
	//////////////////////
	@Override
	public void onLoaderReset(Loader loader) {
	}

	@Override
	public void onLoadFinished(Loader loader, Object result) {
		onTopicsLoaded(loader, (TopicList) result);
	}

	@Override
	public Loader onCreateLoader(int id, Bundle args) {
		// The loader captures these values when it is created, which is why page changes and
		// refreshes use restartLoader.
		return new TopicListLoader(this, forumName, subForumId, currentPage, topicMode);
	}

	///////////////////////
	// Lifecycle Methods
	//////////////////////

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutResources.topics_list);

		progressView = (ProgressView) findViewById(IdResources.progressView);
		progressView.showProgress("Loading Topics...");

		paginationListView = (PaginationListView) findViewById(IdResources.topicsList);
		paginationListView.setOnItemClickListener(this);
		paginationListView.setPageSelectionListener(this);
		paginationListView.setEmptyListText("No Topics");

		if (savedInstanceState != null) {
			restoreState(savedInstanceState);
		} else {
			Intent i = getIntent();
			forumName = i.getStringExtra("ForumName");
			subForumName = i.getStringExtra("SubForumName");
			subForumId = i.getStringExtra("SubForumId");
			topicMode = parseTopicMode(i.getStringExtra("TopicMode"));
		}
		// On a fresh start currentPage is still 1; after a restore it is the saved page.
		paginationListView.setCurrentPage(currentPage);

		// A sub-forum's list shows its name; the drawer's lists, which have none, the forum's.
		getSupportActionBar().setTitle(StringUtils.uppercaseIfFlagged(forumName, subForumName != null ? subForumName : forumName));

		if (topicsData != null) {
			showTopics(topicsData);
		} else {
			// Loader id 0; initLoader reuses an existing loader with that id.
			getSupportLoaderManager().initLoader(0, null, this);
		}

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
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
		outState.putString("SubForumName", subForumName);
		outState.putString("SubForumId", subForumId);

		outState.putInt("CurrentPageNo", currentPage);
		outState.putString("TopicMode", topicMode.name());
		// Serializes the shown list, which is null before the first load; restoreState reads it
		// back as "DataObject" to skip reloading.
		outState.putSerializable("DataObject", getCurrentTopics());

		super.onSaveInstanceState(outState);
	}
}
