/*
 * Sends Request objects to a MessengerService in the target package over a bound Messenger, and
 * routes each reply back to its request's listener by request code. sendRequest puts a request
 * into pendingRequests and binds if needed. Once connected it sends every pending request and arms
 * a shared five-second timeout that fails whatever is left. Replies reach ResponseHandler, which
 * delivers them and unbinds when the map is empty. Encrypted sends go through the static
 * EncryptionManager. It wraps payloads in handshake or encrypted bundles under code 500, buffers
 * them until a session key exists, and answers the peer's side of that exchange through a code-500
 * responder.
 */
package com.zenvitec.buzzscreen.bridge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Pair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import crypto.ByteString;
import crypto.PackageCompat;

public class MsgSender {
    private static final String TAG = MsgSender.class.getSimpleName();

    private final Context context;
    private final String packageName;
    /**
     * Keyed by request code, so a second request with the same code replaces the first and only
     * the newer listener gets the reply.
     */
    private final Map pendingRequests = new HashMap();
    private final Object lock = new Object();
    /**
     * Set as replyTo on every outgoing message, so the service's answers arrive at
     * ResponseHandler.
     */
    private final Messenger replyMessenger = new Messenger(new ResponseHandler());
    /**
     * Main-thread handler used only for the request timeout; removeCallbacksAndMessages(null) on
     * it cancels that timeout.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Static, so all instances share it; it is created once, by the first constructor that finds
     * the library integrated, and as an inner-class instance it keeps sending through that first
     * MsgSender.
     */
    private static EncryptionManager cryptoManager;

    /**
     * Null until onServiceConnected and again after a disconnect, while bound can still be true.
     */
    private Messenger messenger;
    private boolean bound;
    private ServiceConnection connection;

    public interface ConnectCallback {
        void onConnected();

        void onFail(Request.FailReason reason);
    }

    private class ResponseHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            LogHelper.d(TAG, "handleMessage");
            // The service echoes the request code in what; a reply for a code that is no longer
            // pending (already answered or timed out) is dropped.
            int requestCode = msg.what;
            Request request = (Request) pendingRequests.get(requestCode);
            if (request != null) {
                // Bit 0 of arg1 marks a code the service did not handle; the request is failed and
                // removed just as a normal reply would remove it.
                if ((msg.arg1 & 1) != 0) {
                    notifyFailure(request, Request.FailReason.UNKNOWN_REQUEST);
                } else {
                    handleResponse(request, msg.getData());
                }
            }
            // Unbinds only after the last pending request is settled; with two outstanding, the
            // first reply keeps the connection open.
            if (pendingRequests.isEmpty()) {
                unbindService();
            }
        }
    }

    private void startTimeout(int timeout) {
        // Clears any earlier timeout, so each new request restarts one shared 5000 ms window for
        // all pending requests instead of each having its own.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Unbinding first also clears bound, so the next sendRequest starts a fresh bind.
                if (bound) unbindService();
                synchronized (lock) {
                    // iterate over a copy, failing a request removes it from the map
                    for (Map.Entry entry : new ArrayList<Map.Entry>((Set<Map.Entry>) pendingRequests.entrySet())) {
                        Request request = (Request) entry.getValue();
                        notifyFailure(request, Request.FailReason.REQUEST_TIMEOUT);
                    }
                }
            }
        }, timeout);
    }

    /**
     * Binds to MessengerService in the target package. The callback gets onConnected once the
     * Messenger exists, or onFail with SERVICE_NOT_CONNECTED if the bind is refused or throws
     * SecurityException.
     */
    private void bindService(final ConnectCallback callback) {
        LogHelper.d(TAG, "bindService");
        connection = new ServiceConnection() {
            public void onServiceConnected(ComponentName className, IBinder service) {
                LogHelper.d(TAG, "onServiceConnected");
                messenger = new Messenger(service);
                if (callback != null) callback.onConnected();
            }

            public void onServiceDisconnected(ComponentName className) {
                LogHelper.d(TAG, "onServiceDisconnected");
                messenger = null;
            }
        };

        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, MessengerService.class.getName()));
        try {
            // From API 34 the bind also passes BIND_ALLOW_ACTIVITY_STARTS, which lets the bound
            // service start activities while this binding is held.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE | Context.BIND_ALLOW_ACTIVITY_STARTS);
            } else {
                bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            }

            if (!bound) {
                if (callback != null)
                    callback.onFail(Request.FailReason.SERVICE_NOT_CONNECTED);
                // The connection is released even when bindService returned false, which also
                // resets bound and cancels the timeout.
                unbindService();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
            if (callback != null)
                callback.onFail(Request.FailReason.SERVICE_NOT_CONNECTED);
            unbindService();
        }
    }

    /**
     * Registers the request, then sends it at once, fails it, or binds first; in every case the
     * shared timeout restarts at 5000 ms.
     */
    void sendRequest(final Request request) {
        LogHelper.d(TAG, "sendRequest");
        synchronized (lock) {
            pendingRequests.put(request.getCode(), request);
        }
        // bound with a null messenger covers a disconnect and also the gap between bindService and
        // onServiceConnected, so a second send in that gap fails with TEMPORARILY_DISCONNECTED.
        if (bound) {
            if (messenger != null) {
                sendAllRequests();
            } else {
                notifyFailure(request, Request.FailReason.TEMPORARILY_DISCONNECTED);
            }
        } else {
            bindService(new ConnectCallback() {
                @Override
                public void onConnected() {
                    // Sends the whole pending map, not only this request.
                    sendAllRequests();
                }

                @Override
                public void onFail(Request.FailReason reason) {
                    notifyFailure(request, reason);
                }
            });
        }
        startTimeout(5000);
    }

    /**
     * Called from ResponseHandler; it gives the reply bundle to the listener, if there is one, and
     * then removes the request by code.
     */
    void handleResponse(Request request, Bundle data) {
        if (request.getListener() != null) {
            request.getListener().onResponse(data);
        }
        synchronized (lock) {
            pendingRequests.remove(request.getCode());
        }
    }

    /**
     * Shared failure path for bind failures, send errors, rejected codes and timeouts; it calls
     * onFail and removes the request by code.
     */
    void notifyFailure(Request request, Request.FailReason reason) {
        if (request.getListener() != null) {
            request.getListener().onFail(reason);
        }
        synchronized (lock) {
            pendingRequests.remove(request.getCode());
        }
    }

    private void sendMessage(Request request) throws RemoteException {
        // The code travels in what so the reply can be matched back to pendingRequests.
        Message msg = Message.obtain(null, request.getCode());
        if (request.getData() != null) msg.setData(request.getData());
        msg.replyTo = replyMessenger;
        messenger.send(msg);
    }

    /**
     * Sends under the lock so the map cannot change mid-loop. A RemoteException fails only that
     * request, and sent requests stay pending until a reply or the timeout removes them.
     */
    private void sendAllRequests() {
        synchronized (lock) {
            // iterate over a copy, failing a request removes it from the map
            for (Map.Entry entry : new ArrayList<Map.Entry>((Set<Map.Entry>) pendingRequests.entrySet())) {
                Request request = (Request) entry.getValue();
                try {
                    sendMessage(request);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    notifyFailure(request, Request.FailReason.SERVICE_NOT_CONNECTED);
                }
            }
        }
        // The map is empty here only if every send failed, so the connection is released at once.
        if (pendingRequests.isEmpty()) {
            unbindService();
        }
    }

    private void initCryptoManager() {
        LogHelper.d(TAG, "initCryptoManager");
        // Makes repeated construction harmless: only the first integrated instance creates the
        // manager.
        if (cryptoManager != null) return; // already done

        cryptoManager = new EncryptionManager();
    }

    /**
     * Can be called repeatedly: connection is nulled after the first unbind, and an
     * IllegalArgumentException from an unregistered connection is only logged. It also cancels the
     * pending timeout.
     */
    private void unbindService() {
        LogHelper.d(TAG, "unBindService");
        if (connection != null) {
            try {
                context.unbindService(connection);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            connection = null;
        }
        bound = false;
        handler.removeCallbacksAndMessages(null);
    }

    public MsgSender(Context context, String package_name) {
        // Keeps the application context, so the binding is not tied to the caller's component.
        this.context = context.getApplicationContext();
        this.packageName = package_name;

        try {
            // Any Throwable from the integration check or from crypto setup is logged, and
            // encryption is left off.
            if (CryptoContext.isLibraryIntegrated()) {
                initCryptoManager();
            }
        } catch (Throwable e) {
            LogHelper.d(TAG, "not integrated : CryptoLibrary" + e);
        }
    }

    public static void init(Context context, String package_name) {
        LogHelper.setPackageName(context.getPackageName());
        // The new instance is not kept; what lasts is the log package name and, the first time,
        // the static crypto manager tied to this instance.
        new MsgSender(context, package_name);
    }

    static EncryptionManager getCryptoManager() {
        return cryptoManager;
    }

    /**
     * On API 33 and later it uses the typed getter; earlier releases read the raw value and return
     * null when it is missing or of another class, so callers only check for null.
     */
    private static <T extends Serializable> T readSerializable(Bundle bundle, String key, Class<T> clazz) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return bundle.getSerializable(key, clazz);
        }
        Serializable value = bundle.getSerializable(key);
        return clazz.isInstance(value) ? clazz.cast(value) : null;
    }


    public void send(Request request) {
        send(request, false);
    }

    public void send(Request request, boolean withEncrypt) {
        LogHelper.d(TAG, "send");
        // Falls back to the plain path when encryption is not asked for, the target package does
        // not support it, or no crypto manager exists.
        if (withEncrypt && PackageCompat.supportsEncryption(context, packageName) && cryptoManager != null) {
            this.cryptoManager.sendEncrypted(request);
        } else {
            sendRequest(request);
        }
    }

    /**
     * Carries requests over an encrypted session. encryptedRequests holds requests by code until
     * they are acknowledged or failed, including those buffered with sequence -1 while there is no
     * session key. Handshakes and encrypted payloads both travel as plain code-500 requests
     * through the outer sendRequest.
     */
    class EncryptionManager {
        private final Map encryptedRequests = new HashMap();
        private final Object requestLock = new Object();
        /**
         * Separate from the outer handler, so the handshake timeout and the request timeout cancel
         * independently.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());

        private EncryptionManager() {
            // Answers the peer's incoming code-500 calls; one bundle may carry both a handshake
            // and an encrypted payload, and the reply holds the answer to each.
            MsgRequestHandler.addResponder(500,
                    new MsgRequestHandler.Responder() {
                        @Override
                        public Bundle respond(Bundle bundle) {
                            // Any incoming call from the peer cancels a pending handshake timeout.
                            handler.removeCallbacksAndMessages(null);
                            Bundle responseBundle = new Bundle();
                            Serializable responseSerializable;

                            Serializable handshakeSerializable = readSerializable(bundle, "HANDSHAKE_BUNDLE", HandshakeBundle.class);
                            if (handshakeSerializable != null) {
                                HandshakeBundle handshakeBundle = (HandshakeBundle) handshakeSerializable;
                                HandshakeBundle responseHandshakeBundle = getCryptoManager().handleHandshake(handshakeBundle);
                                responseSerializable = responseHandshakeBundle;

                                if (responseSerializable != null) {
                                    responseBundle.putSerializable("HANDSHAKE_BUNDLE", (HandshakeBundle) responseSerializable);
                                }
                            }

                            Serializable encryptedSerializable = readSerializable(bundle, "ENCRYPTED_BUNDLE", EncryptedBundle.class);
                            if (encryptedSerializable != null) {
                                try {
                                    Pair<EncryptedAckBundle, EncryptedBundle> response =
                                            getCryptoManager().handleEncryptedBundle((EncryptedBundle) encryptedSerializable);
                                    if (response.first != null) {
                                        responseSerializable = response.first;
                                        responseBundle.putSerializable("ENCRYPTED_ACK_BUNDLE", (EncryptedAckBundle) responseSerializable);
                                    }
                                    if (response.second != null) {
                                        responseSerializable = response.second;
                                        responseBundle.putSerializable("ENCRYPTED_BUNDLE", (EncryptedBundle) responseSerializable);
                                    }
                                } catch (MsgRequestHandler.NoResponderException e) {
                                    // Set instead of an ACK when no responder handles the
                                    // decrypted code, so the peer can tell this apart from a
                                    // decryption failure.
                                    responseBundle.putBoolean("KEY_LISTENER_NOT_FOUND_EXCEPTION_DETECTED", true);
                                }
                            }
                            return responseBundle;
                        }
                    });
        }

        /**
         * Called when any encrypted bundle is received.
         * Finds a request handler and fulfills the request by creating an ACK bundle and an encrypted
         * response bundle and pass the responding bundles to the caller.
         *
         * @param encryptedBundle to be decrypted.
         * @return a pair of Acknowledgement bundle and encrypted response bundle.
         */
        Pair handleEncryptedBundle(
                EncryptedBundle encryptedBundle
        ) throws MsgRequestHandler.NoResponderException {
            LogHelper.d(TAG, "onReceivedEncrypted");
            EncryptedBundle encryptedResponse = null;
            EncryptedAckBundle encryptedAckBundle;
            int epochOffset = CryptoContext.getInstance().getEpochOffset(encryptedBundle);
            // A nonzero epoch offset means nothing is decrypted and a failed ACK with no response
            // goes back. A positive offset also calls resetAndRekey with offset + 1 (3 for an
            // offset of 2) and sends a handshake straight away.
            if (epochOffset != 0) {
                LogHelper.d(TAG, "onReceivedEncrypted: failed to decrypt: "
                        + "different handshake version");
                if (epochOffset > 0) {
                    CryptoContext.getInstance().resetAndRekey(epochOffset + 1);
                    sendHandshake();
                }
                EncryptedAckBundle failedAckBundle = new EncryptedAckBundle(
                        CryptoContext.getInstance().getEpoch(),
                        encryptedBundle.getSequenceNumber(),
                        true);
                return new Pair(failedAckBundle, encryptedResponse);
            }

            try {
                // The decrypted pair gives the request code and payload; MsgRequestHandler runs
                // the responder for that code, and its result is encrypted as the response.
                Pair decryptedPair = CryptoContext.getInstance().decryptIntAndBundle(encryptedBundle);
                Bundle bundle = MsgRequestHandler.handleData(
                        (Integer) decryptedPair.first, (Bundle) decryptedPair.second);
                encryptedResponse = CryptoContext.getInstance().encryptBundleNoPrefix(bundle);

                encryptedAckBundle = new EncryptedAckBundle(
                        CryptoContext.getInstance().getEpoch(),
                        encryptedBundle.getSequenceNumber(),
                        false);
                LogHelper.d(TAG, "onReceivedEncrypted: successfully decrypted");
            } catch (CryptoContext.DecryptException e) {
                LogHelper.e(TAG, e.getLocalizedMessage());
                // Rekeys only when no handshake is in progress, so repeated failures during one
                // handshake don't start more; the handshake is posted, so it goes out after this
                // reply is returned.
                if (!CryptoContext.getInstance().isAwaitingHandshake()) {
                    CryptoContext.getInstance().rekey();
                    scheduleHandshake();
                }
                encryptedAckBundle = new EncryptedAckBundle(
                        CryptoContext.getInstance().getEpoch(),
                        encryptedBundle.getSequenceNumber(),
                        true);
                LogHelper.d(TAG, "onReceivedEncrypted: failed to decrypt");
            } catch (CryptoContext.EncryptException e) {
                LogHelper.e(TAG, e.getLocalizedMessage());
                // Same recovery as a decrypt failure, but here the request was already handled and
                // only its response could not be encrypted.
                if (!CryptoContext.getInstance().isAwaitingHandshake()) {
                    CryptoContext.getInstance().rekey();
                    scheduleHandshake();
                }
                encryptedAckBundle = new EncryptedAckBundle(
                        CryptoContext.getInstance().getEpoch(),
                        encryptedBundle.getSequenceNumber(),
                        true);
                LogHelper.d(TAG, "onReceivedEncrypted: failed to encrypt the response bundle");
            }

            return new Pair(encryptedAckBundle, encryptedResponse);
        }

        synchronized EncryptedBundle encryptBundle(int requestCode, Bundle data) throws CryptoContext.EncryptException {
            return CryptoContext.getInstance().encryptWithInt(requestCode, data);
        }

        /**
         * Encrypts the request's code together with its data, so the peer recovers both from one
         * bundle.
         */
        synchronized EncryptedBundle encryptRequest(Request request) throws CryptoContext.EncryptException {
            return encryptBundle(request.getCode(), request.getData());
        }

        /**
         * Called when a handshake bundle is received from the peer.
         *
         * @param handshakeBundle received from the peer.
         * @return the current handshake bundle of this side.
         */
        private HandshakeBundle handleHandshake(HandshakeBundle handshakeBundle) {
            LogHelper.d(TAG, "onReceivedHandshake");
            ByteString sendersPK = handshakeBundle.getSendersPublicKey();
            // A bundle without a sender key changes no state and gets only our current handshake
            // bundle back.
            if (sendersPK == null) {
                LogHelper.d(TAG, "sendersPK is null");
                return CryptoContext.getInstance().createHandshakeBundle();
            }
            ByteString receiversPK = handshakeBundle.getReceiversPublicKey();

            int epochOffset = CryptoContext.getInstance().getEpochOffset(handshakeBundle);
            if (epochOffset != 0) {
                LogHelper.d(TAG, "onReceivedHandshake: different handshake version is detected");
                // A negative offset is answered with our bundle alone; a positive one rekeys to
                // the remote epoch, adopts the peer's key and schedules a further handshake.
                if (epochOffset < 0) {
                    return CryptoContext.getInstance().createHandshakeBundle();
                } else {
                    // This client needs to rekey itself to the remote epoch.
                    CryptoContext.getInstance().resetAndRekey(epochOffset);
                    CryptoContext.getInstance().updateRemoteKey(sendersPK);
                    scheduleHandshake();

                    return CryptoContext.getInstance().createHandshakeBundle();
                }
            } else {
                // The epoch seem to be same. Making a final check with the public keys.
                LogHelper.d(TAG, "Same handshake key");
                // Same epoch: the peer's key is stored, then the key the peer holds for us is
                // compared with ours.
                CryptoContext.getInstance().updateRemoteKey(sendersPK);
                if (CryptoContext.getInstance().differsFromLocalKey(receiversPK)) {
                    // The peer holds a public key that differs from ours.
                    LogHelper.d(TAG, "Peer has different PK of mine");
                    // A mismatch forces a new key pair, a reset and another handshake round.
                    CryptoContext.getInstance().generateKeyPair();
                    CryptoContext.getInstance().reset();
                    scheduleHandshake();
                } else {
                    if (!CryptoContext.getInstance().hasSessionKey()) {
                        CryptoContext.getInstance().reset();
                    }
                    // Indicates the handshake is complete
                    boolean handshakeCompleted = CryptoContext.getInstance().setPaused(true);
                    LogHelper.d(TAG, "Handshake state is changed into complete: "
                            + handshakeCompleted);
                    if (handshakeCompleted) {
                        flushBufferedRequests();
                    }
                }
                return CryptoContext.getInstance().createHandshakeBundle();
            }
        }

        /**
         * Sends our handshake bundle; a reply carrying a handshake bundle is fed back into
         * handleHandshake, and a failure resets the session and fails every buffered encrypted
         * request.
         */
        void sendHandshake() {
            LogHelper.d(TAG, "sendHandShake");
            HandshakeBundle handshakeBundle = CryptoContext.getInstance().createHandshakeBundle();
            Serializable bundle = handshakeBundle;

            Bundle data = new Bundle();
            data.putSerializable("HANDSHAKE_BUNDLE", (HandshakeBundle) bundle);
            Request request = new Request(500, data,
                    new Request.OnResponseListener() {
                        @Override
                        public void onFail(Request.FailReason reason) {
                            LogHelper.e(TAG, "onFail - " + reason.name());
                            CryptoContext.getInstance().reset(); // Reset the crypto session
                            failAllRequests(reason);
                        }

                        @Override
                        public void onResponse(Bundle data) {
                            LogHelper.d(TAG, "onResponseHandshake");
                            Serializable serializable = readSerializable(data, "HANDSHAKE_BUNDLE", HandshakeBundle.class);
                            if (serializable != null) {
                                HandshakeBundle responseHandshakeBundle = (HandshakeBundle) serializable;
                                handleHandshake(responseHandshakeBundle);
                            }
                        }
                    });
            sendRequest(request);
        }

        /**
         * Restarts a single timer; unless a peer call reaches the responder, which clears this
         * handler, within the delay, all buffered requests fail with NOT_ACCEPTABLE.
         */
        private void postHandshakeTimeout(int timeout) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    failAllRequests(Request.FailReason.NOT_ACCEPTABLE);
                }
            }, timeout);
        }

        /**
         * Removes the request acknowledged by the given ack from the buffered requests,
         * matching it by its sequence number.
         *
         * @param ack an encrypted ack bundle received from the peer.
         */
        void handleEncryptedAck(EncryptedAckBundle ack) {
            LogHelper.d(TAG, "onReceivedEncryptedAck: " + ack.getSequenceNumber());
            // Linear scan; only the first request whose recorded sequence number matches is
            // removed.
            int seqNumber = ack.getSequenceNumber();
            EncryptedRequest request = null;
            for (EncryptedRequest encryptedRequest : (Collection<EncryptedRequest>) encryptedRequests.values()) {
                if (seqNumber == encryptedRequest.getEncryptionSequenceNumber()) {
                    request = encryptedRequest;
                    break;
                }
            }
            if (request != null)
                synchronized (requestLock) {
                    encryptedRequests.remove(request.getCode());
                }
        }

        /**
         * Wraps the ciphertext in a code-500 request, so every encrypted send shares outer code
         * 500 in pendingRequests.
         */
        private synchronized void sendEncryptedRequest(final EncryptedBundle encryptedBundle, final Request originalRequest) {
            Bundle data = new Bundle();
            Serializable serializable = encryptedBundle;
            data.putSerializable("ENCRYPTED_BUNDLE", (EncryptedBundle) serializable);
            Request request = new Request(500, data, new Request.OnResponseListener() {
                @Override
                public void onFail(Request.FailReason reason) {
                    LogHelper.e(TAG, "onFail() - " + reason.name());
                    failRequest(originalRequest, reason);
                }

                @Override
                public void onResponse(Bundle data) {
                    Serializable serializable = readSerializable(data, "ENCRYPTED_ACK_BUNDLE", EncryptedAckBundle.class);
                    // A reply without an ACK fails only the original request.
                    if (serializable == null) {
                        failRequest(originalRequest, Request.FailReason.NOT_ACCEPTABLE);
                    } else {
                        EncryptedAckBundle ack = (EncryptedAckBundle) serializable;
                        serializable = readSerializable(data, "ENCRYPTED_BUNDLE", EncryptedBundle.class);
                        // A failed-decrypt ACK or a missing response resets the session and starts
                        // the handshake timer instead of failing at once; the request stays
                        // buffered until a later outcome.
                        if (ack.isFailedToDecrypt() || serializable == null) {
                            CryptoContext.getInstance().reset();
                            postHandshakeTimeout(5000);
                        } else {
                            handleEncryptedAck(ack);
                            handleEncryptedResponse(originalRequest, (EncryptedBundle) serializable);
                        }
                    }
                }
            });
            sendRequest(request);
        }

        private void failAllRequests(Request.FailReason reason) {
            synchronized (requestLock) {
                // Each listener is notified before the map is cleared, all under requestLock.
                for (EncryptedRequest encryptedRequest : (Collection<EncryptedRequest>) encryptedRequests.values()) {
                    if (encryptedRequest.getListener() != null) {
                        encryptedRequest.getListener().onFail(reason);
                    }
                }
                encryptedRequests.clear();
            }
        }

        /**
         * Decrypts the peer's response for the original listener. On a decrypt error the listener
         * gets NOT_ACCEPTABLE and the session rekeys with an immediate handshake.
         */
        void handleEncryptedResponse(Request originalRequest, EncryptedBundle encryptedBundle) {
            LogHelper.d(TAG, "onReceivedEncryptedResponse");
            try {
                Bundle bundle = CryptoContext.getInstance().decryptBundle(encryptedBundle);
                if (originalRequest.getListener() != null) {
                    originalRequest.getListener().onResponse(bundle);
                }
            } catch (CryptoContext.DecryptException e) {
                LogHelper.e(TAG, e.getLocalizedMessage());
                if (originalRequest.getListener() != null) {
                    originalRequest.getListener().onFail(Request.FailReason.NOT_ACCEPTABLE);
                }
                CryptoContext.getInstance().rekey();
                sendHandshake();
            }
        }

        private void failRequest(Request request, Request.FailReason reason) {
            if (request.getListener() != null) {
                request.getListener().onFail(reason);
            }
            synchronized (requestLock) {
                encryptedRequests.remove(request.getCode());
            }
        }

        /**
         * Posts to the calling thread's looper, so the handshake is sent after the current call
         * returns; the calling thread must have a Looper.
         */
        void scheduleHandshake() {
            LogHelper.d(TAG, "sendHandshakeInFuture");
            new Handler(Looper.myLooper()).post(new Runnable() {
                @Override
                public void run() {
                    sendHandshake();
                }
            });
        }

        /**
         * With a session key, the request is encrypted, sent and recorded under its code with the
         * sequence number later used to match the ACK, or with -1 if encryption threw. Without a
         * key it is buffered with -1, and a handshake starts only when no local private key exists
         * yet, so later sends during a handshake just queue.
         */
        synchronized void sendEncrypted(Request request) {
            LogHelper.d(TAG, "sendRequestWithEncrypt");
            EncryptedRequest encryptedRequest;
            int sequenceNumber = -1;
            if (CryptoContext.getInstance().hasSessionKey()) {
                try {
                    EncryptedBundle encryptedBundle = encryptRequest(request);
                    sendEncryptedRequest(encryptedBundle, request);
                    sequenceNumber = encryptedBundle.getSequenceNumber();
                } catch (CryptoContext.EncryptException e) {
                    LogHelper.e(TAG, "FailToEncryptException: " + e.fillInStackTrace());
                }
                encryptedRequest = new EncryptedRequest(request, sequenceNumber);
                synchronized (requestLock) {
                    encryptedRequests.put(request.getCode(), encryptedRequest);
                }
            } else {
                // add to the encrypted request buffer
                encryptedRequest = new EncryptedRequest(request, -1);
                synchronized (requestLock) {
                    encryptedRequests.put(request.getCode(), encryptedRequest);
                }
                // A local private key means a handshake is already under way, whose completion
                // flushes this buffer.
                if (CryptoContext.getInstance().hasLocalPrivateKey()) {
                    return;
                }
                CryptoContext.getInstance().generateKeyPair();

                // Sends a handshake request.
                sendHandshake();
            }
        }

        /**
         * Posted to the current looper; each buffered entry goes back through sendEncrypted, which
         * re-puts it under the same code with its new sequence number.
         */
        synchronized void flushBufferedRequests() {
            LogHelper.d(TAG, "sendRequestsInBuffer");
            new Handler(Looper.myLooper()).post(new Runnable() {
                @Override
                public void run() {
                    synchronized (requestLock) {
                        for (EncryptedRequest encryptedRequest : (Collection<EncryptedRequest>) encryptedRequests.values()) {
                            sendEncrypted(encryptedRequest);
                        }
                    }
                }
            });
        }
    }

}
