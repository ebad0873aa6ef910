/*
 * Holds a routing reply's status code, its routes and its waypoints.
 */
package me.bralalix.minuttaxiuz.domain.model.osm

data class OSMRouteResponse(
    val code: String,
    val routes: List<Route>,
    val waypoints: List<Waypoint>
)
