/*
 * Wraps a PopupMenu anchored at a view. create builds it and registers the wrapper as its click
 * listener, setMenu inflates items into it, and show displays it; each item the user picks is
 * passed on to the MenuActionListener that was set.
 */
package com.torlevio.forumreader.view.popup;

import android.app.Activity;
import android.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;

import com.torlevio.forumreader.view.menu.MenuActionListener;

/**
 * A menu popped up at a view, such as a list row's options button.
 */
public class ActionPopup implements PopupMenu.OnMenuItemClickListener {

	PopupMenu popupMenu;

	MenuActionListener listener;

	ActionPopup(Activity activity, View anchor) {
		popupMenu = new PopupMenu(activity, anchor);
		popupMenu.setOnMenuItemClickListener(this);
	}

	public static ActionPopup create(Activity activity, View anchor) {
		return new ActionPopup(activity, anchor);
	}

	public void setMenu(int menuRes) {
		popupMenu.inflate(menuRes);
	}

	public void setListener(MenuActionListener listener) {
		this.listener = listener;
	}

	public void show() {
		popupMenu.show();
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// With no listener set this returns false, so the click counts as unhandled; otherwise the
		// listener's answer decides.
		return listener != null && listener.onMenuItemSelected(item);
	}
}
