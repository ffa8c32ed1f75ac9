package com.lorlezo.mobile.api.res;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Common part of every panel site API response: the "meta" object with the status code, the
 * error type the app branches on, and the field errors ({"login_id": ["is taken"]}).
 */
public class Base implements Serializable {
    public Meta meta;

    public Meta getMeta() {
        return meta;
    }

    public static class Meta implements Serializable {
        public static final String NO_USER_AGREEMENT = "no_user_agreement";
        public static final String UPDATE_REQUIRED = "update_required";
        public static final String REAUTHENTICATION_REQUIRED = "reauthentication_required";
        public static final String SESSION_EXPIRED = "session_expired";

        public int code;
        public String message;
        public String errorType;
        public Map<String, List<String>> errors;

        public boolean is200() {
            return code == 200;
        }

        public boolean is400() {
            return code == 400;
        }

        public boolean is403() {
            return code == 403;
        }

        public boolean is404() {
            return code == 404;
        }

        public boolean isNoUserAgreemnt() {
            return NO_USER_AGREEMENT.equals(errorType);
        }

        public boolean isUpdateRequired() {
            return UPDATE_REQUIRED.equals(errorType);
        }

        public boolean isReauthenticationRequired() {
            return REAUTHENTICATION_REQUIRED.equals(errorType);
        }

        public boolean isSessionExpired() {
            return SESSION_EXPIRED.equals(errorType);
        }

        public Map<String, List<String>> getErrors() {
            return errors;
        }

        /**
         * Every field error as a "field: message" line, in the order the server sent them.
         */
        public String getAllErros() {
            StringBuilder all = new StringBuilder();
            if (errors != null) {
                for (Map.Entry<String, List<String>> entry : errors.entrySet()) {
                    for (String value : entry.getValue()) {
                        all.append(entry.getKey()).append(": ").append(value).append('\n');
                    }
                }
            }
            return all.toString().trim();
        }
    }
}
