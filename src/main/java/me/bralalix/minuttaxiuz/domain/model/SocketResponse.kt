/*
 * Holds one order's data: price, tariff, start address and coordinates, driver and balance.
 */
package me.bralalix.minuttaxiuz.domain.model

/**
 * Equality and copy() cover all fields, including the vars that may change after creation.
 */
data class SocketResponse(
    val orderId: Int,
    val balance: Int,
    val name: String?,
    val startAddressName: String?,
    val tariffName: String?,
    val beginPrice: Float,
    val plusPrice: Int,
    val driverId: Int?,
    var waitingTime: Long?,
    var plusActivity: Int,
    var minusActivity: Int,
    var distance: Float,
    var startLan: Double,
    var startLon: Double,
    var isDelivery: Boolean,
    val plus_activity: Int,
    val driverCarNumber: String,
    val forMe: Boolean
)
