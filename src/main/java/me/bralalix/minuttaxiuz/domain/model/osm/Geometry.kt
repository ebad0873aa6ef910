package me.bralalix.minuttaxiuz.domain.model.osm

/**
 * geojson LineString: coordinates are [lon, lat] pairs.
 */
data class Geometry(
    val coordinates: List<List<Double>>
)
