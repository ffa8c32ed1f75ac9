/*
 * Carries a handshake message through Bundle.putSerializable: the epoch goes to BaseBundle, and
 * both public keys are stored as Base64 strings. Each getter decodes the string back into a new
 * ByteString, and a key given as null stays null.
 */
package com.zenvitec.buzzscreen.bridge;

import crypto.ByteString;

class HandshakeBundle extends BaseBundle {
    private static final long serialVersionUID = 1L;
    /**
     * Keys are kept as Base64 strings, so only strings are serialized, never ByteString objects.
     */
    private String sendersPublicKeyBase64;
    private String receiversPublicKeyBase64;

    public HandshakeBundle(int epoch, ByteString sendersPublicKey, ByteString receiversPublicKey) {
        super(epoch);

        if (sendersPublicKey != null) {
            this.sendersPublicKeyBase64 = sendersPublicKey.toBase64();
        }

        if (receiversPublicKey != null) {
            this.receiversPublicKeyBase64 = receiversPublicKey.toBase64();
        }
    }

    public ByteString getReceiversPublicKey() {
        if (this.receiversPublicKeyBase64 == null) {
            return null;
        }
        return ByteString.fromBase64(this.receiversPublicKeyBase64);
    }

    public ByteString getSendersPublicKey() {
        if (this.sendersPublicKeyBase64 == null) {
            return null;
        }
        return ByteString.fromBase64(this.sendersPublicKeyBase64);
    }
}
