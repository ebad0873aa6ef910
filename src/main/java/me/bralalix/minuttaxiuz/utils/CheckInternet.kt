package me.bralalix.minuttaxiuz.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import me.bralalix.minuttaxiuz.App

/**
 * Whether the device has a network with internet access now.
 */
class CheckInternet {
    fun check(): Boolean {
        val connectivityManager = App.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
