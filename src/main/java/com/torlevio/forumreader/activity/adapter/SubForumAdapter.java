/*
 * Lists the sub-forums of a ForumList, each row with its name, a locked marker and an icon. The
 * icon is bound in two steps: first a status icon for the forum's state, then a logo from
 * ImageManager if one is cached or arrives later. The placeholderBitmap is never shown. The
 * ImageView's tag holds the expected URL, so loads finishing after a row was recycled are ignored.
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

import com.torlevio.forum.model.Forum;
import com.torlevio.forum.model.ForumList;
import com.torlevio.forumreader.DrawableResources;
import com.torlevio.forumreader.IdResources;
import com.torlevio.forumreader.LayoutResources;
import com.torlevio.forumreader.image.ImageCallback;
import com.torlevio.forumreader.image.ImageManager;

/**
 * Adapter class. Data source is a list of type Forum
 *
 */
public class SubForumAdapter extends BaseAdapter implements ImageCallback {

	/**
	 * This is the shared ImageManager instance, read both by bindForumIcon and by the async
	 * callback.
	 */
	ImageManager imageCache;

	private Activity activity;
	ForumList subForums;

	/**
	 * Sets a status icon first, in the order protected, then subscribed, then normal. A logo then
	 * replaces it once it is cached or loaded. A null or empty URL keeps the status icon, and the
	 * tag is reset so a load still pending for a recycled row is not applied.
	 */
	private void bindForumIcon(Forum forum, ImageView icon) {

		if (forum.isProtected()) {
			icon.setImageResource(DrawableResources.ic_subforum_locked);
		} else if (forum.isSubscribed()) {
			icon.setImageResource(DrawableResources.ic_subforum_subscribed);
		} else {
			icon.setImageResource(DrawableResources.ic_subforum_normal);
		}

		String imageURL = forum.getLogoUrl();
		icon.setTag(imageURL);
		if (imageURL != null && imageURL.length() > 0) {
			if (imageCache.hasCached(imageURL)) {
				Bitmap bm = imageCache.getBitmap(imageURL);
				if (bm != imageCache.placeholderBitmap) {
					icon.setImageBitmap(bm);
				}
			} else {
				imageCache.loadAsync(imageURL, this, icon);
			}
		}

	}

	public SubForumAdapter(Activity activity, ForumList subForums) {
		this.activity = activity;
		this.subForums = subForums;

		imageCache = ImageManager.getInstance();
	}

	public Forum getSubForum(int position) {
		return subForums.get(position);
	}

	public ForumList getSubForums() {
		return this.subForums;
	}

	/**
	 * This only swaps the list, and later count and item calls read the new one.
	 */
	public void setSubForums(ForumList subForums) {
		this.subForums = subForums;
	}

	@Override
	public void onImageLoaded(String imageURL, Bitmap bm, Object tag) {

		ImageView icon = (ImageView) tag;

		// A mismatched tag means the row has since been bound to another forum, or has no URL.
		if (imageURL.equals(icon.getTag())) {

			// The placeholder would hide the status icon, so only real bitmaps replace it.
			if (imageCache.placeholderBitmap != bm) {
				icon.setImageBitmap(bm);
			}
		}

	}

	@Override
	public void onImageError(String imageURL, Object tag, String errorMessage) {

	}

	@Override
	public int getCount() {
		return subForums.size();
	}

	@Override
	public Object getItem(int position) {
		return getSubForum(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the Forum's hashCode.
		return getSubForum(position).hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			convertView = inflater.inflate(LayoutResources.sub_forums_list_row, null);
		}

		TextView name = (TextView) convertView.findViewById(IdResources.subForumName);

		Forum forum = subForums.get(position);
		name.setText(forum.getName());

		ImageView icon = (ImageView) convertView.findViewById(IdResources.subForumLogo);

		View lockedIcon = convertView.findViewById(IdResources.iconLocked);
		// The marker is hidden first so a recycled row that showed a protected forum does not keep
		// it visible.
		lockedIcon.setVisibility(View.GONE);

		if (forum.isProtected()) {
			lockedIcon.setVisibility(View.VISIBLE);
		}

		// Runs after the locked marker is set; the status icon is chosen from the same isProtected
		// flag.
		bindForumIcon(forum, icon);

		return convertView;
	}

}
