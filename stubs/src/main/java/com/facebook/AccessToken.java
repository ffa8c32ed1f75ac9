package com.facebook;

/**
 * Stand-in for the Facebook SDK's access token (see LoginManager): the token string and the
 * Facebook user it stands for.
 */
public class AccessToken {
    public final String token;
    public final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
