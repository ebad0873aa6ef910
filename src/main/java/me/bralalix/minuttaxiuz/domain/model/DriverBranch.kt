/*
 * Immutable settings for one branch: prices, bonus, free distance and wait, map centre and two
 * CityMap lists, all compared by data-class equality.
 */
package me.bralalix.minuttaxiuz.domain.model

/**
 * isUpdateAllowedBackend defaults to false when a caller omits it.
 */
data class DriverBranch(
    val bonusForOrder: Int,
    val borderMap: List<CityMap>,
    val cityMap: List<CityMap>,
    val freeCityInKm: Int,
    val freeWaitTime: Int,
    val id: Int,
    val mapCenterX: Double,
    val mapCenterY: Double,
    val title: String,
    val orderTurn: Int,
    val orderWait: Int,
    val premiumPrice: Int,
    val price: Int,
    val status: Int,
    val statusName: String,
    val isUpdateAllowedBackend: Boolean = false
)
