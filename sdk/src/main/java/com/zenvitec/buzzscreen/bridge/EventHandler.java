/*
 * Passes named events between this app and one target package. Events for this process go through
 * a static map of listeners keyed by event name; outgoing events are broadcast as Intents whose
 * action is the event name, addressed to the target package's EventReceiver. When asked to
 * encrypt, EncryptedChannel wraps events in encrypted bundles that all travel under one crypto
 * event name. Handshakes set up the session key, and acks remove sent messages from a pending map
 * that is resent after a handshake. The listener map and the single channel are static and shared
 * by every instance; creating an instance is what sets up the channel.
 */
package com.zenvitec.buzzscreen.bridge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import java.util.HashMap;
import java.util.Map;

import crypto.ByteString;
import crypto.PackageCompat;

public class EventHandler {

    public final static String TAG = "EventHandler";

    /**
     * One listener per event name: adding a second listener under the same name replaces the
     * first, and dispatchEvent reads only this map.
     */
    public final static Map listeners = new HashMap();
    /**
     * Created at most once and shared by all instances; being an inner-class object, it posts
     * through the context and package name of the handler that created it.
     */
    public static EncryptedChannel cryptoChannel;

    public Context context;
    public String packageName;

    public EventHandler(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
        // Any Throwable from the integration check or from building the channel is logged and
        // swallowed, leaving cryptoChannel null so post falls back to plain broadcasts.
        try {
            if (CryptoContext.isLibraryIntegrated()) {
                initCryptoChannel();
            }
        } catch (Throwable t) {
            LogHelper.d(TAG, "not integrated : CryptoLibrary" + t);
        }
        LogHelper.d(TAG, "event handler to package: " + packageName);
    }

    public static EncryptedChannel getCryptoChannel() {
        return cryptoChannel;
    }

    public interface OnEventListener {
        void onEvent(Bundle bundle);
    }

    public static void addOnEventListener(String eventName, OnEventListener onEventListener) {
        listeners.put(eventName, onEventListener);
    }

    /**
     * The Intent action becomes the event name; an Intent with no extras gives a null bundle,
     * which dispatchEvent replaces.
     */
    public static void dispatchIntent(Intent intent) {
        dispatchEvent(intent.getAction(), intent.getExtras());
    }

    /**
     * Events with no registered listener are dropped silently, and a null bundle becomes an empty
     * one, so listeners never receive null.
     */
    public static void dispatchEvent(String eventName, Bundle bundle) {

        OnEventListener listener = (OnEventListener) listeners.get(eventName);
        if (listener != null) {
            if (bundle == null) {
                bundle = new Bundle();
            }
            listener.onEvent(bundle);
        }
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * The new instance is thrown away; what lasts is the static channel its constructor may
     * create.
     */
    public static void init(Context context, String packageName) {
        new EventHandler(context, packageName);
    }

    public static void removeOnEventListener(String eventName) {
        listeners.remove(eventName);
    }

    /**
     * Idempotent: once a channel exists, later calls keep it, even from handlers aimed at another
     * package.
     */
    public final void initCryptoChannel() {
        LogHelper.d(TAG, "initCryptoManager");
        if (cryptoChannel != null) {
            return;
        }
        cryptoChannel = new EncryptedChannel();
    }

    public void post(String eventName) {
        this.post(eventName, null);
    }

    /**
     * The explicit component limits delivery to the EventReceiver class inside packageName; null
     * data sends an Intent with no extras.
     */
    public void postBundle(String eventName, Bundle data) {
        Intent intent = new Intent(eventName);
        intent.setComponent(new ComponentName(this.packageName, EventReceiver.class.getName()));

        if (data != null) {
            intent.putExtras(data);
        }
        this.context.sendBroadcast(intent);
        LogHelper.d(TAG, "post " + eventName);
    }

    public void post(String eventName, Bundle data) {
        this.post(eventName, data, false);
    }

    /**
     * Encryption is used only if it was requested, PackageCompat reports support for the target,
     * and a channel exists; if any of these fails, the event goes out as a plain broadcast.
     */
    public void post(String eventName, Bundle data, boolean withEncrypt) {
        if (withEncrypt && PackageCompat.supportsEncryption(this.context, this.packageName)) {
            if (cryptoChannel != null) {
                cryptoChannel.sendWithEncrypt(eventName, data);
                return;
            }
        }
        this.postBundle(eventName, data);
    }

    /**
     * Every message of this channel is posted under the event name EVENT_ZENVITEC_BRIDGE_CRYPTO
     * and told apart by which extra key it carries.
     */
    public class EncryptedChannel {
        /**
         * Keys are Pair(eventName, bundle); the value is the sequence number of the last encrypted
         * send, or null if the message is not sent yet or encryption failed. An entry leaves only
         * when an ack with a matching number arrives.
         */
        public Map pendingBundles = new HashMap();

        public EncryptedChannel() {

            // One incoming bundle may carry several of the three keys; they are handled in the
            // order handshake, encrypted, ack.
            EventHandler.addOnEventListener("EVENT_ZENVITEC_BRIDGE_CRYPTO", new OnEventListener() {
                @Override
                public void onEvent(Bundle bundle) {
                    Object obj = bundle.getSerializable("HANDSHAKE_BUNDLE");
                    if (obj != null) {
                        EventHandler.getCryptoChannel().onReceivedHandshake((HandshakeBundle) obj);
                    }

                    obj = bundle.getSerializable("ENCRYPTED_BUNDLE");
                    if (obj != null) {
                        EventHandler.getCryptoChannel().onReceivedEncrypted((EncryptedBundle) obj);
                    }

                    obj = bundle.getSerializable("ENCRYPTED_ACK_BUNDLE");
                    if (obj != null) {
                        EventHandler.getCryptoChannel().onReceivedEncryptedAck((EncryptedAckBundle) obj);
                    }
                }
            });
        }

        /**
         * Returns the sequence number so the caller can match a later ack; an EncryptException
         * propagates and nothing is posted.
         */
        public synchronized int sendEncrypted(String eventName, Bundle bundle) throws CryptoContext.EncryptException {
            EncryptedBundle encrypted = CryptoContext.getInstance().encryptWithString(eventName, bundle);
            Bundle data = new Bundle();
            data.putSerializable("ENCRYPTED_BUNDLE", encrypted);
            EventHandler.this.postBundle("EVENT_ZENVITEC_BRIDGE_CRYPTO", data);
            return encrypted.getSequenceNumber();
        }

        /**
         * Each pending message is encrypted and posted again, and its stored number is replaced by
         * the new one (or null if encryption fails), so an ack for the old number no longer
         * matches it.
         */
        public synchronized void resendPending() {
            for (Object key : this.pendingBundles.keySet()) {
                Integer value = null;
                Pair pair = (Pair) key;
                try {
                    value = this.sendEncrypted((String) pair.first, (Bundle) pair.second);
                } catch (CryptoContext.EncryptException e) {
                    LogHelper.e(EventHandler.getTag(), "FailToEncryptException: " + e.fillInStackTrace());
                }
                this.pendingBundles.put(pair, value);
            }
        }

        /**
         * A true failedToDecrypt tells the peer to reset its crypto state, as
         * onReceivedEncryptedAck does on this side.
         */
        public void sendAck(int sequenceNumber, boolean failedToDecrypt) {
            EncryptedAckBundle ackBundle =
                    new EncryptedAckBundle(CryptoContext.getInstance().getEpoch(), sequenceNumber, failedToDecrypt);
            Bundle data = new Bundle();
            data.putSerializable("ENCRYPTED_ACK_BUNDLE", ackBundle);
            EventHandler.this.postBundle("EVENT_ZENVITEC_BRIDGE_CRYPTO", data);
        }

        public void onReceivedEncryptedAck(EncryptedAckBundle bundle) {
            LogHelper.d(EventHandler.getTag(), "onReceivedEncryptedAck");

            // A failure ack resets the context but leaves the pending entry in place, so the
            // message can be resent later.
            if (bundle.isFailedToDecrypt()) {
                CryptoContext.getInstance().reset();
                return;
            }

            // remove ack'd messages
            int sequenceNumber = bundle.getSequenceNumber();
            Pair pair = null;
            // A linear scan removes the first entry whose number matches; an ack that matches
            // nothing, such as a duplicate, changes nothing.
            for (Object key : pendingBundles.keySet()) {
                Integer value = (Integer) pendingBundles.get(key);
                if (value != null && value.intValue() == sequenceNumber) {
                    pair = (Pair) key;
                    break;
                }
            }
            if (pair != null) {
                pendingBundles.remove(pair);
            }
        }

        public void onReceivedEncrypted(EncryptedBundle bundle) {
            LogHelper.d(EventHandler.getTag(), "onReceivedEncrypted");

            try {
                // A nonzero offset means the peer used another handshake epoch. Negative offsets
                // are dropped; a positive one, say 2, calls resetAndRekey(3) and sends a new
                // handshake. No ack goes back in either case.
                int epochOffset = CryptoContext.getInstance().getEpochOffset(bundle);
                if (epochOffset != 0) {
                    LogHelper.d(EventHandler.getTag(), "onReceivedEncrypted: failed to decrypt: different handshake version");
                    if (epochOffset < 0) {
                        return;
                    }

                    CryptoContext.getInstance().resetAndRekey(epochOffset + 1);
                    this.sendHandshake();
                    return;
                }

                // The decrypted event is dispatched to local listeners before the ack is sent.
                Pair pair = CryptoContext.getInstance().decryptTextAndBundle(bundle);
                EventHandler.dispatchEvent((String) pair.first, (Bundle) pair.second);
                this.sendAck(bundle.getSequenceNumber(), false);
                LogHelper.d(EventHandler.getTag(), "onReceivedEncrypted: successfully decrypted");
            } catch (CryptoContext.DecryptException e) {
                LogHelper.e(EventHandler.getTag(), e.getLocalizedMessage());
                this.sendAck(bundle.getSequenceNumber(), true);
                if (!CryptoContext.getInstance().isAwaitingHandshake()) {
                    CryptoContext.getInstance().rekey();
                    this.sendHandshake();
                }
                LogHelper.d(EventHandler.getTag(), "onReceivedEncrypted: failed to decrypt");
            }
        }

        public void onReceivedHandshake(HandshakeBundle bundle) {
            LogHelper.d(EventHandler.getTag(), "onReceivedHandshake");
            // A handshake without a sender key is ignored.
            ByteString sendersPublicKey = bundle.getSendersPublicKey();
            if (sendersPublicKey == null) {
                return;
            }

            ByteString receiversPublicKey = bundle.getReceiversPublicKey();

            boolean updatedRemoteKey;
            // Unlike onReceivedEncrypted, a positive offset here passes the offset itself, not
            // offset + 1, to resetAndRekey; it then stores the sender's key and replies with a
            // handshake.
            int epochOffset = CryptoContext.getInstance().getEpochOffset(bundle);
            if (epochOffset != 0) {
                LogHelper.d(EventHandler.getTag(), "onReceivedHandshake: different handshake version is detected");
                if (epochOffset < 0) {
                    return;
                }

                CryptoContext.getInstance().resetAndRekey(epochOffset);

                updatedRemoteKey = CryptoContext.getInstance().updateRemoteKey(sendersPublicKey);
                this.sendHandshake();
                return;
            }

            updatedRemoteKey = CryptoContext.getInstance().updateRemoteKey(sendersPublicKey);

            // If the key the peer holds for this side differs from the local one, a new key pair
            // and session key are made and announced, and pending messages are not resent on this
            // call.
            if (CryptoContext.getInstance().differsFromLocalKey(receiversPublicKey)) {
                CryptoContext.getInstance().generateKeyPair();
                CryptoContext.getInstance().deriveSessionKey();
                this.sendHandshake();
                return;
            }

            if (!CryptoContext.getInstance().hasSessionKey()) {
                CryptoContext.getInstance().deriveSessionKey();
            }

            // A handshake goes back only when the stored remote key changed, so repeating a known
            // key gets no reply.
            if (updatedRemoteKey) {
                this.sendHandshake();
            }

            // Pending messages are resent only when setPaused returns true.
            boolean wasPaused = CryptoContext.getInstance().setPaused(true);
            if (wasPaused) {
                resendPending();
            }
        }

        public void sendHandshake() {
            LogHelper.d(EventHandler.getTag(), "sendHandshake");
            HandshakeBundle bundle = CryptoContext.getInstance().createHandshakeBundle();
            Bundle data = new Bundle();
            data.putSerializable("HANDSHAKE_BUNDLE", bundle);
            EventHandler.this.postBundle("EVENT_ZENVITEC_BRIDGE_CRYPTO", data);
        }

        /**
         * With a session key the message is sent now and tracked by its number (null if encryption
         * failed). Without one it is queued with null, and a handshake starts unless a local
         * private key already exists. Pair compares its members with equals, so the same name and
         * the same Bundle instance share one entry.
         */
        public synchronized void sendWithEncrypt(String eventName, Bundle bundle) {
            LogHelper.d(EventHandler.getTag(), "sendBundleWithEncrypt");
            boolean hasSessionKey = CryptoContext.getInstance().hasSessionKey();

            if (hasSessionKey) {
                Integer value = null;
                try {
                    value = sendEncrypted(eventName, bundle);
                } catch (CryptoContext.EncryptException e) {
                    LogHelper.e(EventHandler.getTag(), "FailToEncryptException: " + e.fillInStackTrace());
                }
                pendingBundles.put(new Pair(eventName, bundle), value);
            } else {
                Pair pair = new Pair(eventName, bundle);
                pendingBundles.put(pair, null);
                if (CryptoContext.getInstance().hasLocalPrivateKey()) {
                    return;
                }
                CryptoContext.getInstance().rekey();
                this.sendHandshake();
            }
        }
    }
}
