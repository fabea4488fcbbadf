package com.torlevio.forumreader.post;

import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.torlevio.forumreader.post.span.CachedImageSpan;

import org.xml.sax.XMLReader;

public class SmileyTagHandler implements Html.TagHandler {
    private Object findLastSpan(Spanned text, Class cls) {
        Object[] spans = text.getSpans(0, text.length(), cls);
        if (spans.length == 0) {
            return null;
        }
        // The last span returned is taken as the most recently opened one.
        return spans[spans.length - 1];
    }

    private void endSmiley(SpannableStringBuilder text) {
        int len = text.length();
        CachedImageSpan obj = (CachedImageSpan) findLastSpan(text, CachedImageSpan.class);
        int where = text.getSpanStart(obj);
        text.removeSpan(obj);
        // An empty smiley tag leaves no span. Otherwise the span covers the tag's text, which
        // becomes its cache key. Exclusive at both ends, so text added at either edge stays
        // outside.
        if (where != len && obj != null) {
            text.setSpan(obj, where, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            obj.setCacheKey(text.subSequence(where, len).toString());
        }
    }

    private void startSmiley(SpannableStringBuilder text, Object obj) {
        int len = text.length();
        // A mark at both ends: the zero-length span stays at the opening position while the tag's
        // text is appended.
        text.setSpan(obj, len, len, Spanned.SPAN_MARK_MARK);
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equalsIgnoreCase("smiley")) {
            if (opening) {
                startSmiley((SpannableStringBuilder) output, new CachedImageSpan());
            } else {
                endSmiley((SpannableStringBuilder) output);
            }
        }
    }
}
