/*
 * Holds a sign-up validation result: an integer success flag and, for the login id and the
 * password, lists of checks. Each check carries an id, a label, a pass status and a message.
 */
package com.lorlezo.mobile.api.res;

import java.util.List;

public class SignUpCheck extends Base {
    public Data data;
    public int is_success;

    public Data getData() {
        return data;
    }

    public int getIsSuccess() {
        return is_success;
    }

    public static class Data {
        public List<Check> login_id;
        public List<Check> password;

        public List<Check> getLoginId() {
            return login_id;
        }

        public List<Check> getPassword() {
            return password;
        }
    }

    /**
     * One validation rule result. status is a primitive boolean, so it reads false unless set.
     */
    public static class Check {
        public int id;
        public String label;
        public boolean status;
        public String message;

        public int getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }

        public String getMessage() {
            return message;
        }

        public boolean getStatus() {
            return status;
        }
    }
}
