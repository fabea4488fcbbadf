/*
 * Unchecked exception signalling that the server reported the session as logged out.
 */
package com.torlevio.a.a.session.retry;

public class SessionExpiredException extends RuntimeException {
	
    public SessionExpiredException( String message ) {
      super( message );
    }

}
