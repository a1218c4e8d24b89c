@file:JvmName("ContentRepositoryKt")

package com.selrorix.app.content

// Maps each letter of a two-letter country code to its regional indicator symbol.
fun flagEmoji(countryCode: String): String =
    if (countryCode.length != 2) "🌍" else try {
        // Each letter is offset from 'A' into the regional indicator block, so "pk" becomes the
        // two symbols for P and K; a non-letter yields an unrelated code point rather than the
        // globe.
        countryCode.uppercase().map { Character.toChars(0x1F1E6 - 'A'.code + it.code).concatToString() }
            .joinToString("")
    } catch (_: Exception) {
        "🌍"
    }
