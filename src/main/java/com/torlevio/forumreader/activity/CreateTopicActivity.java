/*
 * Lets the user write a new topic for one subforum and send it through a CommandDialog. The forum
 * name and subforum id arrive as intent extras, are saved in the instance state and are restored
 * from it on recreation. submitTopic checks both fields, builds a CreateTopicRequest with that
 * forum's session and hands it to the dialog; the outcome arrives in the CommandListener methods.
 * On success the activity returns RESULT_OK and closes. On any failure the error appears in
 * messageView and the typed text stays.
 */
package com.torlevio.forumreader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.torlevio.forum.SessionManager;
import com.torlevio.forum.api.ApiCall;
import com.torlevio.forum.api.CreateTopicRequest;
import com.torlevio.forum.model.ApiResponse;
import com.torlevio.forumreader.IdResources;
import com.torlevio.forumreader.LayoutResources;
import com.torlevio.forumreader.MenuIds;
import com.torlevio.forumreader.activity.fragments.CommandDialog;
import com.torlevio.forumreader.activity.fragments.CommandListener;
import com.torlevio.forumreader.util.BbCodeEditor;
import com.torlevio.forumreader.util.StringUtils;
import com.torlevio.forumreader.util.UiUtils;
import com.torlevio.forumreader.view.MessageView;

public class CreateTopicActivity extends ActionBarActivity implements CommandListener {
    EditText topicSubjectView, topicBodyView;
    MessageView messageView;
    String forumName, subForumId;

    /**
     * Reads the same keys that onSaveInstanceState writes.
     */
    private void restoreState(Bundle savedInstanceState) {
        forumName = savedInstanceState.getString("ForumName");
        subForumId = savedInstanceState.getString("SubForumId");
    }

    private void submitTopic() {
        // Clears any error left over from an earlier attempt before checking again.
        messageView.hide();

        // Trimming means a subject of only spaces counts as empty and is rejected.
        String topicSubject = topicSubjectView.getText().toString().trim();

        if (topicSubject.length() == 0) {
            UiUtils.showLongToast(this, "Topic Subject is empty");
            topicSubjectView.requestFocus();
            return;
        }

        String topicContent = topicBodyView.getText().toString().trim();

        if (topicContent.length() == 0) {
            UiUtils.showLongToast(this, "Topic Content is empty");
            topicBodyView.requestFocus();
            return;
        }

        CreateTopicRequest request = new CreateTopicRequest();
        request.setSubForumId(subForumId);
        request.setSubject(topicSubject);
        // The signature is added only after the empty check, so a blank body is still rejected.
        request.setBody(StringUtils.appendSignature(topicContent));
        request.setSession(SessionManager.getSession(forumName));
        CommandDialog commandDialog = CommandDialog.newInstance(request, "Creating Topic");
        // Not cancelable, so back press or an outside touch cannot dismiss the dialog while the
        // request runs.
        commandDialog.setCancelable(false);
        commandDialog.showAndRun(getSupportFragmentManager(), "create_topic");
    }

    @Override
    public void onCommandResult(ApiCall apiCall) {
        // Results of other call types are ignored.
        if (apiCall instanceof CreateTopicRequest) {
            CreateTopicRequest request = (CreateTopicRequest) apiCall;

            // There are two levels of failure. An unsuccessful request carries a Throwable from
            // getError. A successful request can still hold an ApiResponse whose isSuccess is
            // false, and that case is reported with its result text below.
            if (!request.isSuccessful()) {
                messageView.showError("Error creating topic - " +
                        request.getError().getLocalizedMessage());
                return;
            }

            ApiResponse response = request.getResult();

            if (response.isSuccess()) {
                UiUtils.showShortToast(this, "new topic created");
                // The result intent carries no extras, so the caller learns only RESULT_OK.
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            } else {
                messageView.showError("Error creating topic: " + response.getResultText());
            }
        }
    }

    @Override
    public void onCommandFailed(ApiCall apiCall, Throwable error) {
        error.printStackTrace();
        messageView.showError("Error creating topic - " + error.getLocalizedMessage());
    }

    @Override
    public void onCommandProgress(ApiCall apiCall) {
        // Only informs the user; this method sends nothing further.
        UiUtils.showLongToast(this, "Request already sent to server");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Id 1 is the single item added in onCreateContextMenu. Selecting it is consumed with
            // no further action.
            case 1:
                return true;

            default:
                return super.onContextItemSelected(item);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.create_topic);

        topicSubjectView = (EditText) findViewById(IdResources.newTopicTitle);
        topicBodyView = (EditText) findViewById(IdResources.newTopicBody);
        messageView = (MessageView) findViewById(IdResources.messageView);

        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            Intent callerIntent = getIntent();
            forumName = callerIntent.getStringExtra("ForumName");
            subForumId = callerIntent.getStringExtra("SubForumId");
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.add(Menu.NONE, 1, Menu.NONE, "F");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.create_topic_actionbar_menu, menu);
        // Bb code items are added after the activity's own menu. handleMenuItem later applies them
        // to the body field.
        BbCodeEditor.inflateMenu(this, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The activity's own items are checked first. Anything else goes to BbCodeEditor along
        // with topicBodyView, and super runs only if that call returns false.
        if (itemId == IdResources.actionTopicSend) {
            submitTopic();
            return true;
        } else if (itemId == IdResources.actionClearAll) {
            topicSubjectView.setText("");
            topicBodyView.setText("");
            return true;
        } else if (BbCodeEditor.handleMenuItem(this, item, topicBodyView)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only these two values are saved here. restoreState reads them back after recreation.
        outState.putString("ForumName", forumName);
        outState.putString("SubForumId", subForumId);
        super.onSaveInstanceState(outState);
    }

    /**
     * Public with a View parameter, the signature Android needs for a layout click handler. It
     * takes the same path as the send menu item.
     */
    public void onTopicSubmit(View view) {
        submitTopic();
    }
}
