/*
 * Holds, with no setters, what one call through MsgSender needs: a code that picks the remote
 * handler and matches the reply, an optional payload bundle, and an optional listener.
 */
package com.zenvitec.buzzscreen.bridge;

import android.os.Bundle;

public class Request {

    private int code;
    private Bundle data;
    private OnResponseListener listener;

    public interface OnResponseListener {
        void onResponse(Bundle response);

        void onFail(FailReason reason);
    }

    public enum FailReason {
        SERVICE_NOT_CONNECTED, // The service cannot be connected
        TEMPORARILY_DISCONNECTED, // The service is bound but temporarily disconnected
        REQUEST_TIMEOUT,
        /**
         * Reported when the service sets bit 0 of the reply's arg1 for the code.
         */
        UNKNOWN_REQUEST,
        /**
         * Also used for missing ACKs, response decrypt errors and handshake timeouts in encrypted
         * sends.
         */
        NOT_ACCEPTABLE,
    }

    public Request(int code, Bundle data, OnResponseListener listener) {
        this.code = code;
        this.data = data;
        this.listener = listener;
    }

    public int getCode() {
        return code;
    }

    public Bundle getData() {
        return data;
    }

    public OnResponseListener getListener() {
        return listener;
    }
}
