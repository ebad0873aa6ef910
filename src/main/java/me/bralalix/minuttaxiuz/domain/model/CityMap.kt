package me.bralalix.minuttaxiuz.domain.model

/**
 * lat and lon are kept as strings and must be parsed before arithmetic.
 */
data class CityMap(
    val id: Int,
    val lat: String,
    val lon: String
)
