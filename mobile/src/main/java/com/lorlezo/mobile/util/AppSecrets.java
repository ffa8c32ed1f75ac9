/*
 * Maps app identifiers to secret strings and returns the one for a given id.
 */
package com.lorlezo.mobile.util;

import com.lorlezo.mobile.exception.NoAppSecretException;

import java.util.HashMap;

public class AppSecrets {

    public static final HashMap<String, String> secrets = new HashMap<String, String>() {{
        put("57", "<APP_SECRET_57>");
        put("166", "<APP_SECRET_166>");
        put("167", "<APP_SECRET_167>");
    }};

    public static String getSecret(String appMid) throws NoAppSecretException {
        if (secrets.containsKey(appMid))
            return secrets.get(appMid);
        // An id that is not in the map raises NoAppSecretException naming the id, instead of
        // returning null.
        throw new NoAppSecretException(String.format("AppMid: %s is not defined", appMid));
    }
}
