/*
 * Shows the user's forums from a Forum array, each row with its name, description and logo. Logos
 * come from the shared ImageManager, either synchronously from its cache or through loadAsync with
 * this adapter as the callback. Because of this, onImageLoaded may arrive after the row has been
 * recycled for another forum. The logo's tag holds the URL it currently expects, so a late result
 * for an old URL is dropped.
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
import com.torlevio.api.entity.forum.Forum;
import com.torlevio.forumreader.image.ImageCallback;
import com.torlevio.forumreader.image.ImageManager;

public class MyForumsAdapter extends BaseAdapter implements ImageCallback {

	Forum[] forums;
	Activity activity;

	ImageManager imageCache;

	public MyForumsAdapter(Activity activity, Forum[] forums) {
		this.activity = activity;
		this.forums = forums;
		imageCache = ImageManager.getInstance();

	}

	public Forum getForum(int position) {
		return forums[position];
	}

	@Override
	public void onImageLoaded(String imageURL, Bitmap bm, Object tag) {
		// The tag argument is the ImageView passed to loadAsync in getView.
		ImageView logo = (ImageView) tag;

		// If the row was rebound after the load began, its tag now holds a different URL and the
		// stale bitmap is ignored.
		if (imageURL.equals(logo.getTag())) {
			logo.setImageBitmap(bm);
		}
	}

	@Override
	public void onImageError(String imageURL, Object tag, String errorMessage) {

	}

	/**
	 * This only replaces the array, and getCount and getView read the new one on their next call.
	 */
	public void setForums(Forum[] forums) {
		this.forums = forums;
	}

	@Override
	public int getCount() {
		return forums.length;
	}

	@Override
	public Object getItem(int position) {
		return getForum(position);
	}

	@Override
	public long getItemId(int position) {
		return forums[position].hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			convertView = inflater.inflate(LayoutResources.myforums_list_row, null);
		}

		Forum forum = getForum(position);

		View popup = convertView.findViewById(IdResources.popupMenuButton);
		// The popup button carries the Forum, so its click handling can tell which forum it
		// belongs to.
		popup.setTag(forum);

		TextView forumName = (TextView) convertView.findViewById(IdResources.forumName);
		forumName.setText(forum.getName());

		ImageView logo = (ImageView) convertView.findViewById(IdResources.forumLogo);

		TextView forumDescription = (TextView) convertView.findViewById(IdResources.forumDescription);
		forumDescription.setText(forum.getDescription());

		// The tag is set before the cache lookup, so the callback compares against the URL of the
		// current binding.
		logo.setTag(forum.getLogoUrl());

		// A cached logo is shown at once. Otherwise loadAsync reports back later through
		// onImageLoaded.
		if (imageCache.hasCached(forum.getLogoUrl())) {
			logo.setImageBitmap(imageCache.getBitmap(forum.getLogoUrl()));
		} else {
			imageCache.loadAsync(forum.getLogoUrl(), this, logo);
		}

		return convertView;
	}
}
