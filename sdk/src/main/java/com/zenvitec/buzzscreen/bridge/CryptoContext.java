package com.zenvitec.buzzscreen.bridge;

import android.os.Bundle;
import android.util.Pair;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import codec.ByteConverter;
import crypto.ByteString;

import org.libsodium.jni.NaCl;
import org.libsodium.jni.Sodium;

/**
 * Manages encryption keys, session state, and epoch for the bridge communication.
 */
public class CryptoContext {
    public final Object counterLock = new Object();
    public final Object sequenceLock = new Object();
    public final Object stateLock = new Object();
    public static volatile CryptoContext instance;
    public ByteString localPublicKey;
    public ByteString localPrivateKey;
    public ByteString remotePublicKey;
    public ByteString sessionKey;
    public boolean paused = false;
    public Integer epoch;
    public Integer sequence;
    public CryptoContext() {
        // Loads the native libsodium library before any Sodium call.
        NaCl.sodium();
        epoch = 0;
        sequence = 0;
    }

    /**
     * Returns the singleton instance.
     */
    public static CryptoContext getInstance() {
        if (instance == null) {
            synchronized (CryptoContext.class) {
                if (instance == null) {
                    instance = new CryptoContext();
                }
            }
        }
        return instance;
    }

    public static class EncryptException extends Exception {
        public EncryptException(String message) {
            super(message);
        }
    }

    public static class DecryptException extends Exception {
        public DecryptException(String message) {
            super(message);
        }
    }

    /**
     * Returns true if the native crypto libraries are available.
     */
    public static boolean isLibraryIntegrated() {
        try {
            // Catches NoClassDefFoundError too, so a missing libsodium binding yields false
            // instead of crashing.
            Class.forName(Sodium.class.getName());
            return true;
        } catch (
                NoClassDefFoundError | ClassNotFoundException e) {
            LogHelper.w("CryptoContext", "[isCryptoLibraryIntegrated] libsodium Library not integrated");
            return false;
        }
    }


    /**
     * Regenerates keys and increments the epoch.
     */
    public void rekey() {
        resetAndRekey(1);
    }

    /**
     * Resets the session and increments the epoch.
     */
    public void reset() {
        resetSession(1);
    }

    /**
     * Returns the epoch offset for the given bundle.
     *
     * @param encryptedReceivedBundle Bundle whose handshake version is used to compute the offset
     */
    public int getEpochOffset(final BaseBundle encryptedReceivedBundle) {
        // A positive result means the peer's handshake is ahead of the local epoch. For example,
        // peer 5 with local 3 gives 2.
        return encryptedReceivedBundle.getHandshakeVersion() - this.epoch;
    }

    /**
     * Encrypts the optional id and the bundle under one sequence number. Both use the same 8-byte
     * nonce except byte 6, so the two ciphertexts never share a nonce. decryptPayload must set
     * byte 6 to the same values.
     */
    public final EncryptedBundle encryptBundle(final byte[] data, Bundle bundle) {
        int currentSequence = nextSequence();
        // Arrays.copyOf pads with zeros to the 8-byte nonce length that the original (non-IETF)
        // chacha20poly1305 construction uses.
        byte[] nonce = Arrays.copyOf(ByteConverter.intToBytes(currentSequence), 8);
        LogHelper.d("CryptoContext", "encryptBundle: " + currentSequence);
        ByteString encryptedId = null;
        if (data != null) {
            nonce[6] = 1;
            encryptedId = CryptoContext.getInstance().aeadEncrypt(nonce, data);
        }
        // The nonce array is reused from the id step, so byte 6 must be overwritten here before
        // the data is encrypted.
        nonce[6] = 2;
        ByteString encryptedData = CryptoContext.getInstance().aeadEncrypt(nonce, ByteConverter.bundleToBytes(bundle));
        // With no id, the three-argument form is used, so the receiver sees a null encrypted id.
        if (encryptedId == null) {
            return new EncryptedBundle(CryptoContext.getInstance().getEpoch(),
                    currentSequence,
                    encryptedData
            );
        } else {
            return new EncryptedBundle(CryptoContext.getInstance().getEpoch(),
                    currentSequence,
                    encryptedId,
                    encryptedData
            );
        }
    }

    /**
     * Encrypts an int id and a bundle.
     */
    public EncryptedBundle encryptWithInt(final int id, Bundle bundle) throws EncryptException {
        byte[] idBytes = ByteConverter.intToBytes(id);
        return encryptBundle(idBytes, bundle);
    }

    public EncryptedBundle encryptBundleNoPrefix(Bundle bundle) throws EncryptException {
        return encryptBundle(null, bundle);
    }

    /**
     * Encrypts a string id and a bundle.
     */
    public EncryptedBundle encryptWithString(final String id, Bundle bundle) throws EncryptException {
        byte[] idBytes;
        try {
            idBytes = id.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new EncryptException("UnsupportedEncodingException");
        }
        return encryptBundle(idBytes, bundle);
    }

    /**
     * Encrypts the provided bytes with the session key and no associated data.
     *
     * @param message plaintext to encrypt
     */
    public ByteString aeadEncrypt(final byte[] nonce, final byte[] message) {
        try {
            // Reads the field once so that a concurrent resetSession cannot null it between the
            // check and its use.
            ByteString sessionKey = this.sessionKey;
            if (sessionKey == null) {
                throw new EncryptException("Failed to encrypt the message: No session key");
            }
            final byte[] associatedData = new byte[0];
            final byte[] nsec = new byte[0];
            final byte[] cipherText = new byte[message.length + 16];
            final int[] cipherTextActualLength = new int[1];
            // The ciphertext is the message plus a 16-byte tag, so a 100-byte bundle gives 116
            // bytes. The result is trimmed to the length libsodium reports.
            int result = Sodium.crypto_aead_chacha20poly1305_encrypt(cipherText,
                    cipherTextActualLength, message, message.length, associatedData, 0, nsec, nonce, sessionKey.toByteArray());
            if (result != 0) {
                throw new EncryptException("Failed to encrypt the message");
            }
            return new ByteString(Arrays.copyOfRange(cipherText, 0, cipherTextActualLength[0]));
        } catch (Throwable thrown) {
            // Rethrows EncryptException and libsodium failures unchecked, so this method declares
            // no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Derives the session key from the local private key and the remote public key.
     */
    public void deriveSessionKey() {
        // The X25519 shared secret is used directly as the 32-byte session key. Both local private
        // and remote public keys must be set.
        byte[] sessionKey = new byte[32];
        if (Sodium.crypto_scalarmult_curve25519(sessionKey,
                this.localPrivateKey.toByteArray(), this.remotePublicKey.toByteArray()) != 0) {
            // A low-order remote key gives an all-zero secret: it is refused and no session key is set.
            LogHelper.d("CryptoContext", "Session key is refused");
            return;
        }
        synchronized (stateLock) {
            this.sessionKey = new ByteString(sessionKey);
            // The private key is dropped after use, so hasLocalPrivateKey turns false and another
            // derivation needs generateKeyPair first.
            this.localPrivateKey = null;
        }
        LogHelper.d("CryptoContext", "Session key is generated");
    }

    /**
     * Resets the session and increments the epoch.
     *
     * @param diff Epoch increment
     */
    public void resetAndRekey(int diff) {
        // The reset must come first because it clears localPublicKey, which generateKeyPair then
        // sets again.
        resetSession(diff);
        generateKeyPair();
    }

    /**
     * Returns true if the local public key differs from the provided one.
     */
    public boolean differsFromLocalKey(ByteString anotherPublicKey) {
        // A missing local key counts as different.
        return localPublicKey == null ||
                !localPublicKey.contentEquals(anotherPublicKey);
    }

    /**
     * Updates the paused flag and returns whether it changed.
     */
    public boolean setPaused(boolean isPaused) {
        synchronized (stateLock) {
            // Returns true only when the flag actually changes.
            boolean ret = paused != isPaused;
            paused = isPaused;
            return ret;
        }
    }

    /**
     * Decrypts a session-encrypted message.
     */
    public byte[] aeadDecrypt(byte[] nonce, ByteString encryptedBytes) {
        try {
            ByteString sessionKey = this.sessionKey;
            if (sessionKey == null) {
                throw new DecryptException("Failed to decrypt the message: No session key");
            }
            byte[] cipherText = encryptedBytes.toByteArray();
            final byte[] associatedData = new byte[0];
            final byte[] nsec = new byte[0];
            final byte[] message = new byte[cipherText.length];
            final int[] messageLen = new int[1];
            final int result = Sodium.crypto_aead_chacha20poly1305_decrypt(message,
                    messageLen, nsec, cipherText, cipherText.length,
                    associatedData, 0, nonce, sessionKey.toByteArray());
            if (result != 0) {
                throw new DecryptException("Failed to decrypt the message");
            }
            return Arrays.copyOfRange(message, 0, messageLen[0]);
        } catch (Throwable thrown) {
            // DecryptException reaches callers unchecked through here.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Mirrors encryptBundle. The nonce is rebuilt from the sender's sequence, with byte 6 set to 1
     * for the id and 2 for the data.
     */
    public final Pair<byte[], Bundle> decryptPayload(EncryptedBundle encryptedBundle) {
        byte[] nonce = Arrays.copyOf(ByteConverter.intToBytes(encryptedBundle.getSequenceNumber()), 8);
        byte[] ids = null;
        ByteString encryptedId = encryptedBundle.getId();
        if (encryptedId != null) {
            nonce[6] = 1;
            ids = CryptoContext.getInstance().aeadDecrypt(nonce, encryptedId);
        }
        nonce[6] = 2;
        byte[] decryptedData = CryptoContext.getInstance().aeadDecrypt(nonce, encryptedBundle.getData());
        return new Pair<>(ids, ByteConverter.bytesToBundle(decryptedData));
    }

    /**
     * Decrypts a bundle with a string id.
     */
    public Pair<String, Bundle> decryptTextAndBundle(EncryptedBundle encryptedBundle) throws DecryptException {
        String id = null;
        Pair<byte[], Bundle> decryptedEvent = decryptPayload(encryptedBundle);
        try {
            id = new String(decryptedEvent.first, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new DecryptException("UnsupportedEncodingException");
        }
        return new Pair<String, Bundle>(id, decryptedEvent.second);
    }

    /**
     * Decrypts a bundle with an int id.
     */
    public Pair<Integer, Bundle> decryptIntAndBundle(EncryptedBundle encryptedBundle) throws DecryptException {
        Pair<byte[], Bundle> decryptedEvent = decryptPayload(encryptedBundle);
        int id = ByteConverter.bytesToInt(decryptedEvent.first);
        return new Pair<Integer, Bundle>(id, decryptedEvent.second);
    }

    /**
     * Returns the current epoch.
     */
    public int getEpoch() {
        return epoch;
    }

    /**
     * Decrypts only the data bundle and ignores any id.
     */
    public Bundle decryptBundle(EncryptedBundle encryptedBundle) throws DecryptException {
        return decryptPayload(encryptedBundle).second;
    }

    /**
     * Generates a new X25519 key pair.
     */
    public void generateKeyPair() {
        synchronized (stateLock) {
            byte[] publicKey = new byte[32];
            final byte[] privateKey = new byte[32];
            Sodium.randombytes_buf(privateKey, 32);
            Sodium.crypto_scalarmult_curve25519_base(publicKey, privateKey);
            localPublicKey = new ByteString(publicKey);
            localPrivateKey = new ByteString(privateKey);
            LogHelper.d("CryptoContext", "Key pair is generated");
        }
    }

    /**
     * Creates a handshake bundle with the current keys and epoch.
     */
    public HandshakeBundle createHandshakeBundle() {
        return new HandshakeBundle(this.epoch, this.localPublicKey, this.remotePublicKey);
    }

    /**
     * Resets all key material and increments the epoch.
     *
     * @param diff Epoch increment
     */
    public void resetSession(int diff) {
        synchronized (stateLock) {
            // Keys and the paused flag are cleared under stateLock. The epoch is then advanced
            // separately under counterLock.
            this.localPrivateKey = null;
            this.sessionKey = null;
            this.remotePublicKey = null;
            this.localPublicKey = null;
            this.paused = false;
        }
        synchronized (counterLock) {
            epoch += diff;
        }
    }

    /**
     * Returns true if a local private key exists.
     */
    public boolean hasLocalPrivateKey() {
        return this.localPrivateKey != null;
    }

    /**
     * Returns true if a session key exists.
     */
    public boolean hasSessionKey() {
        return this.sessionKey != null;
    }

    /**
     * Returns true if local keys are created but the remote key is still missing.
     */
    public boolean isAwaitingHandshake() {
        // True after generateKeyPair and before updateRemoteKey stores a peer key.
        return this.localPublicKey != null && this.remotePublicKey == null;
    }

    public boolean updateRemoteKey(ByteString anotherPublicKey) {
        // Fast path without locking. The check is repeated under stateLock before writing.
        if (this.remotePublicKey != null && this.remotePublicKey.contentEquals(anotherPublicKey)) {
            return false;
        }
        synchronized (stateLock) {
            if (this.remotePublicKey == null ||
                    !this.remotePublicKey.contentEquals(anotherPublicKey)) {
                this.remotePublicKey = anotherPublicKey;
            }
        }
        // Returns false only when an equal key was already stored.
        return true;
    }

    public final int nextSequence() {
        synchronized (sequenceLock) {
            int sequence = this.sequence;
            // The modulo keeps the counter non-negative. After 2147483646 the next value is 0.
            this.sequence = (this.sequence + 1) % Integer.MAX_VALUE;
            return sequence;
        }
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns normally. The RuntimeException return type only lets callers write "throw
        // sneakyThrow(...)".
        throw (T) thrown;
    }

}
