/*
 * Holds a driver's activity code and rating as one comparable value.
 */
package me.bralalix.minuttaxiuz.domain.model

data class DriverStatus(
    val activity: Int,
    val rating: Float
)
