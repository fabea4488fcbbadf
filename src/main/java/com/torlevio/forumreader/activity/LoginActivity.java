/*
 * Signs a user in to one forum. onLoginSubmit checks the fields, wraps a LoginRequest in a
 * ChainExecutor carrying the forum's stored session and hands it to a CommandDialog; the
 * CommandListener methods then react to the outcome. The forum name comes from the ForumName
 * intent extra on a fresh start, or from the saved bundle after recreation. It is used both to
 * look up the session and to save the new one. A successful login opens ForumActivity for that
 * forum and closes this screen, and failures are reported in messageView.
 */
package com.torlevio.forumreader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.torlevio.forum.SessionManager;
import com.torlevio.forum.api.ApiCall;
import com.torlevio.forum.api.ApiContext;
import com.torlevio.forum.api.LoginRequest;
import com.torlevio.a.a.chain.ChainExecutor;
import com.torlevio.forum.model.LoginResult;
import com.torlevio.forumreader.IdResources;
import com.torlevio.forumreader.LayoutResources;
import com.torlevio.forumreader.activity.fragments.CommandDialog;
import com.torlevio.forumreader.activity.fragments.CommandListener;
import com.torlevio.forumreader.util.UiUtils;
import com.torlevio.forumreader.view.MessageView;

public class LoginActivity extends ActionBarActivity implements CommandListener {
    EditText usernameField;
    
    EditText passwordField;
    
    Button loginButton;
    
    MessageView messageView;
    
    String forumName;
    
    private void restoreState(Bundle savedInstanceState) {
        this.forumName = savedInstanceState.getString("ForumName");
        
        // messageView must already be found, because its current visibility is the fallback when
        // the bundle lacks this key, which leaves the view unchanged.
        int msgViewVisibility = savedInstanceState.getInt("messageView.visibility",
                this.messageView.getVisibility());
        this.messageView.setVisibility(msgViewVisibility);
        
    }
    
    private void setUpViews(Bundle savedInstanceState) {
        this.usernameField = (EditText) this.findViewById(IdResources.loginUserName);
        this.passwordField = (EditText) this.findViewById(IdResources.loginUserPassword);
        this.loginButton = (Button) this.findViewById(IdResources.loginSubmit);
        this.messageView = (MessageView) this.findViewById(IdResources.messageView);
        
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
        else {
            this.forumName = this.getIntent().getStringExtra("ForumName");
        }
        
        this.getSupportActionBar().setTitle("SIGN IN");
    }
    
    @Override
    public void onCommandProgress(ApiCall call) {
        
    }
    
    @Override
    public void onCommandFailed(ApiCall call, Throwable t) {
        t.printStackTrace();
        this.messageView.showError("Error Signing in to the forum");
        
    }
    
    @Override
    public void onCommandResult(ApiCall call) {
        // Only a successful ChainExecutor is inspected, and its current step is cast to
        // LoginRequest. Any other call, or a failed one, goes to the else branch and shows the
        // call's error message.
        if (call instanceof ChainExecutor && call.isSuccessful()) {
            ChainExecutor chainCall = (ChainExecutor) call;
            LoginRequest currentRequest = (LoginRequest) chainCall.getCurrent();
            LoginResult result = currentRequest.getResult();
            // A call can succeed while the forum still rejects the credentials; that case shows
            // the forum's result text instead of opening the forum.
            if (result.isSuccess()) {
                SessionManager.saveSession(this.forumName, currentRequest);
                UiUtils.showLongToast(this, "login success. loading forum...");
                Intent intent = new Intent(getApplicationContext(), ForumActivity.class);
                // CLEAR_TOP removes any activities above an existing ForumActivity in the task,
                // and finish removes this screen, so going back does not return to the login form.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("ForumName", this.forumName);
                startActivity(intent);
                this.finish();
            }
            else if (!result.isSuccess()) {
                this.messageView.showError("login failed: " + result.getResultText());
            }
            
        }
        else {
            this.messageView.showError("Failed: " + call.getError().getMessage());
        }
        
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutResources.login);
        this.setUpViews(savedInstanceState);
    }
    
    public void onLoginSubmit(View v) {
        String username = this.usernameField.getText().toString().trim();
        // Both values are trimmed before the empty check, so a password of only spaces counts as
        // empty and surrounding spaces are never sent.
        if (username.length() == 0) {
            UiUtils.showLongToast(this, "Please enter username");
            this.usernameField.requestFocus();
            return;
        }
        
        String password = this.passwordField.getText().toString().trim();
        if (password.length() == 0) {
            UiUtils.showLongToast(this, "Please enter password");
            this.passwordField.requestFocus();
            return;
        }
        
        // Hides the error from any previous attempt before the new request starts.
        this.messageView.hide();
        LoginRequest req = new LoginRequest();
        req.setUsername(username);
        req.setPassword(password);
        
        ApiContext ctx = new ApiContext();
        req.setProtocolHandler(new LoginProtocolHandler(this));
        
        ChainExecutor chain = new ChainExecutor(ctx, req);
        // The chain gets a fresh ApiContext but reuses whatever session is stored under this
        // forum's name.
        chain.setSession(SessionManager.getSession(this.forumName));
        CommandDialog dialog = CommandDialog.newInstance(chain, "Loging In");
        dialog.showAndRun(getSupportFragmentManager(), "login_cmd");
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones restoreState reads.
        outState.putString("ForumName", this.forumName);
        outState.putInt("messageView.visibility", this.messageView.getVisibility());
        super.onSaveInstanceState(outState);
    }
}
