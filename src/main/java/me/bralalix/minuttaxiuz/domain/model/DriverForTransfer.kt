/*
 * Immutable value pairing a driver's car number and name with payment figures.
 */
package me.bralalix.minuttaxiuz.domain.model

data class DriverForTransfer(
    val carNumber: String,
    val fullName: String,
    val paymentPercentage: Float,
    val servicePrice: Int
)
