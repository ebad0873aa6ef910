/*
 * Branch with its id, name, CityMap list and an order wait-time value.
 */
package me.bralalix.minuttaxiuz.domain.model

data class BranchNew(
    val free_wait_time_order: Int,
    val id: Int,
    val maps: List<CityMap>,
    val name: String
)
