package com.torlevio.forumreader;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torlevio.forumreader.activity.MyForumsListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start command: starts the app as Android does (ForumReaderApp.onCreate, then the
 * launcher MyForumsListActivity) and prints what the screen shows. The forums it opens are
 * answered by the stand-in forum server at the port forumserver.port names.
 */
public class StartApp extends AppTestSupport {

    @Test
    public void start() {
        MyForumsListActivity activity = Robolectric.buildActivity(MyForumsListActivity.class).setup().get();
        View empty = activity.findViewById(IdResources.zeroForumsLayout);
        ListView list = (ListView) activity.findViewById(IdResources.myForumsList);
        waitFor("My Forums", () -> empty.getVisibility() == View.VISIBLE || list.getCount() > 0);
        System.out.println("== " + activity.getSupportActionBar().getTitle() + " ==");
        if (empty.getVisibility() == View.VISIBLE) {
            System.out.println(((TextView) ((android.view.ViewGroup) empty).getChildAt(0)).getText());
        }
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println("- " + ((com.torlevio.forumreader.model.ReaderForum) list.getAdapter().getItem(i)).getName());
        }
    }
}
