/*
 * Lists forum search results. Each row shows the forum's name on a background colour picked by row
 * position, a popup button tagged with the Forum, and a logo. Logos come from ImageManager, and
 * the manager's placeholderBitmap is never shown: both the cached path and the async callback
 * leave the default forum icon in its place. The logo's tag holds the expected URL, so late loads
 * for recycled rows are dropped.
 */
package com.torlevio.forumreader.activity.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevio.api.entity.forum.Forum;
import com.torlevio.forumreader.DrawableResources;
import com.torlevio.forumreader.IdResources;
import com.torlevio.forumreader.LayoutResources;
import com.torlevio.forumreader.activity.ForumsSearchActivity;
import com.torlevio.forumreader.image.ImageCallback;
import com.torlevio.forumreader.image.ImageManager;
import com.torlevio.forumreader.util.UiUtils;

public class SearchForumsAdapter extends BaseAdapter implements ImageCallback {

	Forum[] forums;
	ForumsSearchActivity activity;

	ImageManager imageCache;

	public SearchForumsAdapter(ForumsSearchActivity activity, Forum[] forums) {
		this.activity = activity;
		this.forums = forums;
		imageCache = ImageManager.getInstance();

	}

	public Forum getForum(int position) {
		return forums[position];
	}

	@Override
	public void onImageLoaded(String imageURL, Bitmap bm, Object tag) {
		ImageView logo = (ImageView) tag;

		// A load is applied only if the row still expects this URL and the result is a real bitmap
		// rather than the placeholder.
		if (imageURL.equals(logo.getTag()) && (bm != imageCache.placeholderBitmap)) {
			logo.setImageBitmap(bm);
		}
	}

	@Override
	public void onImageError(String imageURL, Object tag, String errorMessage) {

	}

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
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			convertView = inflater.inflate(LayoutResources.search_forums_list_row, null);
		}

		Forum forum = getForum(position);

		TextView forumName = (TextView) convertView.findViewById(IdResources.forumName);
		forumName.setText(forum.getName());
		// The colour depends only on position, so a recycled row takes the colour of its new
		// position.
		convertView.findViewById(IdResources.nameAndPopupLayout).setBackgroundColor(UiUtils.colorAt(position));

		Button popupButton = (Button) convertView.findViewById(IdResources.popupMenuButton);
		popupButton.setTag(forum);

		ImageView logo = (ImageView) convertView.findViewById(IdResources.forumlogo);
		// The URL is tagged before the cache check, so onImageLoaded can reject results meant for
		// an earlier binding.
		logo.setTag(forum.getLogoUrl());

		if (imageCache.hasCached(forum.getLogoUrl())) {
			Bitmap bm = imageCache.getBitmap(forum.getLogoUrl());
			// The placeholder bitmap is skipped so the default icon stays, as in onImageLoaded.
			if (bm != imageCache.placeholderBitmap) {
				logo.setImageBitmap(bm);
			} else {
				logo.setImageResource(DrawableResources.ic_forum_default);
			}
		} else {
			// The default icon is set first so a recycled row does not show the previous forum's
			// logo while loading.
			logo.setImageResource(DrawableResources.ic_forum_default);
			imageCache.loadAsync(forum.getLogoUrl(), this, logo);
		}

		return convertView;
	}
}
