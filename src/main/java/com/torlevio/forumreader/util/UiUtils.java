/*
 * Static UI helpers for menus, toasts, dialogs and unit conversion. Menu refresh uses
 * invalidateOptionsMenu on Honeycomb and later, and calls onPrepareOptionsMenu directly on older
 * versions. The subscribe helpers toggle the subscribe and unsubscribe items from an object's
 * flags. The logout builders wire LogoutClickListener and CancelClickListener into a
 * ConfirmDialogFragment.
 */
package com.torlevio.forumreader.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.torlevio.forum.model.Forum;
import com.torlevio.forum.model.Topic;
import com.torlevio.forumreader.IdResources;
import com.torlevio.forumreader.activity.fragments.ConfirmDialogFragment;

public class UiUtils {

	public static void refreshActivityMenu(Activity activity, Menu menu) {
		// From Honeycomb on, the framework rebuilds the menu itself; earlier versions need the
		// prepare callback run by hand with the current menu.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			ActivityCompat.invalidateOptionsMenu(activity);
		} else if (menu != null && activity != null) {
			activity.onPrepareOptionsMenu(menu);
		}
	}

	public static void hideMenuItems(Menu menu) {
		if (menu != null && menu.size() > 0) {
			for (int i = 0; i < menu.size(); i++) {
				menu.getItem(i).setVisible(false);
			}
		}
	}

	public static void showShortToast(Context context, String message) {
		Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		// Both toast helpers place the toast at the top centre, 15 pixels down.
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 15);
		toast.show();
	}

	public static void hideItem(MenuItem menuItem) {
		if (menuItem != null) {
			menuItem.setVisible(false);
		}
	}

	public static void showItem(MenuItem menuItem) {
		if (menuItem != null) {
			menuItem.setVisible(true);
		}
	}

	public static int dpToPx(int dp, Context context) {
		// densityDpi divided by 160 gives the scale factor, so at 320 dpi 10 dp becomes 20 px. The
		// cast truncates any fraction.
		float px = dp * (context.getResources().getDisplayMetrics().densityDpi / 160f);
		return (int) px;
	}

	public static void showLongToast(Context context, String message) {
		Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 15);
		toast.show();
	}

	public static void refreshFragmentMenu(Fragment fragment, Menu menu) {
		// On this branch fragment must be non-null, because getActivity is called before any
		// check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			ActivityCompat.invalidateOptionsMenu(fragment.getActivity());
		} else if (menu != null && fragment != null) {
			fragment.onPrepareOptionsMenu(menu);
		}
	}

	public static ConfirmDialogFragment buildLogoutDialog(String forumName) {
		return buildLogoutDialogWithAction(forumName, null);
	}

	/**
	 * This dialog has a message but no buttons.
	 */
	public static void showMessageDialog(FragmentActivity activity, String message, String tag) {
		new ConfirmDialogFragment().setMessage(message).show(activity.getSupportFragmentManager(), tag);
	}

	/**
	 * With title null the progress dialog shows no custom title; otherwise it shows this one.
	 */
	public static ConfirmDialogFragment buildLogoutDialogWithAction(String forumName, String title) {

		// Proceed logs out through LogoutClickListener, which carries forumName and title; Cancel
		// only dismisses.
		return new ConfirmDialogFragment().setMessage("Logout from this forum?")

		.setPositiveButton("Proceed", new LogoutClickListener(forumName, title))

		.setNegativeButton("Cancel", new CancelClickListener());
	}

	/**
	 * Subscribed shows only unsubscribe, subscribable shows only subscribe, and otherwise both are
	 * hidden. Items missing from the menu are skipped, because findItem returns null and the show
	 * and hide helpers ignore null.
	 */
	public static void updateSubscribeMenuByState(Forum forum, Menu menu) {
		MenuItem subscribeTopic = menu.findItem(IdResources.actionSubscribe);
		MenuItem unsubscribeTopic = menu.findItem(IdResources.actionUnSubscribe);
		if (forum.isSubscribed()) {
			UiUtils.hideItem(subscribeTopic);
			UiUtils.showItem(unsubscribeTopic);
		} else if (forum.canSubscribe()) {
			UiUtils.showItem(subscribeTopic);
			UiUtils.hideItem(unsubscribeTopic);
		} else {
			UiUtils.hideItem(subscribeTopic);
			UiUtils.hideItem(unsubscribeTopic);
		}
	}

	/**
	 * Applies the same three-way rule as updateSubscribeMenuByState, read from a Topic instead of
	 * a Forum.
	 */
	public static void updateSubscribeMenuByFlags(Topic topic, Menu menu) {
		MenuItem subscribeTopic = menu.findItem(IdResources.actionSubscribe);
		MenuItem unsubscribeTopic = menu.findItem(IdResources.actionUnSubscribe);
		if (topic.isSubscribed()) {
			UiUtils.hideItem(subscribeTopic);
			UiUtils.showItem(unsubscribeTopic);
		} else if (topic.canSubscribe()) {
			UiUtils.showItem(subscribeTopic);
			UiUtils.hideItem(unsubscribeTopic);
		} else {
			UiUtils.hideItem(subscribeTopic);
			UiUtils.hideItem(unsubscribeTopic);
		}
	}

	static int[] menuColors = new int[] {

	0xfff16364, 0xfff58559, 0xfff9a43e, 0xffe4c62e, 0xff67bf74,
			0xff59a2be, 0xff2093cd, 0xffad62a7

	};

	/**
	 * Wraps around the eight colours, so index 9 gives the second. menuIndex must be non-negative,
	 * since % keeps the sign of a negative index and the array access would then throw.
	 */
	public static int colorAt(int menuIndex) {
		return menuColors[menuIndex % menuColors.length];
	}
}
