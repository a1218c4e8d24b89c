/*
 * Holds one student testimonial as immutable data, with a flag value derived from its country
 * code.
 */
package com.selrorix.app.content

/**
 * A student testimonial.
 */
data class Testimonial(
    val name: String,
    val country: String,
    val countryCode: String,
    val courseName: String,
    val rating: Int,
    val review: String,
    val initials: String,
    val colorHex: String,
    val date: String
) {
    /**
     * Recomputed on every read and declared outside the constructor, so equals, hashCode, toString
     * and copy ignore it.
     */
    val flag: String get() = flagEmoji(countryCode)
}
