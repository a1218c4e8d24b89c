/*
 * Holds the academy's name, tagline and contact details, which screens pass to the intent helpers.
 */
package com.selrorix.app.ui.guest

/**
 * Contact and brand constants.
 */
object Brand {
    const val NAME = "Example Islamic Academy"
    const val NAME_AR = "أكاديمية المثال الإسلامية"
    const val TAGLINE = "Authentic Islamic Education"
    const val PHONE = "+91 0000000000"
    /**
     * Keeps the digits without spaces so the number can go straight into a tel: URI, unlike PHONE,
     * which is for display.
     */
    const val PHONE_RAW = "+910000000000"
    /**
     * Has no query string because openWhatsApp appends "?text=".
     */
    const val WHATSAPP = "https://wa.me/910000000000"
    const val EMAIL = "contact@example-academy.example"
    const val ADDRESS = "Example Islamic Academy, Sample Town, Example State, India — 000000"
    const val YOUTUBE = "https://www.youtube.com/@exampleacademy"
    const val FACEBOOK = "https://www.facebook.com/exampleacademy/"
    const val INSTAGRAM = "https://www.instagram.com/exampleacademy/"
}
