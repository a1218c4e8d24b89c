/*
 * Salts an MPIN with a fixed prefix, hashes it with SHA-256 and hex-encodes the result;
 * verification rehashes the entry and compares the two strings.
 */
package com.selrorix.app.util

import java.security.MessageDigest

object SecurityUtils {
    private const val SALT_PREFIX = "com.selrorix.app"

    /**
     * Computes the SHA-256 hash of the given plain-text MPIN, prefixed with a static salt,
     * as a lowercase hex string.
     */
    fun hashMpin(mpin: String): String {
        // Hashing and verifying share this prefix, so changing it makes every stored digest stop
        // matching.
        val input = "$SALT_PREFIX$mpin"
        val bytes = input.toByteArray()
        val digest = MessageDigest.getInstance("SHA-256")
        val encryptedBytes = digest.digest(bytes)
        
        val hexBuilder = StringBuilder()
        for (byte in encryptedBytes) {
            // %02x writes each byte, negative ones included, as two hex digits (-1 becomes "ff"),
            // so the 32-byte digest always yields 64 characters.
            hexBuilder.append(String.format("%02x", byte))
        }
        return hexBuilder.toString()
    }

    /**
     * Verifies an entered MPIN against the stored hashed MPIN string.
     */
    fun verifyMpin(mpin: String, hashedMpin: String): Boolean {
        // The comparison is case-sensitive, so the stored value must be the lowercase form that
        // hashMpin produces.
        return hashMpin(mpin) == hashedMpin
    }
}
