/*
 * Reads the GPS provider's state when the LiveData becomes active and on every broadcast the
 * receiver gets. The receiver calls setValue, so it needs main-thread delivery, and App.instance
 * must exist before construction.
 */
package me.bralalix.minuttaxiuz.utils.helper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import androidx.lifecycle.LiveData
import me.bralalix.minuttaxiuz.App

/**
 * True while the GPS provider is on; the owner registers gpsSwitchStateReceiver for provider
 * changes.
 */
class CheckGps : LiveData<Boolean>() {
    private val locationManager =
        App.instance.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    val gpsSwitchStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            value = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        }
    }

    override fun onActive() {
        super.onActive()
        value = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }
}
