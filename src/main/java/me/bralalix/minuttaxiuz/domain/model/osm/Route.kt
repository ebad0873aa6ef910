/*
 * Describes one route with its geometry, legs, distance, duration and weight, plus the weight's
 * name.
 */
package me.bralalix.minuttaxiuz.domain.model.osm

import me.bralalix.minuttaxiuz.domain.model.osm.Geometry

data class Route(
    val distance: Double,
    val duration: Double,
    val geometry: Geometry,
    val legs: List<Leg>,
    val weight: Double,
    val weight_name: String
)
