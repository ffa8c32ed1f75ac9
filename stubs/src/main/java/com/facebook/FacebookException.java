package com.facebook;

/**
 * Stand-in for the Facebook SDK's error (Facebook sign-in is a service that isn't rebuilt here;
 * see LoginManager).
 */
public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
