/*
 * Hosts one forum's main screen: a navigation drawer next to a content frame. The frame shows a
 * SubForumsFragment listing either all forums or only subscribed ones. Drawer rows are
 * MenuItemType values, with a shorter list when the forum's session is not logged in. Choosing a
 * row swaps the fragment, opens TopicsListActivity in a TopicListMode, starts LoginActivity or
 * shows a logout dialog. On first creation, showInitialScreen picks the start screen from the
 * saved default. The forum name travels through the intent extra and the saved instance state.
 */
package com.torlevio.forumreader.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torlevio.forum.SessionManager;
import com.torlevio.forum.api.ApiCall;
import com.torlevio.forum.api.LogoutCommand;
import com.torlevio.forumreader.IdResources;
import com.torlevio.forumreader.LayoutResources;
import com.torlevio.forumreader.config.AppDatabaseInitializer;
import com.torlevio.forumreader.config.ForumScreen;
import com.torlevio.forumreader.activity.adapter.DrawerAdapter;
import com.torlevio.forumreader.activity.fragments.BaseFragment;
import com.torlevio.forumreader.activity.fragments.CommandListener;
import com.torlevio.forumreader.activity.fragments.SubForumsFragment;
import com.torlevio.forumreader.util.UiUtils;

public class ForumActivity extends ActionBarActivity implements ListView.OnItemClickListener, CommandListener {

    private DrawerLayout drawerLayout;
    private ListView drawerList;
    private ActionBarDrawerToggle drawerToggle;
    private SubForumsFragment allForumsFragment;
    private SubForumsFragment subscribedForumsFragment;
    /**
     * Rows for a logged-in session, including LOGOUT.
     */
    private MenuItemType[] allMenuItems = new MenuItemType[]{
            MenuItemType.ALL_FORUMS,
            MenuItemType.SUBSCRIBED_FORUMS,
            MenuItemType.LATEST_TOPICS,
            MenuItemType.UNREAD_TOPICS,
            MenuItemType.SUBSCRIBED_TOPICS,
            MenuItemType.PARTICIPATED_TOPICS,
            MenuItemType.LOGOUT
    };

    /**
     * Rows for a session that is not logged in: LOGIN, the all-forums list, and LATEST as the only
     * topic list.
     */
    private MenuItemType[] loginMenuItems = new MenuItemType[]{
            MenuItemType.LOGIN,
            MenuItemType.ALL_FORUMS,
            MenuItemType.LATEST_TOPICS
    };

    private String forumName = null;

    private void restoreState(Bundle savedInstanceState) {
        forumName = savedInstanceState.getString("ForumName");
    }

    private void showFragment(BaseFragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        BaseFragment existingFragment = (BaseFragment)
                fragmentManager.findFragmentByTag(tag);

        // Returns early if the tagged fragment is already on screen. Choosing the current screen
        // again therefore does not replace it with a new instance.
        if (existingFragment != null && existingFragment.isVisible()) {
            return;
        }

        // This replace is not added to the back stack, so back does not return to the previous
        // fragment. onBackPressed handles back for the all-forums list instead.
        fragmentManager.
                beginTransaction().
                replace(IdResources.contentFrame, fragment, tag).
                commit();
    }

    private void openTopicList(TopicListMode mode) {
        Intent intent = new Intent(this, TopicsListActivity.class);
        intent.putExtra("ForumName", forumName);
        // The mode is passed as its enum name, for example UNREAD.
        intent.putExtra("TopicMode", mode.name());
        startActivity(intent);
    }

    /**
     * Called only in onCreate, so the drawer rows reflect the login state at creation time.
     */
    private MenuItemType[] menuItemsFor(String forumName) {
        if (SessionManager.getSession(forumName).isLoggedIn()) {
            return allMenuItems;
        } else {
            return loginMenuItems;
        }
    }

    private void showAllForums() {
        allForumsFragment = createAllForumsFragment();
        showFragment(allForumsFragment, "ALLFORUMS_LIST_FRAGMENT");
    }

    private void showInitialScreen() {
        // For example, SUBSCRIBED_FORUMS while logged out falls back to the all-forums list.
        // PARTICIPATED_TOPICS while logged in shows all forums and then opens the participated
        // topic list on top.
        ForumScreen screen = AppDatabaseInitializer.getInstance().getDefaultForumScreen();
        boolean isLoggedIn = SessionManager.getSession(forumName).isLoggedIn();

        if (screen == ForumScreen.SUBSCRIBED_FORUMS && isLoggedIn) {
            subscribedForumsFragment = createSubscribedFragment();
            showFragment(subscribedForumsFragment, "SUBSCRIBED_FORUMS_LIST_FRAGMENT");
        } else {
            showAllForums();
        }

        // This second chain decides whether a topic list opens as well. LATEST opens even when
        // logged out; the other topic screens open only when logged in.
        if (screen == ForumScreen.LATEST_TOPICS) {
            openTopicList(TopicListMode.LATEST);
        } else if (screen == ForumScreen.BROWSE_SUBFORUMS ||
                screen == ForumScreen.SUBSCRIBED_FORUMS) {
            // do nothing
        } else if (!isLoggedIn) {
            // do nothing
        } else {
            // Only the three logged-in topic screens can reach this switch, because every other
            // constant was handled above.
            switch (screen) {
                case SUBSCRIBED_TOPICS:
                    openTopicList(TopicListMode.SUBSCRIBED);
                    break;

                case UNREAD_TOPICS:
                    openTopicList(TopicListMode.UNREAD);
                    break;

                case PARTICIPATED_TOPICS:
                    openTopicList(TopicListMode.PARTICIPATED);
                    break;
            }
        }
    }

    /**
     * Looks the fragment up by tag rather than reading the field. That way it also finds a
     * fragment the FragmentManager restored after recreation, when the field is still null.
     */
    private BaseFragment currentAllForumsFragment() {
        return (BaseFragment) getSupportFragmentManager().
                findFragmentByTag("ALLFORUMS_LIST_FRAGMENT");
    }

    @Override
    public void onCommandResult(ApiCall apiCall) {
        // Logs out locally and closes this screen. Any other call type is ignored.
        if (apiCall instanceof LogoutCommand) {
            SessionManager.logout(forumName);
            finish();
        }
    }

    @Override
    public void onCommandFailed(ApiCall apiCall, Throwable error) {
        // A failed logout still ends the local session, through the same path as a successful one.
        if (apiCall instanceof LogoutCommand) {
            onCommandResult(apiCall);
        }
    }

    SubForumsFragment createAllForumsFragment() {
        SubForumsFragment fragment = new SubForumsFragment();
        Bundle args = new Bundle();
        // Reads ForumName from the intent, not from the forumName field.
        args.putString("ForumName", getIntent().getStringExtra("ForumName"));
        args.putBoolean("SubscribedForumsOnly", false);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCommandProgress(ApiCall apiCall) {
        // A logout reported as already in progress is treated as finished too.
        if (apiCall instanceof LogoutCommand) {
            onCommandResult(apiCall);
        }
    }

    SubForumsFragment createSubscribedFragment() {
        SubForumsFragment fragment = new SubForumsFragment();
        Bundle args = new Bundle();
        args.putString("ForumName", getIntent().getStringExtra("ForumName"));
        args.putBoolean("SubscribedForumsOnly", true);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onBackPressed() {
        // Back goes first to the visible all-forums list, which may consume it through
        // handleUpNavigation. The default back action runs only if that list is missing or hidden,
        // or if handleUpNavigation returns false.
        BaseFragment allForumsFragment = currentAllForumsFragment();

        if (allForumsFragment == null || !allForumsFragment.isVisible()) {
            super.onBackPressed();
            return;
        }

        boolean handledBackPress = allForumsFragment.handleUpNavigation();

        if (!handledBackPress) {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded so the drawer toggle can update itself after a configuration change.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutResources.forum_main);

        drawerLayout = (DrawerLayout) findViewById(IdResources.drawer_layout);
        drawerList = (ListView) findViewById(IdResources.navDrawer);

        // On recreation only the name is restored. showInitialScreen is skipped because the
        // FragmentManager re-adds saved fragments itself, and running it again would open the
        // start topic list a second time.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            forumName = getIntent().getStringExtra("ForumName");
            showInitialScreen();
        }

        // The adapter is built after forumName is set, since the row set depends on that forum's
        // session.
        drawerList.setAdapter(new DrawerAdapter(this, menuItemsFor(forumName)));
        drawerList.setOnItemClickListener(this);

        drawerToggle = new ForumDrawerToggle(this, drawerLayout);
        drawerLayout.setDrawerListener(drawerToggle);

        // Home-as-up together with the toggle lets the action bar home button open and close the
        // drawer; the tap itself is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // Relies on each drawer row view carrying its MenuItemType as its tag. The position is
        // used only to mark the checked row.
        MenuItemType menuItemType = (MenuItemType) view.getTag();
        boolean mustCloseDrawer = true;

        switch (menuItemType) {
            case ALL_FORUMS:
                // Reuses the fragment held in the field if there is one. After recreation the
                // field is null, so a new fragment is made, but showFragment still skips it if the
                // tagged one is visible.
                if (allForumsFragment == null) {
                    allForumsFragment = createAllForumsFragment();
                }
                showFragment(allForumsFragment, "ALLFORUMS_LIST_FRAGMENT");
                break;

            case SUBSCRIBED_FORUMS:
                if (subscribedForumsFragment == null) {
                    subscribedForumsFragment = createSubscribedFragment();
                }
                showFragment(subscribedForumsFragment, "SUBSCRIBED_FORUMS_LIST_FRAGMENT");
                break;

            case SUBSCRIBED_TOPICS:
                openTopicList(TopicListMode.SUBSCRIBED);
                // Topic lists start another activity and leave the drawer open behind it.
                mustCloseDrawer = false;
                break;

            case UNREAD_TOPICS:
                openTopicList(TopicListMode.UNREAD);
                mustCloseDrawer = false;
                break;

            case LATEST_TOPICS:
                openTopicList(TopicListMode.LATEST);
                mustCloseDrawer = false;
                break;

            case PARTICIPATED_TOPICS:
                openTopicList(TopicListMode.PARTICIPATED);
                mustCloseDrawer = false;
                break;

            case LOGIN:
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("ForumName", forumName);
                startActivity(intent);
                break;

            case LOGOUT:
                UiUtils.buildLogoutDialog(forumName).show(getSupportFragmentManager(), "logout");
                break;
        }

        // The row is marked checked for every type, including those that start another activity.
        drawerList.setItemChecked(position, true);

        if (mustCloseDrawer) {
            drawerLayout.closeDrawer(drawerList);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home button tap to open or close the drawer. Other items go to
        // super.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the drawer indicator with the drawer state once onCreate and any state restore
        // have finished.
        drawerToggle.syncState();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only forumName is saved. The fragment fields are not, so they start as null after
        // recreation.
        outState.putString("ForumName", forumName);
        super.onSaveInstanceState(outState);
    }
}
