/*
 * Robolectric tests of CryptoContext with two instances standing for host and client: agree gives
 * them a shared session key, and each test then seals with one side and opens, or fails to open,
 * with the other. Before each seal or open, the tests point the static CryptoContext.instance at
 * the side about to act.
 */
package com.zenvitec.buzzscreen.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.os.Bundle;
import android.util.Pair;

import crypto.ByteString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bridge's encryption between two ends that met through handshake bundles. */
@RunWith(RobolectricTestRunner.class)
public class CryptoContextTest {
    /** The two ends swap their handshake bundles' public keys and derive the session key. */
    private static void agree(CryptoContext host, CryptoContext client) throws Exception {
        // Both key pairs exist before either handshake bundle is built, so each bundle carries the
        // public key its side derives with; derivation comes last, once each side holds the
        // other's key.
        host.generateKeyPair();
        client.generateKeyPair();
        host.updateRemoteKey(client.createHandshakeBundle().getSendersPublicKey());
        client.updateRemoteKey(host.createHandshakeBundle().getSendersPublicKey());
        host.deriveSessionKey();
        client.deriveSessionKey();
    }

    @Test
    public void sealedBundleOpensOnlyWithTheAgreedKey() throws Exception {
        CryptoContext host = new CryptoContext();
        CryptoContext client = new CryptoContext();
        agree(host, client);

        Bundle data = new Bundle();
        data.putString("user_id", "eid-7");
        CryptoContext.instance = host;
        EncryptedBundle sealed = host.encryptWithInt(2001, data);
        EncryptedBundle second = host.encryptWithInt(2001, data);
        // Two seals in a row from one context take consecutive sequence numbers, say 5 then 6.
        assertEquals(sealed.getSequenceNumber() + 1, second.getSequenceNumber());

        CryptoContext.instance = client;
        Pair<Integer, Bundle> opened = client.decryptIntAndBundle(sealed);
        assertEquals(2001, (int) opened.first);
        assertEquals("eid-7", opened.second.getString("user_id"));

        // toByteArray hands out a copy, so flipping bit 0 of its first byte leaves sealed intact
        // while tampered carries the altered ciphertext.
        byte[] bytes = sealed.getData().toByteArray();
        bytes[0] ^= 1;
        EncryptedBundle tampered = new EncryptedBundle(sealed.getHandshakeVersion(), sealed.getSequenceNumber(),
                sealed.getId(), new ByteString(bytes));
        // a changed ciphertext, or another sequence number than it was sealed under, fails
        for (EncryptedBundle wrong : new EncryptedBundle[] {tampered,
                new EncryptedBundle(0, second.getSequenceNumber(), sealed.getId(), sealed.getData())}) {
            // The second wrong bundle also sets handshake version 0. fail throws an
            // AssertionError, which the DecryptException handler does not catch, so any bundle
            // that opens fails the test.
            try {
                client.decryptBundle(wrong);
                fail("opened a bundle that was not sealed so");
            } catch (CryptoContext.DecryptException expected) {
            }
        }
    }

    @Test
    public void aLowOrderPeerKeyGivesNoSessionKey() {
        CryptoContext host = new CryptoContext();
        host.generateKeyPair();
        // The test passes only if deriveSessionKey, given this peer key, returns without throwing
        // and leaves hasSessionKey false.
        host.updateRemoteKey(new ByteString(new byte[32]));
        host.deriveSessionKey();
        assertFalse(host.hasSessionKey());
    }

    @Test
    public void aBundleOverTenThousandBytesIsSealedAndOpened() throws Exception {
        CryptoContext host = new CryptoContext();
        CryptoContext client = new CryptoContext();
        agree(host, client);

        StringBuilder campaigns = new StringBuilder();
        // Entries c0, to c2999, add up to 30 + 360 + 4500 + 12000 = 16890 characters, well past
        // ten thousand.
        for (int i = 0; i < 3000; i++) {
            campaigns.append("c").append(i).append(',');
        }
        Bundle data = new Bundle();
        data.putString("campaigns", campaigns.toString());
        CryptoContext.instance = host;
        EncryptedBundle sealed = host.encryptWithInt(2002, data);

        CryptoContext.instance = client;
        Pair<Integer, Bundle> opened = client.decryptIntAndBundle(sealed);
        assertEquals(2002, (int) opened.first);
        assertEquals(campaigns.toString(), opened.second.getString("campaigns"));
    }
}
