/*
 * Holds one intersection's bearings, entry flags, in and out values and coordinate list.
 */
package me.bralalix.minuttaxiuz.domain.model.osm

data class Intersection(
	val bearings: List<Int>,
	val entry: List<Boolean>,
	val `in`: Int,
	val location: List<Double>,
	val out: Int
)
