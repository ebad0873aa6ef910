package me.bralalix.minuttaxiuz.domain.model.osm

data class Waypoint(
    val distance: Double,
    val location: List<Double>,
    val name: String
)
