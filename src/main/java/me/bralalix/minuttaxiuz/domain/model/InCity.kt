/*
 * Coordinates held as strings, unlike LatLong, which stores nullable doubles.
 */
package me.bralalix.minuttaxiuz.domain.model

data class InCity(
    val lat: String,
    val lon: String
)
