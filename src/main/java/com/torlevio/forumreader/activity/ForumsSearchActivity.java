/*
 * Searches forums by keyword and shows the matches in a grid, with a ProgressView reporting
 * loading, errors and empty results. onCreate reads the stored query from AppDatabaseInitializer
 * into searchQuery, then starts loader 0, whose SubForumsLoader is built from that field.
 * onLoadFinished hands the loaded array to showResults. Submitting at least three trimmed
 * characters stores the text, copies it into searchQuery and restarts the loader, so the next
 * loader searches the new text. Tapping a result caches it in ForumManager and opens ForumActivity
 * by forum name.
 */
package com.torlevio.forumreader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.SearchView.OnQueryTextListener;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.torlevio.api.entity.forum.Forum;
import com.torlevio.forumreader.IdResources;
import com.torlevio.forumreader.LayoutResources;
import com.torlevio.forumreader.MenuIds;
import com.torlevio.forumreader.activity.adapter.SearchForumsAdapter;
import com.torlevio.forumreader.activity.task.SubForumsLoader;
import com.torlevio.forumreader.config.AppDatabaseInitializer;
import com.torlevio.forumreader.model.impl.ForumImpl;
import com.torlevio.forumreader.storage.ForumManager;
import com.torlevio.forumreader.view.ProgressView;
import com.torlevio.forumreader.view.popup.ActionPopup;

public class ForumsSearchActivity extends ActionBarActivity
implements LoaderCallbacks, OnQueryTextListener,
OnItemClickListener {
    /* data */
    String searchQuery = "android";
    
    /* widgets */
    SearchView searchView = null;
    
    ProgressView progressView = null;
    
    private void setUpViews(Bundle savedInstanceState) {
        GridView grid = (GridView) findViewById(IdResources.forumsListGrid);
        grid.setOnItemClickListener(this);
        getSupportActionBar().setTitle("FORUMS SEARCH");
        
        progressView.showLoading();
        // initLoader keeps an existing loader with id 0 if the loader manager still holds one, for
        // example after a rotation, rather than starting a new search.
        getSupportLoaderManager().initLoader(0, null, this);
    }
    
    public void showResults(Loader loader, Forum[] forums) {
        // A null array counts as a failed search and an empty one as no matches. Both branches
        // only change the progress view and leave any earlier results in the grid.
        if (forums == null) {
            this.progressView.showError("Search Failed...");
        }
        else if (forums.length == 0) {
            this.progressView.showMessage("No matching Forums found. Try again with different keyword.");
        }
        else {
            // The grid has no adapter until the first non-empty result, so later searches refresh
            // that adapter in place.
            SearchForumsAdapter adapter = peekResultsAdapter();
            if (adapter != null) {
                adapter.setForums(forums);
                adapter.notifyDataSetChanged();
            }
            else {
                GridView grid = (GridView) findViewById(IdResources.forumsListGrid);
                adapter = new SearchForumsAdapter(this, forums);
                grid.setAdapter(adapter);
            }
            progressView.scheduleHide();
        }
    }
    
    /**
     * Returns null before any results have been shown, and the cast needs the grid's adapter to be
     * a SearchForumsAdapter.
     */
    public SearchForumsAdapter getResultsAdapter() {
        GridView grid = (GridView) findViewById(IdResources.forumsListGrid);
        return (SearchForumsAdapter) grid.getAdapter();
    }
    
    SearchForumsAdapter peekResultsAdapter() {
        GridView grid = (GridView) findViewById(IdResources.forumsListGrid);
        return (SearchForumsAdapter) grid.getAdapter();
    }
    
    /* activity life cycle callback methods */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.search_forums_list);
        // This must be found before setUpViews runs, because setUpViews calls showLoading on it.
        this.progressView = (ProgressView) findViewById(IdResources.progressView);
        searchQuery = AppDatabaseInitializer.getInstance().getDirectorySearchQuery();
        setUpViews(savedInstanceState);
        
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }
    
    /* loader callback methods */
    @Override
    public Loader onCreateLoader(int loaderId, Bundle args) {
        return new SubForumsLoader(this, searchQuery);
    }
    
    /* view/activity interaction methods */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.search_forum_actionbar_menu, menu);
        MenuItem searchMenuItem = menu.findItem(IdResources.actionSearchForum);
        searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        // The search field starts expanded and filled with the current query; passing false to
        // setQuery fills the text without submitting it.
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(this);
        searchView.setQuery(searchQuery, false);
        
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public void onItemClick(AdapterView parent, View view, int index, long id) {
        Forum forum = getResultsAdapter().getForum(index);
        
        // The forum is cached as a ForumImpl in ForumManager, while the intent carries only its
        // name under the key ForumName.
        ForumManager.getInstance().cacheForum(new ForumImpl(forum));
        Intent intent = new Intent(this, ForumActivity.class);
        intent.putExtra("ForumName", forum.getName());
        startActivity(intent);
    }
    
    @Override
    public void onLoaderReset(Loader loader) {
    }
    
    @Override
    public void onLoadFinished(Loader loader, Object data) {
        showResults(loader, (Forum[]) data);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        switch (item.getItemId()) {
        case android.R.id.home:
            finish();
            ret = true;
            break;
        default:
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }
    
    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves text changes to the SearchView's default handling, so a search
        // runs only on submit.
        return false;
    }
    
    @Override
    public boolean onQueryTextSubmit(String query) {
        boolean ret = false;
        // Null or blank input does nothing and returns false. Other text is trimmed first, so " ab
        // " becomes "ab"; at two characters it only shows the three-character hint and no search
        // runs.
        if (query == null || query.trim().length() < 1) {
            
        }
        else {
            query = query.trim();
            if (query.length() < 3) {
                progressView.showMessage("Please enter atleast three (3) characters");
            }
            else {
                AppDatabaseInitializer.getInstance().setDirectorySearchQuery(query);
                // searchQuery has to be set before restartLoader, because restarting discards
                // loader 0 and calls onCreateLoader again, which reads this field.
                searchQuery = query;
                getSupportLoaderManager().restartLoader(0, null, this);
                progressView.showProgress("Searching...");
                searchView.clearFocus();
                ret = true;
            }
        }
        return ret;
    }
    
    public void showOptionsPopup(View v) {
        // The clicked view's tag is cast directly to Forum, so it must hold that item's forum,
        // which is then passed to ForumsSearchMenuListener.
        Forum item = (Forum) v.getTag();
        ActionPopup popup = ActionPopup.create(this, v);
        popup.setMenu(MenuIds.forum_search_item_popup);
        popup.setListener(new ForumsSearchMenuListener(this, item));
        popup.show();
    }
}
