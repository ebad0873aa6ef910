package me.bralalix.minuttaxiuz.domain.model

/**
 * The position sent with sendLocation; addressId is the nearest stored address, if any.
 */
data class LocationSocket(
    val lat: Double,
    val lon: Double,
    val bearing: Float,
    val addressId: Int?
)
