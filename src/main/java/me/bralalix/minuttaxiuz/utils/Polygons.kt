package me.bralalix.minuttaxiuz.utils

import com.google.android.gms.maps.model.LatLng

object Polygons {
    /**
     * The city border, filled by MainService from the stored branches.
     */
    var gurlanPolygon: List<LatLng> = emptyList()
}
