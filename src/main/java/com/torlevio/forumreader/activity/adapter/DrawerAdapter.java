/*
 * Lists the navigation drawer entries from a fixed MenuItemType array. Each row shows the entry's
 * title and icon resource, and the entry is stored as the row's tag. Item ids come from each
 * entry's code, and the image callbacks are left empty because the icons are resource ids rather
 * than loaded images.
 */
package com.torlevio.forumreader.activity.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevio.forumreader.IdResources;
import com.torlevio.forumreader.LayoutResources;
import com.torlevio.forumreader.activity.MenuItemType;
import com.torlevio.forumreader.image.ImageCallback;

public class DrawerAdapter extends BaseAdapter implements ImageCallback {

	MenuItemType[] actions;

	Activity activity;


	public DrawerAdapter(Activity activity, MenuItemType[] drawerItems) {
		this.actions = drawerItems;
		this.activity = activity;

	}

	public MenuItemType getAction(int position) {
		return actions[position];
	}



	@Override
	public void onImageLoaded(String imageURL, Bitmap bm, Object tag) {

	}

	@Override
	public void onImageError(String imageURL, Object tag, String errorMessage) {

	}

	@Override
	public int getCount() {
		return actions.length;
	}

	@Override
	public Object getItem(int position) {
		return getAction(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the entry's code field, so two entries with the same code report the same id.
		return actions[position].code;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MenuItemType action = getAction(position);
		// A recycled row is reused as is, and every field is rebound below, so nothing from its
		// previous entry remains.
		if (convertView == null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			convertView = inflater.inflate(LayoutResources.drawer_list_row, null);
		}

		TextView actionName = (TextView) convertView.findViewById(IdResources.actionName);
		actionName.setText(action.title);
		// The row's tag holds its MenuItemType, so code holding only the row view can recover
		// which entry it shows.
		convertView.setTag(action);

		ImageView logo = (ImageView) convertView.findViewById(IdResources.actionLogo);
		logo.setImageResource(action.iconRes);

		return convertView;
	}
}
