package me.bralalix.minuttaxiuz.utils

import android.content.Context
import android.net.ConnectivityManager
import me.bralalix.minuttaxiuz.App

/**
 * Whether the device is connected to a network now.
 */
class CheckInternet {
    fun check(): Boolean {
        val connectivityManager = App.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }
}
