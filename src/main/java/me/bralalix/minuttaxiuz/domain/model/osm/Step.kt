package me.bralalix.minuttaxiuz.domain.model.osm

data class Step(
    val distance: Double,
    val duration: Double,
    val geometry: Geometry,
    val intersections: List<Intersection>,
    val maneuver: Maneuver,
    val mode: String,
    val name: String,
    val weight: Double
)
