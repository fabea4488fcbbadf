/*
 * Runs between two chained API calls, reading the forum's capabilities from the finished context
 * call and setting the password encoding on the login request that follows.
 */
package com.torlevio.forumreader.activity;

import com.torlevio.forum.model.Capabilities;
import com.torlevio.forum.api.ApiCall;
import com.torlevio.forum.api.ApiContext;
import com.torlevio.forum.api.LoginRequest;
import com.torlevio.forum.api.PasswordEncoding;
import com.torlevio.a.a.chain.StepListener;

class LoginProtocolHandler extends StepListener {
  final LoginActivity activity;

  LoginProtocolHandler(LoginActivity activity) {
    this.activity = activity;
  }

  // Picks the password encoding the forum supports, preferring MD5 over SHA1.
  @Override public void onStep(ApiCall previousCall, ApiCall nextCall) {
    // The casts require the previous call to be an ApiContext and the next to be a LoginRequest;
    // other call types throw ClassCastException.
    Capabilities capabilities = ((ApiContext) previousCall).getResult();
    LoginRequest request = (LoginRequest) nextCall;
    if (capabilities.supportsMd5()) {
      request.setPasswordEncoding(PasswordEncoding.MD5);
    } else if (capabilities.supportsSha1()) {
      request.setPasswordEncoding(PasswordEncoding.SHA1);
    }
  }
}
