package crypto;

import android.util.Base64;

import java.util.Arrays;

/**
 * An immutable run of bytes: keys and ciphertexts of the bridge's crypto, carried as Base64 text
 * in the handshake bundles.
 */
public final class ByteString {
    private final byte[] bytes;

    public ByteString(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public static ByteString fromBase64(String base64) {
        return new ByteString(Base64.decode(base64, Base64.NO_WRAP));
    }

    public String toBase64() {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }

    public boolean contentEquals(ByteString other) {
        return other != null && Arrays.equals(bytes, other.bytes);
    }
}
