/*
 * Describes a turn with bearings before and after, a location, a type and a modifier that may be
 * null.
 */
package me.bralalix.minuttaxiuz.domain.model.osm

data class Maneuver(
    val bearing_after: Int,
    val bearing_before: Int,
    val location: List<Double>,
    val modifier: String?,
    val type: String
)
