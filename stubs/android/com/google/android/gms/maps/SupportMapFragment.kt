/*
 * Stand-in for the Google map's fragment (the renderer can't be had here): shows no map, hands
 * its one GoogleMap to every getMapAsync caller on the main thread.
 */
package com.google.android.gms.maps

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment

class SupportMapFragment : Fragment() {
    private val map = GoogleMap()

    fun getMapAsync(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { callback.onMapReady(map) }
    }
}
