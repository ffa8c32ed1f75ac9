package com.lorlezo.mobile.api.res;

public class PanelnowSignup extends Base {
  public Data data;
  
  public Data getData() {
    return data;
  }
  
  public static class Data {
    public String accessToken;
    public String expiresAt;
    
    public String getAccessToken() {
      return accessToken;
    }
  
    public String getExpiresAt() {
      return expiresAt;
    }
    
    /**
     * currentTime must be in milliseconds. For example, expiresAt "1000" with currentTime 999500
     * gives 500. A negative result means the token has expired. A non-numeric expiresAt throws
     * NumberFormatException.
     */
    public long getRemainingMillisForExpiration(long currentTime) {
      // This time is in seconds
      long expirationTime = Long.parseLong(expiresAt);
    
      // Calculate the remaining time until expiration and convert it to milliseconds
      return expirationTime * 1000 - currentTime;
    }
  }
}
