/*
 * Exposes whether a default network exists as LiveData. While it has active observers it listens
 * to the system's default-network callbacks, which post their values from a callback thread, and
 * it stops listening when the last observer leaves.
 */
package me.bralalix.minuttaxiuz.utils.helper

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData

/**
 * True while the device has a default network, false once it is lost.
 */
class CheckConnection(context: Context) : LiveData<Boolean>() {
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            postValue(true)
        }

        override fun onLost(network: Network) {
            postValue(false)
        }
    }

    override fun onActive() {
        super.onActive()
        // Set at once so that a new observer gets an answer before any callback fires.
        value = connectivityManager.activeNetwork != null
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    override fun onInactive() {
        super.onInactive()
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
