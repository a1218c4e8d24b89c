/*
 * Referral source options, each with the label shown to the user.
 */
package com.selrorix.app.data.model

enum class HeardFrom(val label: String) {
    GOOGLE("Google Search"),
    YOUTUBE("YouTube"),
    FACEBOOK("Facebook"),
    INSTAGRAM("Instagram"),
    WHATSAPP("WhatsApp"),
    FRIEND("Friend / Family"),
    MOSQUE("Mosque / Masjid"),
    OTHER("Other");

    companion object {
        /**
         * The name is tried before the label, ignoring case: "WHATSAPP" and "WhatsApp" both give
         * WHATSAPP, while "Mosque" matches neither and gives OTHER.
         */
        fun fromString(value: String): HeardFrom =
            entries.find { it.name.equals(value, ignoreCase = true) }
                ?: entries.find { it.label.equals(value, ignoreCase = true) }
                ?: OTHER
    }
}
