package com.torlevio.forumreader.view.menu;

import android.view.MenuItem;

/**
 * Told which item of a popup menu the user chose.
 */
public interface MenuActionListener {

	boolean onMenuItemSelected(MenuItem menuItem);
}
