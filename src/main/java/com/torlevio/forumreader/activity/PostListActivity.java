/*
 * Shows one page of a forum topic's posts and lets a logged-in user reply, quote a post, or
 * subscribe and unsubscribe. The page number in currentPage is read by onCreateLoader, so every
 * reload sets currentPage first and then restarts loader 0. ThreadPageLoader results go through
 * onPostsLoaded to showPosts, which fills or updates the PostListAdapter. The adapter's post list
 * is the loaded data that the menu, reply, quote and scroll code read through getCurrentData.
 * Server commands report back through onCommandResult, and a finished reply returns through
 * onActivityResult to reload the topic.
 */
package com.torlevio.forumreader.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBarActivity;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

import com.torlevio.forum.SessionManager;
import com.torlevio.forum.api.ApiCall;
import com.torlevio.forum.api.CommandTask;
import com.torlevio.forum.api.QuoteCommand;
import com.torlevio.forum.api.ThreadRequestCommand;
import com.torlevio.forum.api.SubscribeTopicCommand;
import com.torlevio.forum.api.UnsubscribeTopicCommand;
import com.torlevio.forum.model.Post;
import com.torlevio.forum.model.PostList;
import com.torlevio.forum.model.PostSummary;
import com.torlevio.forum.model.Topic;
import com.torlevio.forum.model.impl.TopicImpl;
import com.torlevio.forumreader.activity.adapter.PostListAdapter;
import com.torlevio.forumreader.activity.fragments.CommandDialog;
import com.torlevio.forumreader.activity.fragments.CommandListener;
import com.torlevio.forumreader.activity.task.ThreadPageLoader;
import com.torlevio.forumreader.DrawableResources;
import com.torlevio.forumreader.IdResources;
import com.torlevio.forumreader.LayoutResources;
import com.torlevio.forumreader.MenuIds;
import com.torlevio.forumreader.util.Pagination;
import com.torlevio.forumreader.util.StringUtils;
import com.torlevio.forumreader.util.SubscriptionDialogs;
import com.torlevio.forumreader.util.UiUtils;
import com.torlevio.forumreader.view.PageChangeListener;
import com.torlevio.forumreader.view.PaginationListView;
import com.torlevio.forumreader.view.ProgressView;

public class PostListActivity extends ActionBarActivity implements
      LoaderCallbacks, CommandListener, PageChangeListener
{
   String forumName;
   String topicId;
   String topicName;
   /**
    * Lowest page number; it is the default when no page is given and the fallback in
    * computeNextPage.
    */
   final int firstPage = 1;
   /**
    * Page that the next loader created by onCreateLoader will fetch, so it must be updated before
    * restartLoader.
    */
   int currentPage = firstPage;
   /**
    * Set only from the saved state, so a recreated activity can show its posts again without a new
    * load.
    */
   PostList pageData = null;
   ProgressView progressView = null;
   PaginationListView postListView = null;
   /**
    * Kept from onPrepareOptionsMenu so that later callbacks can ask UiUtils to refresh the action
    * bar.
    */
   private Menu optionsMenu;

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setContentView(LayoutResources.post_list);

      // inject views
      progressView = (ProgressView) findViewById(IdResources.progressView);
      progressView.showProgress("Loading Posts...");
      postListView = (PaginationListView) findViewById(IdResources.postList);
      postListView.setPageSelectionListener(this);
      // The progress view covers the list until showPosts schedules it to hide or a load error
      // replaces the message.
      postListView.setEmptyListText("Topic contains no posts");
      // set the position of the up down button to just below action bar
      positionUpDownButton();

      // restore state if available
      if (savedInstanceState != null)
         restoreState(savedInstanceState);
      else {
         Intent intent = getIntent();
         forumName = intent.getStringExtra("ForumName");
         topicId = intent.getStringExtra("TopicId");
         topicName = intent.getStringExtra("TopicName");
         // Falls back to page 1 when the starting intent carries no page number.
         currentPage = intent.getIntExtra("CurrentPageNo", firstPage);
         postListView.setCurrentPage(currentPage);
      }
      
      // The session is checked only here, so the post context menu exists only if the user was
      // logged in when the activity was created.
      if (SessionManager.getSession(forumName).isLoggedIn())
         registerForContextMenu(postListView);

      /*
       * set activity title with the topic name
       */
      this.getSupportActionBar().setTitle(StringUtils.uppercaseIfFlagged(forumName, topicName));

      // populate the activity with posts
      if (pageData != null)
         showPosts(pageData);
      else
         getSupportLoaderManager().initLoader(0, null, this);

      // customize action bar: enable back button
      this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      this.getSupportActionBar().setHomeButtonEnabled(true);
   }

   @Override
   protected void onSaveInstanceState(Bundle savedInstanceState)
   {
      savedInstanceState.putString("ForumName", forumName);
      savedInstanceState.putString("TopicId", topicId);
      savedInstanceState.putString("TopicName", topicName);
      savedInstanceState.putInt("CurrentPageNo", currentPage);
      // Stores the adapter's current post list, not pageData, so the page on screen is what
      // restoreState brings back.
      savedInstanceState.putSerializable("DataObject", getCurrentData());
      super.onSaveInstanceState(savedInstanceState);
   }

   /*
    * restore activity state
    */
   protected void restoreState(Bundle savedInstanceState)
   {
      forumName = savedInstanceState.getString("ForumName");
      topicId = savedInstanceState.getString("TopicId");
      topicName = savedInstanceState.getString("TopicName");
      currentPage = savedInstanceState.getInt("CurrentPageNo");
      // Null if nothing was loaded before the save, in which case onCreate starts the loader.
      pageData = (PostList) savedInstanceState.getSerializable("DataObject");
   }

   @Override
   public Loader onCreateLoader(int id, Bundle args)
   {
      // Builds the loader from the fields at call time, which is why callers change currentPage
      // before calling restartLoader.
      return new ThreadPageLoader(this, forumName, topicId, currentPage);
   }

   @Override
   public void onLoadFinished(Loader loader, Object data)
   {
      onPostsLoaded(loader, (PostList) data);
   }

   /** Callback method by the ThreadPageLoader to return the posts of the topic */
   public void onPostsLoaded(Loader loader, PostList posts)
   {
      // A null result means the load failed; the error is then taken from the loader itself and
      // shown in place of the list.
      if (posts != null)
         showPosts(posts);
      else {
         String error = ((ThreadPageLoader) loader).getError().getMessage();
         progressView.showError("Unable to load posts: " + error);
      }
   }

   @Override
   public void onLoaderReset(Loader loader)
   {
   }

   @Override
   public void onCreateContextMenu(ContextMenu menu, View v,
         ContextMenu.ContextMenuInfo menuInfo)
   {
      super.onCreateContextMenu(menu, v, menuInfo);
      if (v.getId() == IdResources.postList) {
         getMenuInflater().inflate(MenuIds.post_list_context_menu, menu);
      }
   }

   @Override
   public boolean onContextItemSelected(MenuItem item)
   {
      boolean handled = true;
      // Holds the list row that was long-pressed.
      AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
      if (item.getItemId() == IdResources.actionReplyTopic) {
         PostList postList = getCurrentData();
         if (postList != null) {
            // List rows are one ahead of post indexes, so a press on row 3 quotes post 2.
            Post post = postList.getPost(info.position - 1);
            QuoteCommand cmd = new QuoteCommand();
            cmd.setPostId(post.getPostId());
            cmd.setSession(SessionManager.getSession(forumName));
            // The quote is fetched from the server in a dialog, and its result comes back through
            // onCommandResult.
            CommandDialog.newInstance(cmd, "Contacting Server").showAndRun(
                  getSupportFragmentManager(), "getquote_cmd");
         }
      }
      else
         handled = super.onContextItemSelected(item);

      return handled;
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu)
   {
      getMenuInflater().inflate(MenuIds.post_list_actionbar_menu, menu);
      return super.onCreateOptionsMenu(menu);
   }

   @Override
   public boolean onPrepareOptionsMenu(Menu menu)
   {
      optionsMenu = menu;
      // All items start hidden each time and are shown again only when the loaded data and the
      // session allow it.
      UiUtils.hideMenuItems(menu);

      // keep the actionbar items hidden till the posts have been loaded
      if (getCurrentData() == null)
         return super.onPrepareOptionsMenu(menu);

      // show items based on the authenticated user
      if (SessionManager.getSession(forumName).isLoggedIn()) {
         // Reply is offered only when the loaded page says the user may reply.
         if (this.canReply())
            UiUtils.showItem(menu.findItem(IdResources.actionReplyTopic));

         Topic topic = this.getSessionTopic();
         // With no topic cached in the session, both subscribe items stay hidden.
         if (topic != null)
            UiUtils.updateSubscribeMenuByFlags(topic, menu);
      }
      UiUtils.showItem(menu.findItem(IdResources.actionRefresh));
      return super.onPrepareOptionsMenu(menu);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item)
   {
      boolean handled = true;
      int itemId = item.getItemId();

      if (itemId == android.R.id.home) {
         this.finish();
      }
      else if (itemId == IdResources.actionReplyTopic) {
         this.startReplyTopic(null, null);
      }
      else if (itemId == IdResources.actionSubscribe) {
         showConfirmSubscribe();
      }
      else if (itemId == IdResources.actionUnSubscribe)
         showConfirmUnsubscribe();
      else if (itemId == IdResources.actionRefresh) {
         progressView.showProgress("Loading Posts...");
         // Drops the session's cached thread request so that the restarted loader fetches fresh
         // data for the same currentPage.
         SessionManager.getSession(forumName).invalidate(new CommandTask[] { new ThreadRequestCommand() });
         getSupportLoaderManager().restartLoader(0, null, this);
      }
      else
         handled = super.onOptionsItemSelected(item);

      return handled;
   }

   @Override
   public void onCommandResult(ApiCall cmd)
   {
      if (cmd instanceof SubscribeTopicCommand)
         handleSubscribeResult((SubscribeTopicCommand) cmd);
      else if (cmd instanceof UnsubscribeTopicCommand)
         handleUnsubscribeResult((UnsubscribeTopicCommand) cmd);
      else if (cmd instanceof QuoteCommand) {
         if (cmd.isSuccessful()) {
            PostSummary post = ((QuoteCommand) cmd).getSummary();
            // A successful quote opens the reply screen already filled with the quoted title and
            // content.
            startReplyTopic(post.getTitle(), post.getContent());
         }
         else
            this.onCommandFailed(cmd, cmd.getError());
      }
      // even the operation have failed try to refresh the menu once
      UiUtils.refreshActivityMenu(this, optionsMenu);
   }

   @Override
   public void onCommandFailed(ApiCall cmd, Throwable error)
   {
      String message = "Fail - " + error.getLocalizedMessage();
      UiUtils.showMessageDialog(this, message, "command_error");
   }

   @Override
   public void onCommandProgress(ApiCall cmd)
   {
   }

   /*
    * Callback method by the pagination list view to notify the page selection event.
    */
   @Override
   public void onPageChanged(int pageNumber, int oldPage)
   {
      // The page must be stored before restarting, because onCreateLoader reads it.
      currentPage = pageNumber;
      progressView.showProgress("Loading Posts...");
      getSupportLoaderManager().restartLoader(0, null, this);
   }

   public PostListAdapter getPostAdapter()
   {
      ListView listView = (ListView) findViewById(IdResources.postList);
      ListAdapter adapter = listView.getAdapter();
      // A ListView with header or footer views wraps the adapter it was given, so the wrapper is
      // unwrapped to reach the PostListAdapter; the result is null before any posts have been
      // shown.
      if (adapter != null && adapter instanceof WrapperListAdapter)
         adapter = ((WrapperListAdapter) adapter)
               .getWrappedAdapter();
      return (PostListAdapter) adapter;
   }

   @Override
   public void onStop()
   {
      // Any error from cancelling is swallowed so that super.onStop always runs.
      try {
         // stop adapters loading operations
         PostListAdapter adapter = getPostAdapter();
         if (adapter != null)
            adapter.cancelLoading();
      }
      catch (Throwable ex) {
         // swallow
      }
      super.onStop();
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode,
         Intent data)
   {
      // Request code 1 is the one used by startReplyTopic, and RESULT_OK is set by the reply
      // screen only after a successful post.
      if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
         SessionManager.getSession(forumName).invalidate(new CommandTask[] { new ThreadRequestCommand() });

         // The page is chosen from the data loaded before the reply, then the cache is dropped and
         // the loader restarted on that page.
         currentPage = computeNextPage(getCurrentData());

         // load the data
         progressView.showProgress("Loading Posts...");
         getSupportLoaderManager().restartLoader(0, null, this);
      }
   }

   /*
    * get posts from the post adapter
    */
   private PostList getCurrentData()
   {
      // Returns null until the first page has been shown.
      PostList posts = null;
      PostListAdapter adapter = getPostAdapter();
      if (adapter != null)
         posts = adapter.getPostList();
      return posts;
   }

   /*
    * get topic details from session cache
    */
   private Topic getSessionTopic()
   {
      // try to get the topic from the session cache
      return (Topic) SessionManager.getSession(forumName).getStore()
            .get("SessionTopic");
   }

   private boolean canReply()
   {
      // Stays false until posts have loaded.
      boolean canReply = false;
      PostList posts = getCurrentData();
      if (posts != null)
         canReply = posts.canReply();
      return canReply;
   }

   /**
    * ask for confirmation to subscribe the current topic
    */
   private void showConfirmSubscribe()
   {
      SubscriptionDialogs.subscribeTopicDialog(this.forumName, this.topicId).show(getSupportFragmentManager(), "confirm_subscribe");
   }

   /**
    * ask for confirmation to unsubscribe the current topic
    */
   private void showConfirmUnsubscribe()
   {
      SubscriptionDialogs.unsubscribeTopicDialog(this.forumName, this.topicId).show(getSupportFragmentManager(), "confirm_unsubscribe");
   }

   private void handleSubscribeResult(SubscribeTopicCommand cmd)
   {
      // The cached topic is changed only when the call succeeded and the server reported success;
      // the message dialog is shown in every case.
      if (cmd.isSuccessful() && cmd.getResult().isSuccess())
         setSessionSubscribed(true);

      UiUtils.showMessageDialog(this, SubscriptionDialogs.subscribeTopicMessage(cmd),
            "command_finish");
   }

   private void handleUnsubscribeResult(UnsubscribeTopicCommand cmd)
   {
      if (cmd.isSuccessful() && cmd.getResult().isSuccess())
         setSessionSubscribed(false);

      UiUtils.showMessageDialog(this, SubscriptionDialogs.unsubscribeTopicMessage(cmd),
            "command_finish");
   }

   private void setSessionSubscribed(boolean flag)
   {
      // Updates the topic held in the session store so that the next menu preparation swaps the
      // subscribe and unsubscribe items.
      TopicImpl topic = (TopicImpl) SessionManager.getSession(forumName).getStore().get("SessionTopic");
      if (topic != null)
         topic.setSubscribed(flag);
   }

   private void startReplyTopic(String subject, String content)
   {
      PostList posts = getCurrentData();
      // Nothing happens before a page has loaded, because the sub-forum id comes from the loaded
      // posts.
      if (posts != null) {
         Intent intent = new Intent(this, ReplyTopicActivity.class);
         intent.putExtra("ForumName", forumName);
         intent.putExtra("TopicId", topicId);
         intent.putExtra("SubForumId", posts.getForumId());
         // Both extras are null when the reply is started from the action bar rather than from a
         // quote.
         intent.putExtra("PostContent", content);
         intent.putExtra("PostSubject", subject);

         // Request code 1 is checked in onActivityResult.
         startActivityForResult(intent, 1);
      }
   }

   /*
    * get the page number to retrieve at the end of each quick reply
    */
   private int computeNextPage(PostList posts)
   {
      // With no loaded data, the first page is used. Otherwise the result is
      // Pagination.getPageCount for one more than getTotal(), the value showPosts passes for
      // the total page count.
      int pageNumber = firstPage;
      if (posts == null)
         pageNumber = firstPage;
      else
         pageNumber = Pagination.getPageCount(posts.getTotal() + 1);
      return pageNumber;
   }

   private void showPosts(PostList posts)
   {
      PostListAdapter adapter = getPostAdapter();
      // The first result creates the adapter and sets the total page count; later results reuse
      // it, update the page count, and scroll back to the top.
      if (adapter == null) {
         adapter = new PostListAdapter(this, posts);
         postListView.setAdapter(adapter);
         postListView.setTotalPages(Pagination.getPageCount(posts.getTotal()));
      }
      else {
         adapter.setPostList(posts);
         postListView.updateTotalPages(Pagination.getPageCount(posts.getTotal()));
         adapter.notifyDataSetChanged();
         postListView.setSelection(0);
      }

      // hide the progress view
      progressView.scheduleHide();

      // refresh the action bar menu
      UiUtils.refreshActivityMenu(this, optionsMenu);
   }

   /**
    * scroll the list to its bottom/top and back
    */
   public void upDownClick(View view)
   {
      PostList postList = this.getCurrentData();
      if (postList != null) {
         // Rows run one ahead of posts, so with 20 posts the last post sits at row 20; once row 20
         // is visible the list jumps to the top, otherwise it jumps to row 20.
         if (this.postListView.getLastVisiblePosition() >= postList.size())
            this.postListView.setSelection(0);
         else
            this.postListView.setSelection(postList.size());
      }
   }

   /*
    * position the up-down button just below action bar
    */
   @SuppressWarnings("deprecation")
   private void positionUpDownButton()
   {
      // The drawable's bitmap height, passed through UiUtils.dpToPx, plus 10 becomes the button's
      // top margin.
      BitmapDrawable bitmap = (BitmapDrawable) getResources().getDrawable(DrawableResources.ic_action_updown);
      int imageHeight = bitmap.getBitmap().getHeight();
      // convert the bitmap height to device pixels
      imageHeight = UiUtils.dpToPx(imageHeight, this);
      ImageButton button = (ImageButton) findViewById(IdResources.buttonUpDown);
      // set the top margin of the button
      FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) button.getLayoutParams();
      // Without layout params the button keeps its layout position and has no color filter.
      if (params != null) {
         imageHeight += 10;
         params.topMargin = imageHeight;
         // semi-transparent white
         button.setColorFilter(0x6FFFFFFF);
         button.setLayoutParams(params);
      }
   }
}
