/*
 * Answers cross-process requests that arrive as Messages. The request code in what selects a
 * registered Responder, which turns the request Bundle into a reply Bundle. The reply goes back to
 * replyTo with the same what, and bit 0 of arg1 is set when no responder exists for that code.
 */
package com.zenvitec.buzzscreen.bridge;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

public class MsgRequestHandler extends Handler {
    public final static String TAG = "MsgRequestHandler";

    /**
     * Static and shared by every handler; keys are boxed request codes, and registering a code
     * again replaces the earlier responder.
     */
    public final static Map responders = new HashMap();

    public static class NoResponderException extends Exception {
        public NoResponderException(String message) {
            super(message);
        }
    }

    public interface Responder {
        public Bundle respond(Bundle request);
    }

    public static void addResponder(int code, Responder responder) {
        responders.put(code, responder);
    }

    public static Bundle handleData(int code, Bundle data) throws NoResponderException {

        Responder responder = (Responder) responders.get(code);

        if (responder == null) {
            throw new NoResponderException(
                    "There is no listener accepts this request code: " + code);
        }

        Bundle response = responder.respond(data);

        // A responder can report "no listener" itself by setting this flag in its reply, which is
        // treated the same as no responder at all. For example, if code 5 returns a bundle with
        // the flag set to true, the exception is thrown and no data is returned.
        if (response != null && response.getBoolean("KEY_LISTENER_NOT_FOUND_EXCEPTION_DETECTED", false)) {
            throw new NoResponderException("There is no listener accepts this request code: "
                    + code);
        }

        return response;
    }

    @Override
    public void handleMessage(Message msg) {
        LogHelper.d(MsgRequestHandler.TAG, "handleMessage");
        Message response = Message.obtain(null, msg.what);
        Bundle data = null;

        try {
            data = MsgRequestHandler.handleData(msg.what, msg.getData());
        } catch (MsgRequestHandler.NoResponderException e) {
            // flags the reply as having no responder for this code
            response.arg1 |= 1;
        }

        response.setData(data);

        try {
            msg.replyTo.send(response);
        } catch (RemoteException e) {
            LogHelper.e(MsgRequestHandler.TAG, "RemoteException");
            e.printStackTrace();
        }
    }
}
