/*
 * Helpers for request signing and encryption: MD5 digests rendered as lowercase hex, AES-CBC
 * encryption keyed by Config.clientId with a random IV, and UUID strings without dashes.
 * AES_cbc_encrypt chains getUUID(16) for the IV and PKCS7Padding for the key.
 */
package com.lorlezo.shared.util

import android.util.Base64
import com.lorlezo.shared.Config
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class Generic {
    companion object {
        /**
         * Each byte becomes two hex digits, high nibble first, and a null or empty array gives an
         * empty string. For byte -93 (0xA3), the int is sign-extended, but masking with 0x0f after
         * the shift keeps only the nibble, giving "a3".
         */
        private fun bytes2HexString(bytes: ByteArray?): String {
            if (bytes == null) return ""
            val hexDigest = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
            val len = bytes.size
            if (len <= 0) return ""
            val chars = CharArray(len shl 1)
            var k = 0
            for (b in bytes) {
                chars[k++] = hexDigest[b.toInt() shr 4 and 0x0f]
                chars[k++] = hexDigest[b.toInt() and 0x0f]
            }
            return String(chars)
        }

        /**
         * Returns null when MD5 is not available, which generateSignature turns into an empty
         * string.
         */
        private fun encryptMD5(data: ByteArray): ByteArray? {
            var bytes: ByteArray? = null
            try {
                val md = MessageDigest.getInstance("MD5")
                md.update(data)
                bytes = md.digest()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }
            return bytes
        }

        fun AES_cbc_encrypt(srcData: String): String {
            // Because result starts as the plain text, any failure in the cipher returns srcData
            // unchanged rather than an encrypted value.
            var result = srcData
            // 16 hex characters encode to 16 bytes, the AES block size that the CBC IV must have.
            val iv: ByteArray = getUUID(16).toByteArray()
            // the client id is the AES key, so only the IV is logged
            LOG.I("123", "iv:${String(iv)}")
            val skeySpec = SecretKeySpec(PKCS7Padding(Config.clientId), "AES")
            try {
                val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                cipher.init(Cipher.ENCRYPT_MODE, skeySpec, IvParameterSpec(iv))
                val bytes = cipher.doFinal(srcData.toByteArray())
                // output layout: IV followed by the cipher text
                val newBytes = ByteArray(iv.size + bytes.size)
                for (i in iv.indices) {
                    newBytes[i] = iv[i]
                }
                for (i in bytes.indices) {
                    newBytes[iv.size + i] = bytes[i]
                }
                result = Base64.encodeToString(newBytes, Base64.NO_WRAP)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return result
        }

        /**
         * Fits the key to exactly 32 characters: shorter keys get NUL characters appended and
         * longer ones are cut. For example, a 20-character id gains 12 NULs.
         */
        fun PKCS7Padding(key: String): ByteArray? {
            var keyTemp = key
            val oldLength = keyTemp.length
            if (oldLength < 32) {
                for (i in 0 until 32 - oldLength) {
                    keyTemp += 0x00.toChar()
                }
            } else if (oldLength > 32) {
                return keyTemp.substring(0, 32).toByteArray()
            }
            return keyTemp.toByteArray()
        }

        fun generateSignature(data: String): String {
            val bytesMD5: ByteArray? = encryptMD5(data.toByteArray())
            return bytes2HexString(bytesMD5)
        }

        fun getUUID(): String {
            val uuid = UUID.randomUUID().toString()
            return uuid.replace(("-").toRegex(), "")
        }

        /**
         * Takes the first len characters of a 32-character dashless UUID, so len must be between 0
         * and 32.
         */
        fun getUUID(len: Int): String {
            var myUUID = getUUID()
            val buffer = StringBuffer()
            for (i in 0 until len) {
                buffer.append(myUUID[i])
            }
            return buffer.toString()
        }
    }
}
