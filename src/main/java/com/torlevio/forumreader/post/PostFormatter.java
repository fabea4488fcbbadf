/*
 * Turns post text into a styled Spannable. Smiley patterns are rewritten by regex, the result is
 * rendered from BBCode to HTML, and that HTML is parsed by Html.fromHtml with a handler for smiley
 * tags. The platform's image and quote spans are then swapped for the app's own span types, and
 * each replacement keeps the original span's range and flags.
 */
package com.torlevio.forumreader.post;

import android.text.Html;
import android.text.Spannable;
import android.text.style.ImageSpan;
import android.text.style.QuoteSpan;

import com.torlevio.forumreader.post.span.BorderedImageSpan;
import com.torlevio.forumreader.post.span.CustomQuoteSpan;
import com.torlevio.forumreader.post.span.ZoomImageSpan;
import com.torlevio.forumreader.util.BbCodeEditor;

public class PostFormatter {
    /**
     * One handler instance is shared by every fromHtml call made here.
     */
    private static final Html.TagHandler tagHandler = new SmileyTagHandler();

    static Spannable parsePost(String text) {
        // Smileys are replaced before BBCode rendering, so the renderer sees their replacements.
        return htmlToSpannable(BbCodeEditor.render(replaceSmileys(text)));
    }

    private static void replaceQuoteSpans(Spannable spannable) {
        for (QuoteSpan span : spannable.getSpans(0, spannable.length(), QuoteSpan.class)) {
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            int flags = spannable.getSpanFlags(span);
            spannable.removeSpan(span);
            spannable.setSpan(new CustomQuoteSpan(span.getColor()), start, end, flags);
        }
    }

    static Spannable htmlToSpannable(String html) {
        Spannable spannable = (Spannable) Html.fromHtml(html, null, tagHandler);
        // Each pass touches only its own span type, so the order of the two passes does not change
        // the result.
        replaceImageSpans(spannable);
        replaceQuoteSpans(spannable);
        return spannable;
    }

    private static void replaceImageSpans(Spannable spannable) {
        for (ImageSpan span : spannable.getSpans(0, spannable.length(), ImageSpan.class)) {
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            int flags = spannable.getSpanFlags(span);
            spannable.removeSpan(span);
            // Each image range ends up with two spans: one holding the original drawable and
            // source, and a zoom span carrying only the source.
            spannable.setSpan(new BorderedImageSpan(span.getDrawable(), span.getSource()), start, end, flags);
            spannable.setSpan(new ZoomImageSpan(span.getSource()), start, end, flags);
        }
    }

    private static String replaceSmileys(String text) {
        // Entries run in table order, and each sees the output of the ones before it. The patterns
        // are regular expressions.
        for (String[] replace : SmileyTable.SMILEYS) {
            text = text.replaceAll(replace[0], replace[1]);
        }
        return text;
    }
}
