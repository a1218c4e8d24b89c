/*
 * Pairs each region with a display label, a flag, a currency symbol and an ISO 4217 currency code.
 */
package com.selrorix.app.data.model

enum class RegionType(
    val label: String,
    val flag: String,
    val currencySymbol: String,
    val currencyCode: String
) {
    INDIA(
        label = "India",
        flag = "🇮🇳",
        currencySymbol = "₹",
        currencyCode = "INR"
    ),
    INTERNATIONAL(
        label = "International",
        flag = "🌍",
        currencySymbol = "$",
        currencyCode = "USD"
    );

    companion object {
        /**
         * Matches names only, ignoring case; "International" works because it equals the name, but
         * "global" or empty text gives INDIA.
         */
        fun fromString(value: String): RegionType {
            return entries.find { it.name.equals(value, ignoreCase = true) } ?: INDIA
        }
    }
}
