/*
 * Links the forum activity's navigation drawer to the action bar toggle, passing the drawer icon
 * and the open and close description strings to the support library class.
 */
package com.torlevio.forumreader.activity;

import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.torlevio.forumreader.DrawableResources;
import com.torlevio.forumreader.StringIds;

class ForumDrawerToggle extends ActionBarDrawerToggle {
  final ForumActivity activity;

  public ForumDrawerToggle(ForumActivity activity, DrawerLayout layout) {
    super(activity, layout, DrawableResources.ic_drawer, StringIds.open_drawer,
        StringIds.close_drawer);
    this.activity = activity;
  }

  /**
   * Both drawer overrides only call the base class, so opening and closing behave as
   * ActionBarDrawerToggle does.
   */
  @Override public void onDrawerOpened(View drawerView) {
    super.onDrawerOpened(drawerView);
  }

  @Override public void onDrawerClosed(View view) {
    super.onDrawerClosed(view);
  }
}
