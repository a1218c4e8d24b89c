package com.selrorix.app.util

import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

object SecurityUtils {
    private const val SALT_PREFIX = "com.selrorix.app"

    /**
     * Computes the PBKDF2 (HMAC-SHA-256) hash of the given plain-text MPIN with a random salt, as
     * "salt:hash" in lowercase hex. Without a salt, the SHA-256 of the MPIN behind the static
     * prefix, the form hashes were stored in before.
     */
    fun hashMpin(mpin: String, salt: ByteArray? = ByteArray(16).also { SecureRandom().nextBytes(it) }): String {
        val encryptedBytes = if (salt == null) {
            MessageDigest.getInstance("SHA-256").digest("$SALT_PREFIX$mpin".toByteArray())
        } else {
            SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                .generateSecret(PBEKeySpec(mpin.toCharArray(), salt, 120_000, 256)).encoded
        }

        val hexBuilder = StringBuilder()
        for (byte in encryptedBytes) {
            hexBuilder.append(String.format("%02x", byte))
        }
        return if (salt == null) hexBuilder.toString() else salt.joinToString("") { String.format("%02x", it) } + ":" + hexBuilder
    }

    /**
     * Verifies an entered MPIN against the stored hashed MPIN string, with the salt stored in it.
     */
    fun verifyMpin(mpin: String, hashedMpin: String): Boolean {
        val salt = hashedMpin.substringBefore(':', "").chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        val expected = hashMpin(mpin, salt.takeIf { it.isNotEmpty() })
        return MessageDigest.isEqual(expected.toByteArray(), hashedMpin.toByteArray())
    }
}
