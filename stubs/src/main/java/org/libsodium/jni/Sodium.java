package org.libsodium.jni;

import org.bouncycastle.crypto.engines.ChaChaEngine;
import org.bouncycastle.crypto.macs.Poly1305;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.math.ec.rfc7748.X25519;
import org.bouncycastle.util.Arrays;
import org.bouncycastle.util.Pack;

import java.security.SecureRandom;

/**
 * Stand-in for libsodium-jni's Sodium (native-only, so it can't load on a JVM): the calls the
 * bridge's CryptoContext makes, done by Bouncy Castle. X25519, and the original ChaCha20-Poly1305
 * AEAD (8-byte nonce; tag over ad, its length, the ciphertext and its length, as 64-bit little
 * endian). Results are 0 for success and -1 for failure, as libsodium's.
 */
public class Sodium {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int TAG_BYTES = 16;

    public static void randombytes_buf(byte[] buf, int size) {
        byte[] random = new byte[size];
        RANDOM.nextBytes(random);
        System.arraycopy(random, 0, buf, 0, size);
    }

    public static int crypto_scalarmult_curve25519_base(byte[] q, byte[] n) {
        X25519.scalarMultBase(n, 0, q, 0);
        return 0;
    }

    public static int crypto_scalarmult_curve25519(byte[] q, byte[] n, byte[] p) {
        return X25519.calculateAgreement(n, 0, p, 0, q, 0) ? 0 : -1;
    }

    public static int crypto_aead_chacha20poly1305_encrypt(byte[] c, int[] clen, byte[] m, int mlen, byte[] ad,
                                                           int adlen, byte[] nsec, byte[] npub, byte[] k) {
        ChaChaEngine chacha = chacha(npub, k);
        byte[] polyKey = polyKey(chacha);
        chacha.processBytes(m, 0, mlen, c, 0);
        tag(polyKey, ad, adlen, c, mlen, c, mlen);
        clen[0] = mlen + TAG_BYTES;
        return 0;
    }

    public static int crypto_aead_chacha20poly1305_decrypt(byte[] m, int[] mlen, byte[] nsec, byte[] c, int clen,
                                                           byte[] ad, int adlen, byte[] npub, byte[] k) {
        if (clen < TAG_BYTES) {
            return -1;
        }
        int length = clen - TAG_BYTES;
        ChaChaEngine chacha = chacha(npub, k);
        byte[] expected = new byte[TAG_BYTES];
        tag(polyKey(chacha), ad, adlen, c, length, expected, 0);
        if (!Arrays.constantTimeAreEqual(TAG_BYTES, expected, 0, c, length)) {
            return -1;
        }
        chacha.processBytes(c, 0, length, m, 0);
        mlen[0] = length;
        return 0;
    }

    /** The key stream's first block keys Poly1305; the message is ciphered from the second on. */
    private static ChaChaEngine chacha(byte[] nonce, byte[] key) {
        ChaChaEngine chacha = new ChaChaEngine(20);
        chacha.init(true, new ParametersWithIV(new KeyParameter(key), nonce));
        return chacha;
    }

    private static byte[] polyKey(ChaChaEngine chacha) {
        byte[] block0 = new byte[64];
        chacha.processBytes(new byte[64], 0, 64, block0, 0);
        return Arrays.copyOf(block0, 32);
    }

    private static void tag(byte[] polyKey, byte[] ad, int adlen, byte[] cipher, int length, byte[] out, int outOff) {
        Poly1305 poly = new Poly1305();
        poly.init(new KeyParameter(polyKey));
        poly.update(ad, 0, adlen);
        poly.update(Pack.longToLittleEndian(adlen), 0, 8);
        poly.update(cipher, 0, length);
        poly.update(Pack.longToLittleEndian(length), 0, 8);
        poly.doFinal(out, outOff);
    }
}
