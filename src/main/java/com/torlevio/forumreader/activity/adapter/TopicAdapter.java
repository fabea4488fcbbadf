/*
 * Shows a page of topics from the inherited PagedList. Each row lists the title, short content,
 * author, a relative last-reply time, and formatted reply and view counts. The avatar is an
 * IconView that shows the author's name as text until a bitmap replaces it, either from the
 * ImageManager cache or later through onImageLoaded. The view's tag holds the expected URL so
 * results for recycled rows are dropped.
 */
package com.torlevio.forumreader.activity.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlevio.forum.model.PagedList;
import com.torlevio.forum.model.Topic;
import com.torlevio.forumreader.IdResources;
import com.torlevio.forumreader.LayoutResources;
import com.torlevio.forumreader.image.ImageCallback;
import com.torlevio.forumreader.image.ImageManager;
import com.torlevio.forumreader.util.StringUtils;
import com.torlevio.forumreader.view.IconView;

/**
 * Adapter class. Data source is a list of type Topic
 * 
 * 
 */
public class TopicAdapter extends DataSourceAdapter implements ImageCallback {

	Activity activity;

	ImageManager imageCache;

	/**
	 * Item count and lookup come from the PagedList handed to the superclass.
	 */
	public TopicAdapter(Activity activity, PagedList dataSource) {
		super(dataSource);
		this.activity = activity;
		imageCache = ImageManager.getInstance();
	}

	@Override
	public void onImageLoaded(String imageURL, Bitmap bm, Object tag) {
		// The tag argument is the IconView passed to loadAsync.
		IconView avatarView = (IconView) tag;

		if (imageURL.equals(avatarView.getTag())) {
			avatarView.setIconBitmap(bm);
		}
	}

	@Override
	public void onImageError(String imageURL, Object tag, String errorMessage) {

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			convertView = inflater.inflate(LayoutResources.topics_list_row, null);
		}

		// The cast requires the data source to hold Topic items.
		Topic item = (Topic) getItem(position);

		TextView title = (TextView) convertView.findViewById(IdResources.topicTitle);
		title.setText(item.getTitle());

		TextView shortContent = (TextView) convertView.findViewById(IdResources.topicShortContent);
		shortContent.setText(item.getShortContent());

		TextView authorNameView = (TextView) convertView.findViewById(IdResources.topicAuthorName);
		authorNameView.setText(item.getAuthorName());

		TextView dateView = (TextView) convertView.findViewById(IdResources.topicDate);
		// The time is shown relative to now, measured from the topic's last reply.
		dateView.setText(DateUtils.getRelativeTimeSpanString(convertView.getContext(), item.getLastReplyTime().getTime()));

		TextView replyView = (TextView) convertView.findViewById(IdResources.replyCount);
		// The reply and view counts both go through StringUtils.formatCount.
		replyView.setText(StringUtils.formatCount(item.getReplyCount()));

		TextView viewView = (TextView) convertView.findViewById(IdResources.viewCount);
		viewView.setText(StringUtils.formatCount(item.getViewCount()));

		IconView avatarView = (IconView) convertView.findViewById(IdResources.topicAvatarIcon);
		// The author's name is set first, so it shows as the icon whenever no bitmap is available.
		avatarView.setIconText(item.getAuthorName());

		// The tag is set before loadAsync, so the callback can detect a rebound row; an empty URL
		// keeps the text icon.
		avatarView.setTag(item.getIconUrl());

		// getIconUrl must not be null.
		if (item.getIconUrl().length() > 0) {

			// Cached avatars are applied at once; otherwise the row waits for onImageLoaded.
			if (imageCache.hasCached(item.getIconUrl())) {
				avatarView.setIconBitmap(imageCache.getBitmap(item.getIconUrl()));
			} else {
				imageCache.loadAsync(item.getIconUrl(), this, avatarView);

			}

		}

		return convertView;
	}

}
