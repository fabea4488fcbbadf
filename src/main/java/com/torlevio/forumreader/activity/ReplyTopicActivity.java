/*
 * Lets the user write a reply to a topic and post it to the server. The forum name, sub-forum id,
 * topic id, subject and any quoted text come from the starting intent on first creation, and all
 * of them except the quote are saved and restored across recreation. Sending trims the body,
 * rejects an empty one, appends a signature and runs a ReplyCommand in a CommandDialog. The result
 * comes back through the CommandListener callbacks: success sets RESULT_OK and closes the screen,
 * and any failure is shown in the message view.
 */
package com.torlevio.forumreader.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.torlevio.forum.SessionManager;
import com.torlevio.forum.api.ApiCall;
import com.torlevio.forum.api.ReplyCommand;
import com.torlevio.forum.model.ActionResult;
import com.torlevio.forumreader.activity.fragments.CommandDialog;
import com.torlevio.forumreader.activity.fragments.CommandListener;
import com.torlevio.forumreader.IdResources;
import com.torlevio.forumreader.util.BbCodeEditor;
import com.torlevio.forumreader.util.StringUtils;
import com.torlevio.forumreader.util.UiUtils;
import com.torlevio.forumreader.LayoutResources;
import com.torlevio.forumreader.MenuIds;
import com.torlevio.forumreader.view.MessageView;

public class ReplyTopicActivity extends ActionBarActivity implements CommandListener
{
   EditText bodyEditText;
   MessageView messageView;
   String forumName;
   String subForumId;
   String topicId;
   /**
    * Null when no subject was passed, and then it is sent that way.
    */
   String postSubject;

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setContentView(LayoutResources.reply_topic);

      // inject views
      bodyEditText = (EditText) findViewById(IdResources.replyTopicBody);
      messageView = (MessageView) findViewById(IdResources.messageView);

      // restore state if necessary
      if (savedInstanceState != null)
         restoreState(savedInstanceState);
      else {
         // get forum name from starting intent
         Intent intent = getIntent();
         forumName = intent.getStringExtra("ForumName");
         subForumId = intent.getStringExtra("SubForumId");
         topicId = intent.getStringExtra("TopicId");

         String quote = intent.getStringExtra("PostContent");
         // The quote is put in only on first creation, so recreating the activity does not add it
         // to the text again. The cursor is placed after the quote so that typing continues below
         // it.
         if (quote != null && quote.length() > 0) {
            bodyEditText.setText(quote);
            bodyEditText.setSelection(quote.length());
         }
         postSubject = intent.getStringExtra("PostSubject");
      }
   }

   @Override
   protected void onSaveInstanceState(Bundle savedInstanceState)
   {
      savedInstanceState.putString("ForumName", forumName);
      savedInstanceState.putString("SubForumId", subForumId);
      savedInstanceState.putString("TopicId", topicId);
      savedInstanceState.putString("PostSubject", postSubject);
      super.onSaveInstanceState(savedInstanceState);
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu)
   {
      getMenuInflater().inflate(MenuIds.reply_topic_actionbar_menu, menu);
      // Adds the BbCodeEditor items after this screen's own items; the same helper handles their
      // selection in onOptionsItemSelected.
      BbCodeEditor.inflateMenu(this, menu);
      return super.onCreateOptionsMenu(menu);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item)
   {
      boolean handled = true;
      int itemId = item.getItemId();
      if (itemId == IdResources.actionTopicSend) {
         sendReply();
      }
      else if (itemId == IdResources.actionClearAll) {
         bodyEditText.setText("");
      } else if (!BbCodeEditor.handleMenuItem(this, item, bodyEditText))
         handled = super.onOptionsItemSelected(item);
      return handled;
   }

   /**
    * Sends the reply to the server
    */
   private void sendReply()
   {
      // hide the error msg box
      messageView.hide();

      // create a reply object to post to server
      String body = bodyEditText.getText().toString().trim();
      // A body of only whitespace counts as empty; no command is sent and focus returns to the
      // editor.
      if (body.length() == 0) {
         UiUtils.showLongToast(this, "Reply content is empty");
         bodyEditText.requestFocus();
      }
      else {
         ReplyCommand cmd = new ReplyCommand();
         cmd.setForumId(subForumId);
         cmd.setTopicId(topicId);
         // add footer
         cmd.setBody(StringUtils.appendSignature(body));
         cmd.setSubject(postSubject);
         cmd.setSession(SessionManager.getSession(forumName));

         // create reply dialog and start its task
         CommandDialog.newInstance(cmd, "Sending").showAndRun(getSupportFragmentManager(), "reply_topic");
      }
   }

   /**
    * Restore the state of the activity from this savedInstanceState
    */
   private void restoreState(Bundle savedInstanceState)
   {
      forumName = savedInstanceState.getString("ForumName");
      subForumId = savedInstanceState.getString("SubForumId");
      topicId = savedInstanceState.getString("TopicId");
      postSubject = savedInstanceState.getString("PostSubject");
   }

   @Override
   public void onCommandProgress(ApiCall cmd)
   {
      // Shown when a command is still running, telling the user the request has already gone out.
      UiUtils.showLongToast(this, "Request already sent to server");
   }

   @Override
   public void onCommandResult(ApiCall cmd)
   {
      if (cmd instanceof ReplyCommand) {
         ReplyCommand reply = (ReplyCommand) cmd;
         // Two kinds of failure are told apart here: the call itself failed, or the server
         // answered with an unsuccessful result.
         if (!reply.isSuccessful()) {
            messageView.showError("Error replying to topic - " + reply.getError().getLocalizedMessage());
         }
         else {
            ActionResult result = reply.getResult();
            if (result.isSuccess()) {
               UiUtils.showShortToast(this, "reply posted successfully");
               // Signals the screen that started this one that a reply was posted.
               setResult(Activity.RESULT_OK);
               finish();
            }
            else
               messageView.showError("Error replying to topic: " + result.getResultText());
         }
      }
   }

   @Override
   public void onCommandFailed(ApiCall cmd, Throwable ex)
   {
      ex.printStackTrace();
      messageView.showError("Error replying to topic - " + ex.getLocalizedMessage());
   }

   /**
    * Called when the reply button is pressed
    */
   public void onReplySubmit(View button)
   {
      // Button handler set from the layout; it does the same as the send menu item.
      sendReply();
   }
}
