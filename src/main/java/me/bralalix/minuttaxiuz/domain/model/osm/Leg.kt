/*
 * Holds one route leg's distance, duration, weight, summary text and its steps.
 */
package me.bralalix.minuttaxiuz.domain.model.osm

data class Leg(
	val distance: Double,
	val duration: Double,
	val steps: List<Step>,
	val summary: String,
	val weight: Double
)
