package com.lorlezo.mobile.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Generic {

    /**
     * Signature of one API request: HMAC-SHA256 with the app secret over the seven parts joined by
     * "\n" (nonce, timestamp, method, url, payload, access token), as lowercase hex.
     */
    public static String generateSignature(String nonce, String timestamp, String method, String url,
                                           String payload, String accessToken, String appSecret) {
        String message = nonce + "\n" + timestamp + "\n" + method + "\n" + url + "\n" + payload + "\n" + accessToken;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(appSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(message.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
