/*
 * Pairs a driver id with an order id, both non-null integers.
 */
package me.bralalix.minuttaxiuz.domain.model

data class CheckOrder(
    val driverId: Int,
    val orderId: Int
)
