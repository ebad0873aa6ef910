/*
 * Stand-in for the Google map's camera position (the map is a renderer that can't be had here).
 */
package com.google.android.gms.maps.model

data class CameraPosition(val target: LatLng?, val zoom: Float, val tilt: Float, val bearing: Float) {
    class Builder {
        private var target: LatLng? = null
        private var zoom = 0f
        private var tilt = 0f
        private var bearing = 0f

        fun target(target: LatLng) = apply { this.target = target }
        fun zoom(zoom: Float) = apply { this.zoom = zoom }
        fun tilt(tilt: Float) = apply { this.tilt = tilt }
        fun bearing(bearing: Float) = apply { this.bearing = bearing }
        fun build() = CameraPosition(target, zoom, tilt, bearing)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
