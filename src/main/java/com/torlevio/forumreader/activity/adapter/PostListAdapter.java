/*
 * Shows one page of posts. Each PostList entry is wrapped in a PostPage, and those pages back the
 * list instead of the inherited data source. The first getView call starts a PostImageLoader over
 * the page array. Setting a new list or calling cancelLoading cancels that loader and clears it,
 * so the next getView starts a fresh one over the current pages. Avatars load through
 * ImageManager, with the ImageView's tag guarding against rows that were recycled before the load
 * finished.
 */
package com.torlevio.forumreader.activity.adapter;

import android.graphics.Bitmap;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevio.forum.model.PostList;
import com.torlevio.forum.model.impl.PostImpl;
import com.torlevio.forumreader.DrawableResources;
import com.torlevio.forumreader.IdResources;
import com.torlevio.forumreader.LayoutResources;
import com.torlevio.forumreader.activity.PostListActivity;
import com.torlevio.forumreader.image.ImageCallback;
import com.torlevio.forumreader.image.ImageManager;
import com.torlevio.forumreader.post.PostImageLoader;
import com.torlevio.forumreader.post.PostPage;
import com.torlevio.forumreader.util.StringUtils;

public class PostListAdapter extends DataSourceAdapter implements ImageCallback {

	PostListActivity activity;

	/**
	 * Created lazily in getView and cancelled and nulled whenever the page array is replaced.
	 */
	PostImageLoader postLoader = null;

	ImageManager imageCache = null;

	/**
	 * Holds one PostPage per PostList entry, in the same order, and getCount, getItem and getView
	 * all read from this array.
	 */
	PostPage[] posts;

	PostList postList;

	public PostListAdapter(PostListActivity activity, PostList postList) {
		// The inherited data source stays null because every accessor here reads posts.
		super(null);
		this.activity = activity;

		this.postList = postList;
		posts = createPosts(postList);

		imageCache = ImageManager.getInstance();

	}

	/**
	 * A null list yields an empty array, so getCount returns 0 rather than throwing. Every entry
	 * must be a PostImpl, or the cast throws.
	 */
	private PostPage[] createPosts(PostList pl) {
		PostPage[] posts = new PostPage[0];
		if (pl != null) {
			posts = new PostPage[pl.size()];
			for (int i = 0; i < posts.length; i++) {
				posts[i] = new PostPage((PostImpl) pl.get(i));
			}
		}
		return posts;
	}

	public PostPage getPost(int position) {
		return posts[position];
	}

	/**
	 * Cancelling the old loader stops it working on the discarded array, and the next getView then
	 * starts a loader for the new one.
	 */
	public void setPostList(PostList postList) {
		this.postList = postList;
		posts = createPosts(postList);

		if (postLoader != null) {
			postLoader.cancel();
			postLoader = null;
		}

	}

	@Override
	public void onImageLoaded(String imageURL, Bitmap bm, Object tag) {
		ImageView logo = (ImageView) tag;

		if (imageURL.equals(logo.getTag())) {
			logo.setImageBitmap(bm);
		}
	}

	@Override
	public void onImageError(String imageURL, Object tag, String errorMessage) {

	}

	public PostList getPostList() {
		return this.postList;
	}

	public void cancelLoading() {
		if (postLoader != null) {
			postLoader.cancel();
			postLoader = null;
		}
	}

	@Override
	public int getCount() {
		return posts.length;
	}

	@Override
	public Object getItem(int position) {
		return getPost(position);
	}

	@Override
	public long getItemId(int position) {
		return posts[position].hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The loader starts on the first row bind, not in the constructor.
		if (postLoader == null) {

			postLoader = new PostImageLoader(posts, activity);
			postLoader.start();

		}

		if (convertView == null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			convertView = inflater.inflate(LayoutResources.post_list_row, null);

			// The font is applied only when the row is inflated, because recycled rows keep their
			// typeface.
			StringUtils.applyRobotoFont((TextView) convertView.findViewById(IdResources.postContent));
		}

		TextView contentView = (TextView) convertView.findViewById(IdResources.postContent);
		contentView.setMovementMethod(LinkMovementMethod.getInstance());

		PostPage p = getPost(position);
		contentView.setText(p.getText());

		TextView authorNameView = (TextView) convertView.findViewById(IdResources.postAuthorAndTime);
		authorNameView
				.setText(DateUtils.getRelativeTimeSpanString(convertView.getContext(), p.getPostTime().getTime()) + " by " + p.getAuthorName());

		// For example, if getPage() returns 20, the row at position 2 shows #23.
		int postNumber = postList.getPage() + position + 1;
		TextView postNumberView = (TextView) convertView.findViewById(IdResources.postNumber);

		postNumberView.setText("#" + postNumber);

		ImageView avatarView = (ImageView) convertView.findViewById(IdResources.postAvatarIcon);

		// getIconUrl must not be null. An empty URL shows the unknown-user icon.
		avatarView.setTag(p.getIconUrl());
		// An empty URL skips the cache and always shows the unknown-user icon.
		if (p.getIconUrl().length() > 0) {

			if (imageCache.hasCached(p.getIconUrl())) {
				avatarView.setImageBitmap(imageCache.getBitmap(p.getIconUrl()));
			} else {
				imageCache.loadAsync(p.getIconUrl(), this, avatarView);
				// The placeholder stays until onImageLoaded swaps in the bitmap, provided the tag
				// still matches.
				avatarView.setImageResource(DrawableResources.ic_unknown_user);

			}

		} else {
			avatarView.setImageResource(DrawableResources.ic_unknown_user);
		}

		return convertView;
	}

}
