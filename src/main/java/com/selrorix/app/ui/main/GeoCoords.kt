package com.selrorix.app.ui.main

/**
 * Private to this file; lat and lon are Double degrees, with city and country names kept
 * alongside.
 */
private data class GeoCoords(
    val city: String,
    val countryCode: String,
    val countryName: String,
    val lat: Double,
    val lon: Double,
)
