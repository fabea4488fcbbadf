/*
 * Wraps a post, parses its content into a Spannable and queues the bordered image spans found in
 * it for the image loader.
 */
package com.torlevio.forumreader.post;

import android.text.Spannable;

import com.torlevio.forum.model.impl.PostImpl;
import com.torlevio.forumreader.post.span.BorderedImageSpan;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.Queue;

public class PostPage extends PostImpl {
    public Queue spanQueue = new LinkedList();
    /**
     * Field initializers run after super returns and before the constructor body, so text is ready
     * when the spans are collected below.
     */
    Spannable text = PostFormatter.parsePost(getContent());

    public PostPage(PostImpl post) {
        super(post.getApi());
        BorderedImageSpan[] spans = this.text.getSpans(0, this.text.length(), BorderedImageSpan.class);
        if (spans != null && spans.length > 0) {
            this.spanQueue.addAll(Arrays.asList(spans));
        }
    }

    public Spannable getText() {
        return this.text;
    }
}
