/*
 * Checks one by one the rules the screens rest on: page arithmetic, string helpers, BBCode editing
 * and rendering, and smiley matching in post text. It also covers the forum directory search, the
 * saved-forum store, the image cache, recycled adapter rows and typed reads from reply maps. Tests
 * that need a Context build a bare Activity with Robolectric. The others call singletons such as
 * ForumDirectory, ForumManager and ImageManager directly, or build models straight from maps.
 */
package com.torlevio.forumreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.widget.EditText;
import android.widget.TextView;

import com.torlevio.api.entity.forum.Forum;
import com.torlevio.forum.data.json.JsonArray;
import com.torlevio.forum.data.json.JsonObject;
import com.torlevio.forum.model.impl.ForumListImpl;
import com.torlevio.forum.model.impl.TopicPage;
import com.torlevio.forum.model.impl.PostImpl;
import com.torlevio.forumreader.activity.adapter.SubForumAdapter;
import com.torlevio.forumreader.activity.adapter.TopicAdapter;
import com.torlevio.forumreader.directory.ForumDirectory;
import com.torlevio.forumreader.image.ImageManager;
import com.torlevio.forumreader.model.ReaderForum;
import com.torlevio.forumreader.model.impl.ForumImpl;
import com.torlevio.forumreader.post.PostPage;
import com.torlevio.forumreader.post.span.CachedImageSpan;
import com.torlevio.forumreader.storage.ForumManager;
import com.torlevio.forumreader.util.BbCodeEditor;
import com.torlevio.forumreader.util.Pagination;
import com.torlevio.forumreader.util.StringUtils;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

/** The rules the screens rest on: paging, text, BBCode, smileys, the two databases, images, replies. */
public class RulesTest extends AppTestSupport {

    @Test
    public void pagesAreTenItemsCountedFromOne() {
        // Counts round up and zero items give no pages, so 25 items make pages 1-10, 11-20 and
        // 21-25, which is 3. Pages are numbered from 1, so page 2 starts at offset 10 and ends at
        // 20.
        assertEquals(0, Pagination.getPageCount(0));
        assertEquals(1, Pagination.getPageCount(10));
        assertEquals(3, Pagination.getPageCount(25));
        assertEquals(10, Pagination.getPageOffset(2));
        assertEquals(20, Pagination.getPageEnd(2));
    }

    @Test
    public void textHelpersReplaceUpToAMaximumAndAbbreviateCounts() {
        // replaceUpTo replaces from the left and stops after the given maximum, so "aaa" with 2
        // gives "bba". A maximum of 0 leaves the text unchanged.
        assertEquals("bba", StringUtils.replaceUpTo("aaa", "a", "b", 2));
        assertEquals("aaa", StringUtils.replaceUpTo("aaa", "a", "b", 0));
        assertEquals("x:)y", StringUtils.replaceAll("x:-)y", ":-)", ":)"));
        // Counts below a thousand stay as they are, and larger ones drop to the leading unit
        // without rounding up, so 1500000 gives "1M", not "2M".
        assertEquals("999", StringUtils.formatCount(999));
        assertEquals("1M", StringUtils.formatCount(1500000));
        assertEquals("2B", StringUtils.formatCount(2000000000));
        // appendSignature passes null through and keeps the original text as the prefix of its
        // result.
        assertNull(StringUtils.appendSignature(null));
        assertTrue(StringUtils.appendSignature("Hi").startsWith("Hi"));
    }

    @Test
    public void styleActionsWrapTheSelectionEvenWhenItRunsBackwards() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        EditText body = new EditText(activity);
        body.setText("one two three");
        // setSelection(7, 4) places the anchor after the cursor, a backwards selection of "two".
        // The italic action must order start and end itself before wrapping them.
        body.setSelection(7, 4);
        assertTrue(BbCodeEditor.handleMenuItem(activity, new RoboMenuItem(IdResources.actionStyleItalic), body));
        assertEquals("one [I]two[/I] three", body.getText().toString());
        // handleMenuItem returns false for an id it does not handle.
        assertFalse(BbCodeEditor.handleMenuItem(activity, new RoboMenuItem(IdResources.actionRefresh), body));
        // render turns [b] into <b>, a line break into <br/> and [quote] into <blockquote>.
        assertEquals("<b>x</b><br/><blockquote>q</blockquote>", BbCodeEditor.render("[b]x[/b]\n[quote]q[/quote]"));
    }

    /**
     * Puts the content as UTF-8 bytes under post_content, builds a PostPage from it, requires
     * exactly one smiley span and returns the text under that span. The callers compare that text
     * with a drawable resource id.
     */
    static String smiley(String content) {
        Map<String, Object> post = new HashMap<>();
        post.put("post_content", content.getBytes(StandardCharsets.UTF_8));
        Spannable text = new PostPage(new PostImpl(new JsonObject(post))).getText();
        CachedImageSpan[] spans = text.getSpans(0, text.length(), CachedImageSpan.class);
        assertEquals(content, 1, spans.length);
        return text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString();
    }

    @Test
    public void longerSmileyCodesWinOverTheShorterCodesTheyContain() {
        // Each code must give exactly one span with its own drawable. "::)" must not become ":"
        // plus a ":)" smiley, and ":))" must not become ":)" plus ")", so a longer code has to win
        // over the shorter codes it contains.
        assertEquals(String.valueOf(DrawableResources.smiley_sad), smiley(":sad:"));
        assertEquals(String.valueOf(DrawableResources.smiley_shocked), smiley(":oops:"));
        assertEquals(String.valueOf(DrawableResources.smiley_biggrin), smiley(":-D"));
        assertEquals(String.valueOf(DrawableResources.smiley_rolleyes), smiley("::)"));
        assertEquals(String.valueOf(DrawableResources.smiley_laugh), smiley(":))"));
        assertEquals(String.valueOf(DrawableResources.smiley_happy), smiley(":)"));
        assertEquals(String.valueOf(DrawableResources.smiley_smile), smiley("^-^"));
        assertEquals(String.valueOf(DrawableResources.smiley_wink), smiley(";)"));
        assertEquals(String.valueOf(DrawableResources.smiley_frown), smiley(":("));
    }

    @Test
    public void directorySearchMatchesNamePartsAndKeepsQuotesInsideTheLiteral() {
        ForumDirectory directory = ForumDirectory.getInstance();
        // Surrounding spaces do not stop " droid " from matching two forums, and the second
        // argument caps the result count, so 1 gives one.
        assertEquals(2, directory.search(" droid ", 60).length);
        assertEquals(1, directory.search("droid", 1).length);
        // A query built from quotes and OR finds nothing, and a name using the same trick finds no
        // forum, which shows quotes stay part of the literal.
        assertEquals(0, directory.search("' OR ''='", 60).length);
        Forum photo = directory.findForum("Photography Corner");
        assertEquals("http://photocorner.example.org", photo.getUrl());
        assertEquals("mobiquo", photo.getMobiquoDir());
        assertNull(directory.findForum("x' OR '1'='1"));
    }

    @Test
    public void savedForumReadsBackWithAllItsFields() {
        // The forum starts from its directory entry with language and adult flag set, and every
        // field must come back after saving and loading by name. allowRegister reads back as
        // false.
        ForumImpl forum = new ForumImpl(ForumDirectory.getInstance().findForum("Cycling Club"));
        forum.setLanguage("en");
        forum.setAdult(true);
        ForumManager.getInstance().saveForum(forum);
        ReaderForum saved = ForumManager.getInstance().loadForum("Cycling Club");
        assertEquals("http://cycling.example.org", saved.getUrl());
        assertEquals("Road, track and trail", saved.getDescription());
        assertEquals("http://cycling.example.org/logo.png", saved.getLogoUrl());
        assertEquals("en", saved.getLanguage());
        assertEquals("mobiquo", saved.getMobiquoDir());
        assertTrue(saved.isAdult());
        assertFalse(saved.isAllowRegister());
        assertEquals(1, ForumManager.getInstance().getAllForums().length);
    }

    @Test
    public void imagesAreCachedOnDiskAndAFailedOneGivesThePlaceholder() {
        ImageManager images = ImageManager.getInstance();
        String url = "http://images.example.org/images/cat.png";
        // The first getBitmap fetches the image and writes its cache file, after which hasCached
        // changes from false to true. This image is 64 px wide.
        assertFalse(images.hasCached(url));
        Bitmap bitmap = images.getBitmap(url);
        assertEquals(64, bitmap.getWidth());
        assertTrue(images.cacheFileFor(url).exists());
        assertTrue(images.hasCached(url));
        String missing = "http://images.example.org/nothing-here";
        // A failed fetch returns the shared placeholder instance itself and writes no cache file.
        assertSame(images.placeholderBitmap, images.getBitmap(missing));
        assertFalse(images.cacheFileFor(missing).exists());
    }

    @Test
    public void aRecycledRowKeepsTheLateImageOfItsFormerForumOrTopicOff() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        Bitmap late = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        Map<String, Object> logo = new HashMap<>();
        logo.put("logo_url", "http://logo.example.org/a.png");
        // Row 0 has a logo URL and row 1 has none. Row 0's view is reused for row 1 before the
        // logo arrives, so the late callback for row 0's URL must not put that bitmap on the
        // reused icon.
        SubForumAdapter forums = new SubForumAdapter(activity, new ForumListImpl(null,
                new JsonArray(new java.util.ArrayList<Object>(java.util.Arrays.asList(logo, new HashMap<String, Object>())))));
        android.view.View row = forums.getView(0, null, null);
        android.widget.ImageView icon = (android.widget.ImageView) row.findViewById(IdResources.subForumLogo);
        forums.getView(1, row, null);
        forums.onImageLoaded("http://logo.example.org/a.png", late, icon);
        assertNotSame(late, ((BitmapDrawable) icon.getDrawable()).getBitmap());

        Map<String, Object> avatar = new HashMap<>();
        avatar.put("icon_url", "http://logo.example.org/bob.png");
        Map<String, Object> plain = new HashMap<>();
        plain.put("topic_author_name", "carol");
        TopicAdapter topics = new TopicAdapter(activity, new TopicPage(new JsonArray(new Object[] {avatar, plain})));
        row = topics.getView(0, null, null);
        topics.getView(1, row, null);
        // For topics, row 0 has an avatar URL and row 1 only an author name. After recycling, the
        // late avatar is ignored and the icon keeps row 1's initial, "c" for carol.
        topics.onImageLoaded("http://logo.example.org/bob.png", late, row.findViewById(IdResources.topicAvatarIcon));
        assertEquals("c", ((TextView) row.findViewById(IdResources.topicAvatarIcon)).getText().toString());
    }

    @Test
    public void replyFieldsReadWithTheirTypesOrTheDefaults() {
        Map<String, Object> map = new HashMap<>();
        map.put("text", "plain");
        map.put("base64", "ünï".getBytes(StandardCharsets.UTF_8));
        map.put("number", "42");
        map.put("flag", Boolean.TRUE);
        JsonObject json = new JsonObject(map);
        // The type of the default decides how a value is read. Byte arrays are decoded as UTF-8
        // text and numeric strings become ints. A missing key, or a value that cannot be read as
        // that type, gives the default back, as "text" read with 7 or false does.
        assertEquals("plain", json.get("text", ""));
        assertEquals("ünï", json.get("base64", ""));
        assertEquals(42, json.get("number", 0));
        assertEquals(7, json.get("text", 7));
        assertTrue(json.get("flag", false));
        assertFalse(json.get("text", false));
        assertEquals("none", json.get("missing", "none"));
        assertEquals(0, json.get("missing", new JsonArray(new Object[0])).size());
    }
}
