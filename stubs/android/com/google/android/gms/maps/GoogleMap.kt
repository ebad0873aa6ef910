/*
 * Stand-in for the Google map (a renderer that can't be had here): draws nothing, keeps the
 * markers, polylines, camera and style it is given.
 */
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions

class GoogleMap internal constructor() {
    val markers = mutableListOf<Marker>()
    val polylines = mutableListOf<Polyline>()
    var cameraPosition: CameraPosition? = null
        private set
    var mapStyle: MapStyleOptions? = null
        private set
    var mapType = MAP_TYPE_NORMAL
    var isMyLocationEnabled = false
    val uiSettings = UiSettings()

    fun moveCamera(update: CameraUpdate) {
        cameraPosition = update.position
    }

    /**
     * Sets the camera position at once, unlike the real GoogleMap, which moves the camera in an
     * animation.
     */
    fun animateCamera(update: CameraUpdate) = moveCamera(update)

    /**
     * Always returns true and parses nothing, unlike the real GoogleMap, which returns false when
     * the style cannot be parsed.
     */
    fun setMapStyle(style: MapStyleOptions?): Boolean {
        mapStyle = style
        return true
    }

    fun addMarker(options: MarkerOptions): Marker =
        Marker(this, options.position, options.icon).also { markers.add(it) }

    fun addPolyline(options: PolylineOptions): Polyline =
        Polyline(this, options.points.toList(), options.color, options.width).also { polylines.add(it) }

    companion object {
        const val MAP_TYPE_NORMAL = 1
    }
}

class UiSettings internal constructor() {
    var isZoomControlsEnabled = true
    var isCompassEnabled = true
    var isTiltGesturesEnabled = true
    var isRotateGesturesEnabled = true
    var isMyLocationButtonEnabled = true
}

fun interface OnMapReadyCallback {
    fun onMapReady(map: GoogleMap)
}

class CameraUpdate internal constructor(internal val position: CameraPosition)

object CameraUpdateFactory {
    @JvmStatic
    fun newLatLngZoom(latLng: com.google.android.gms.maps.model.LatLng, zoom: Float) =
        CameraUpdate(CameraPosition(latLng, zoom, 0f, 0f))

    @JvmStatic
    fun newCameraPosition(position: CameraPosition) = CameraUpdate(position)
}
