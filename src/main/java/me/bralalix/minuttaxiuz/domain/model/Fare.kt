/*
 * Whole-number trip totals for one order and client: distances, wait and price.
 */
package me.bralalix.minuttaxiuz.domain.model

data class Fare(
    val orderId: Int,
    val inCityMeter: Int,
    val outCityMeter: Int,
    val waitTime: Int,
    val price: Int,
    val clientId: Int
)
