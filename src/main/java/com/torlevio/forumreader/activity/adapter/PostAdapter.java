/*
 * Renders forum posts as rich text. Each post's content is turned from BbCode into HTML by
 * BbCodeEditor and then into a Spanned by Html.fromHtml. Inline images are resolved through
 * getDrawable from the shared image cache. Link spans are then swapped for a span whose click does
 * nothing, so links still show but tapping them opens nothing.
 */
package com.torlevio.forumreader.activity.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlevio.forum.model.Post;
import com.torlevio.forumreader.IdResources;
import com.torlevio.forumreader.LayoutResources;
import com.torlevio.forumreader.image.ImageManager;
import com.torlevio.forumreader.util.BbCodeEditor;
import com.torlevio.forumreader.view.ImageLoadingDrawable;

public class PostAdapter extends DataSourceAdapter implements Html.ImageGetter {

    Activity activity;

    ImageManager imageCache;

    /**
     * This passes a null data source, so setDataSource must supply one before the list asks for a
     * count or items.
     */
    protected PostAdapter() {
        super(null);
    }

    /**
     * Keeps the URL and the link styling of URLSpan, but its onClick replaces the default handling
     * with a no-op.
     */
    private class MyURLSpan extends URLSpan {

        public MyURLSpan(String url) {
            super(url);
        }

        @Override
        public void onClick(View widget) {
            // Link clicks are intentionally ignored.
        }
    }

    /**
     * For each URLSpan, the start, end and flags are read before removeSpan and then reused, so
     * the replacement covers exactly the same text with the same behaviour.
     */
    private Spannable replaceUrlSpans(Spannable content) {
        URLSpan[] spans = content.getSpans(0, content.length(), URLSpan.class);

        for (URLSpan us : spans) {
            int start = content.getSpanStart(us);
            int end = content.getSpanEnd(us);
            int flags = content.getSpanFlags(us);
            content.removeSpan(us);
            content.setSpan(new MyURLSpan(us.getURL()), start, end, flags);
        }

        return content;
    }

    /**
     * Html.fromHtml calls this for each img tag. A cached bitmap becomes a BitmapDrawable sized to
     * its intrinsic dimensions, because without bounds it would draw at zero size. Otherwise an
     * ImageLoadingDrawable stands in for the source.
     */
    @Override
    public Drawable getDrawable(String source) {
        Drawable drawable = null;
        if (imageCache.hasCached(source)) {
            Bitmap bm = imageCache.getBitmap(source);
            drawable = new BitmapDrawable(activity.getResources(), bm);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        } else {
            drawable = new ImageLoadingDrawable(activity.getResources(), source);
        }

        return drawable;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            convertView = inflater.inflate(LayoutResources.post_list_row, null);
        }

        TextView contentView = (TextView) convertView.findViewById(IdResources.postContent);

        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        Post p = (Post) getItem(position);
        String content = BbCodeEditor.render(p.getContent());
        // Passing this as the ImageGetter routes every inline image through getDrawable.
        Spanned span = Html.fromHtml(content, this, null);

        // The cast relies on fromHtml returning a Spanned that is also Spannable, since
        // replaceUrlSpans edits spans in place.
        contentView.setText(replaceUrlSpans((Spannable) span));

        return convertView;
    }

}
