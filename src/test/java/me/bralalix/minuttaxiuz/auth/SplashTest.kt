/*
 * Covers two splash routes, both against the stub server. An offline start shows the retry layout
 * until the network comes back. A stored token leads to access until permissions and device
 * settings are ready, and then to start.
 */
package me.bralalix.minuttaxiuz.auth

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.StubServer
import me.bralalix.minuttaxiuz.auth.AuthScreens.app
import me.bralalix.minuttaxiuz.auth.AuthScreens.destination
import me.bralalix.minuttaxiuz.auth.AuthScreens.launch
import me.bralalix.minuttaxiuz.auth.AuthScreens.sharedPref
import me.bralalix.minuttaxiuz.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashTest {

    @Before
    fun server() {
        StubServer.start()
    }

    @Test
    fun offlineShowsRetryThenNoTokenGoesToLogin() {
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val connectivity = shadowOf(manager)
        // The current network info is kept so it can be restored before the retry.
        val network = manager.activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        val activity = launch().get()
        // Checked right after launch, so the offline check runs during setup.
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.connectionLayout).visibility)

        connectivity.setActiveNetworkInfo(network)
        activity.requireViewById<View>(R.id.btn_retry).performClick()
        waitUntil { activity.destination() == R.id.loginFragment }
    }

    @Test
    fun tokenGoesToAccessUntilAllPermissionsAreGranted() {
        sharedPref.token = StubServer.login("901234567", "123456")
        val activity = launch().get()
        waitUntil { activity.destination() == R.id.accessFragment }
        assertEquals(false, sharedPref.allPermissionsGranted)

        AuthScreens.grantAll()
        AuthScreens.deviceReady()
        // A second launch reads the new grants; the first activity is left where it is.
        val again = launch().get()
        waitUntil { again.destination() == R.id.startFragment }

        // "toStart" skips the splash delay
        assertEquals(R.id.startFragment, launch(toStart = true).get().destination())
    }
}
