package com.selrorix.app.ui.main

/**
 * lat and lon are Double degrees, with city and country names kept alongside.
 */
data class GeoCoords(
    val city: String,
    val countryCode: String,
    val countryName: String,
    val lat: Double,
    val lon: Double,
)
