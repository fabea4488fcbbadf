/*
 * Shows the user's forums in a list loaded by a ForumListLoader under loader id 0, switching
 * between the list, an empty-state layout and a progress view. onCreate starts the first load, and
 * onLoadFinished passes the array to showForums. onPause sets paused, so the next onResume shows
 * progress and restarts the loader, which reloads the list each time the screen comes back.
 * Tapping an item opens ForumActivity by forum name, while the menu and the two button handlers
 * open the search or settings screens.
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.torlevio.forumreader.IdResources;
import com.torlevio.forumreader.LayoutResources;
import com.torlevio.forumreader.MenuIds;
import com.torlevio.forumreader.activity.adapter.MyForumsAdapter;
import com.torlevio.forumreader.activity.task.ForumListLoader;
import com.torlevio.forumreader.model.ReaderForum;
import com.torlevio.forumreader.view.ProgressView;
import com.torlevio.forumreader.view.popup.ActionPopup;

public class MyForumsListActivity extends ActionBarActivity
implements LoaderCallbacks, OnItemClickListener {
    
    boolean paused = false; // flag to decide whether to reload data
    
    /* widgets */
    ProgressView progressView = null;
    
    View emptyView = null;
    
    ListView forumsList = null;
    
    /* data showing methods */
    public void showForums(Loader loader, ReaderForum[] forums) {
        // Null and empty both show the empty layout and hide the progress view at once, whereas a
        // filled list hides it through scheduleHide.
        if (forums == null || forums.length == 0) {
            this.progressView.setVisibility(View.GONE);
            this.forumsList.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
        }
        else {
            this.emptyView.setVisibility(View.GONE);
            this.forumsList.setVisibility(View.VISIBLE);
            // The adapter is created on the first non-empty load and reused after that, so reloads
            // from onResume refresh the same list.
            MyForumsAdapter adapter = getForumsAdapter();
            if (adapter == null) {
                adapter = new MyForumsAdapter(this, forums);
                this.forumsList.setAdapter(adapter);
            }
            else {
                adapter.setForums(forums);
                adapter.notifyDataSetChanged();
            }
            progressView.scheduleHide();
        }
    }
    
    public MyForumsAdapter getForumsAdapter() {
        return (MyForumsAdapter) this.forumsList.getAdapter();
    }
    
    /**
     * A public method taking a single View is the form Android needs for a handler named in a
     * layout's onClick attribute. onSearchButtonClick has the same form and the same target.
     */
    public void onBrowseForum(View v) {
        startActivity(new Intent(this, ForumsSearchActivity.class));
    }
    
    /* activity life cycle callback methods */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.myforums_list);
        getSupportActionBar().setTitle("MY FORUMS");
        this.forumsList = (ListView) this.findViewById(IdResources.myForumsList);
        this.emptyView = this.findViewById(IdResources.zeroForumsLayout);
        this.progressView = (ProgressView) findViewById(IdResources.progressView);
        this.progressView.showProgress("Loading My Forums...");
        // init the event management part
        this.forumsList.setOnItemClickListener(this);
        
        // init loader
        getSupportLoaderManager().initLoader(0, null, this);
    }
    
    /* loader callback methods */
    @Override
    public Loader onCreateLoader(int loaderId, Bundle args) {
        return new ForumListLoader(this);
    }
    
    /* view/activity interaction methods */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(MenuIds.myforums_actionbar_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public void onItemClick(AdapterView list, View listItemView, int index, long id) {
        // The item comes from the list's adapter, and the cast needs every item to be a
        // ReaderForum.
        ReaderForum selected = (ReaderForum) list.getItemAtPosition(index);
        Intent intent = new Intent(this, ForumActivity.class);
        intent.putExtra("ForumName", selected.getName());
        startActivity(intent);
    }
    
    @Override
    public void onLoadFinished(Loader loader, Object data) {
        showForums(loader, (ReaderForum[]) data);
    }
    
    @Override
    public void onLoaderReset(Loader loader) {
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This starts as true, so the search and settings branches report the item as handled; any
        // other item goes to the superclass.
        boolean ret = true;
        int id = item.getItemId();
        if (id == IdResources.actionSearch) {
            startActivity(new Intent(this, ForumsSearchActivity.class));
        }
        else if (id == IdResources.actionSettings) {
            startActivity(new Intent(this, AppSettingsActivity.class));
        }
        else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }
    
    @Override
    public void onPause() {
        this.paused = true;
        super.onPause();
    }
    
    @Override
    public void onResume() {
        // The first onResume after onCreate finds paused false, so the load started in onCreate is
        // not repeated. Once onPause sets the flag, the next onResume restarts the loader and
        // clears it, so each pause followed by a resume causes one reload.
        if (this.paused) {
            // re-initialize screen and data
            this.progressView.showProgress("Loading My Forums...");
            getSupportLoaderManager().restartLoader(0, null, this);
            this.paused = false;
        }
        super.onResume();
    }
    
    public void onSearchButtonClick(View v) {
        startActivity(new Intent(this, ForumsSearchActivity.class));
    }
    
    public void showOptionsPopup(View v) {
        // The tag is cast to the fully qualified Forum type, so the view's tag must hold a forum;
        // that forum and this activity go to MyForumsMenuListener.
        com.torlevio.api.entity.forum.Forum item = (com.torlevio.api.entity.forum.Forum) v.getTag();
        ActionPopup popup = ActionPopup.create(this, v);
        popup.setMenu(MenuIds.myforums_item_popup);
        popup.setListener(new MyForumsMenuListener(this, item));
        popup.show();
    }
}
