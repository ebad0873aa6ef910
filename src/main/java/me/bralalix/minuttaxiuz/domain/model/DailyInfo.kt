/*
 * Holds an order count and an orders price figure as two integers.
 */
package me.bralalix.minuttaxiuz.domain.model

data class DailyInfo(
    val ordersCount: Int,
    val ordersPrice: Int
)
