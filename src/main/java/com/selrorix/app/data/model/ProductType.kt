/*
 * Product formats, each with a display label and emoji.
 */
package com.selrorix.app.data.model

enum class ProductType(val label: String, val emoji: String) {
    PDF("PDF", "📄"),
    VIDEO("Video", "🎥"),
    BOOK("Book", "📚");

    companion object {
        /**
         * Matches names ignoring case; anything unmatched, such as "audio", becomes BOOK.
         */
        fun fromString(value: String): ProductType =
            entries.find { it.name.equals(value, ignoreCase = true) } ?: BOOK
    }
}
