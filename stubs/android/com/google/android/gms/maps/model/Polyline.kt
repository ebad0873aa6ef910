/*
 * Stand-in for the Google map's polylines (the map is a renderer that can't be had here): a line
 * through the points it was given, kept by its map until removed.
 */
package com.google.android.gms.maps.model

import com.google.android.gms.maps.GoogleMap

class Polyline internal constructor(private val map: GoogleMap, val points: List<LatLng>, val color: Int, val width: Float) {
    fun remove() {
        map.polylines.remove(this)
    }
}

class PolylineOptions {
    val points = mutableListOf<LatLng>()
    var color = 0xff000000.toInt()
        private set
    var width = 10f
        private set

    fun add(point: LatLng) = apply { points.add(point) }
    fun color(color: Int) = apply { this.color = color }
    fun width(width: Float) = apply { this.width = width }
}
