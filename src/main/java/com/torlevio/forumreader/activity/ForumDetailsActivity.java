/*
 * Fills the details layout from ForumManager's record for the forum and then starts
 * OnlineStatsTask for it. The browse button opens SubForumsListActivity for the same forum. The
 * logo comes from ImageManager's cache when it is there. Otherwise the forum name stands in as
 * icon text until onImageLoaded swaps in the bitmap.
 */
package com.torlevio.forumreader.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torlevio.forumreader.IdResources;
import com.torlevio.forumreader.LayoutResources;
import com.torlevio.forumreader.activity.task.OnlineStatsTask;
import com.torlevio.api.entity.forum.Forum;
import com.torlevio.forumreader.image.ImageCallback;
import com.torlevio.forumreader.image.ImageManager;
import com.torlevio.forumreader.storage.ForumManager;
import com.torlevio.forumreader.view.LargeIconView;

/**
 * Shows one forum's title, description and logo. The forum is looked up by the ForumName extra.
 */
public class ForumDetailsActivity extends Activity implements ImageCallback {
    String forumName;
    ImageManager imageLoader;

    private void loadForumDetails() {
        // Precondition: ForumManager must hold a forum under forumName, because getForum's result
        // is used directly.
        Forum forum = ForumManager.getInstance().getForum(forumName);
        TextView forumTitle = (TextView) findViewById(IdResources.detailsForumTitle);
        forumTitle.setText(forum.getName());

        TextView forumDescription = (TextView) findViewById(IdResources.detailsForumDescription);
        forumDescription.setText(forum.getDescription());

        LargeIconView forumLogo = (LargeIconView) findViewById(IdResources.detailsForumLogo);

        // A cache hit sets the bitmap at once. On a miss, the name is shown and loadAsync starts
        // with this activity as the callback and a null tag.
        if (imageLoader.hasCached(forum.getLogoUrl())) {
            forumLogo.setIconBitmap(imageLoader.getBitmap(forum.getLogoUrl()));
        } else {
            forumLogo.setIconText(forum.getName());
            imageLoader.loadAsync(forum.getLogoUrl(), this, null);
        }
    }

    @Override
    public void onImageLoaded(String url, Bitmap image, Object tag) {
        // The view is looked up again instead of kept in a field. url and tag are not checked,
        // since the logo is the only image requested here.
        LargeIconView forumLogo = (LargeIconView) findViewById(IdResources.detailsForumLogo);
        forumLogo.setIconBitmap(image);
    }

    @Override
    public void onImageError(String url, Object tag, String error) {

    }

    public void onBrowseButtonClick(View view) {
        Intent intent = new Intent(this, SubForumsListActivity.class);
        // Passes the forum name on under the same key this screen reads in onCreate.
        intent.putExtra("ForumName", forumName);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutResources.forum_details);

        imageLoader = ImageManager.getInstance();
        forumName = getIntent().getStringExtra("ForumName");
        loadForumDetails();
        // The stats load starts after the details are filled, with the forum name as its only
        // argument.
        new OnlineStatsTask(this).execute(forumName);
    }
}
