package com.rentelix.partners;

import com.rentelix.partners.exception.SOPException;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class Authentication {

    public static final char[] hexArray = "0123456789abcdef".toCharArray();

    /**
     * Returns HMAC hash of query string.
     * @param queryParams query param values.
     * @param secretKey secret key.
     * @return HMAC hash of query string.
     * @throws SOPException if no assorted encoder or algorism implementation.
     */
    public static String signParams(Map<String, String> queryParams, String secretKey) throws SOPException {
        // Sort by keys in ascending order for alphabetical order sort.
        TreeMap<String, String> sortedParams;
        // Sorting makes the signed text independent of the caller's map order, so both sides build
        // the same string.
        sortedParams = new TreeMap<>(queryParams);

        //Construct query string.
        StringBuilder sb;
        sb = new StringBuilder();
        for (Map.Entry<String, String> entry : sortedParams.entrySet()) {
            // Keys with the sop_ prefix are sent but not signed. For example, {time=5, app_id=a,
            // sop_x=1} signs "app_id=a&time=5".
            if (entry.getKey().startsWith("sop_")) {
                continue;
            }
            sb.append(entry.getKey());
            sb.append("=");
            // Values go in raw, not URL-encoded, unlike the query string that is actually sent.
            sb.append(entry.getValue());
            sb.append("&");
        }
        // Removes the trailing '&'. At least one non-sop_ key is required; otherwise the builder
        // is empty and this throws.
        sb.deleteCharAt(sb.length() - 1);

        //Creating HMAC
        return hmacSha256(sb.toString(), secretKey);
    }

    /**
     * Returns HMAC hash of the parameter.
     * @param param target string.
     * @param secretKey secret key
     * @return HMAC hash of the parameter with secretKey.
     * @throws SOPException if no assorted encoder or algorism implementation.
     */
    public static String hmacSha256(String param, String secretKey) throws SOPException {
        try {
            Mac mac;
            mac = Mac.getInstance("HmacSHA256");
            SecretKeySpec secretKeySpec;
            // Key and message are both encoded as UTF-8, so non-ASCII text always yields the same
            // bytes.
            secretKeySpec = new SecretKeySpec(secretKey.getBytes("UTF-8"), "HmacSHA256");
            mac.init(secretKeySpec);
            // SHA-256 output is 32 bytes, so the result is 64 lowercase hex characters.
            return toHex(mac.doFinal(param.getBytes("UTF-8")));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException | InvalidKeyException e) {
            throw new SOPException(e, "Can't create HmaxSHA256");
        }
    }

    /**
     * Returns hexadecimal string of a byte array.
     * @param bytes byte array.
     * @return hexadecimal string of a byte array.
     */
    public static String toHex(byte[] bytes)  {
        char[] hexChars;
        hexChars = new char[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ ) {
            // Masking undoes sign extension: byte -1 becomes 255 and gives "ff" rather than a
            // negative index.
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
	}

}
