/*
 * Stand-in for the Google map's markers (the map is a renderer that can't be had here): a marker
 * is a point with an icon kept by its map until removed.
 */
package com.google.android.gms.maps.model

import com.google.android.gms.maps.GoogleMap

class Marker internal constructor(private val map: GoogleMap, var position: LatLng?, val icon: BitmapDescriptor?) {
    var isVisible = true

    fun remove() {
        map.markers.remove(this)
    }
}

class MarkerOptions {
    var position: LatLng? = null
        private set
    var icon: BitmapDescriptor? = null
        private set

    fun position(position: LatLng) = apply { this.position = position }
    fun icon(icon: BitmapDescriptor?) = apply { this.icon = icon }
    fun anchor(u: Float, v: Float) = this
}
