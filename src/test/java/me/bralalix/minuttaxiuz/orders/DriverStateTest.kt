/*
 * Runs on the AtWork setup and checks the main screen's driver header and what changes the
 * session. It covers the balance and name shown from the server, and a negative balance taking the
 * driver offline and dropping the socket. It also covers a saved language applied before inflation
 * and the dispatcher status dot. Both a server block and a lost network must end at the auth
 * screen. Mocked fixes must get the driver banned and the process killed, and GPS turned off must
 * raise the GPS dialog.
 */
package me.bralalix.minuttaxiuz.orders

import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Looper
import android.os.Process
import android.view.View
import java.time.Duration
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.driverState
import me.bralalix.minuttaxiuz.presentation.auth.AuthActivity
import me.bralalix.minuttaxiuz.utils.dialogs.GpsDialog
import me.bralalix.minuttaxiuz.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess

/** The driver header, the dispatcher dot and what ends or pauses the session. */
@RunWith(RobolectricTestRunner::class)
class DriverStateTest : AtWork() {

    @Test
    fun theHeaderShowsTheDriverAndFollowsTheBalance() {
        openMain()
        // The first balance shows with grouped thousands and the currency word.
        waitUntil { activity.binding.balance.text == "50 000 ${activity.getString(R.string.uzs)}" }
        // The badge shows the first letter of the driver's full name, the same name that is saved
        // in the preferences.
        assertEquals("A", activity.binding.nameChar.text)
        assertTrue(activity.binding.driversCount.text.endsWith(activity.getString(R.string.order)))
        assertEquals("Akmal Karimov", sharedPref.fullName)
        assertEquals(View.GONE, activity.binding.offlineView.visibility)

        dispatch("/dispatcher/drivers/1/balance", """{"balance":42000}""")
        // A balance pushed after opening shows as the bare number 42000, without the grouping or
        // currency of the first value.
        waitUntil { activity.binding.balance.text == "42000" }
    }

    @Test
    fun aNegativeBalanceGoesOffline() {
        // The balance is set before opening, so the first state the screen receives is already
        // negative.
        dispatch("/dispatcher/drivers/1/balance", """{"balance":-1000}""")
        openMain()
        waitUntil { activity.binding.offlineView.visibility == View.VISIBLE }
        assertFalse(sharedPref.isOnline)
        assertEquals(View.GONE, activity.binding.noOrder.visibility)
        // Going offline also disconnects the service's socket.
        waitUntil { !service.socket.connected() }
    }

    @Test
    fun aLanguageChosenInTheSettingsLabelsTheLayoutAndIsReappliedOnResume() {
        // as the language sheet leaves it
        sharedPref.language = "ru"
        // languageState marks a pending change; opening the activity consumes it and sets it back
        // to false.
        sharedPref.languageState = true
        openMain()
        assertEquals("ru", activity.resources.configuration.locales[0].language)
        // applied before the layout is inflated, so its own labels are Russian too
        assertEquals("Таксометр", activity.binding.taximeter.text.toString())
        assertFalse(sharedPref.languageState)
    }

    @Test
    fun theDispatcherDotFollowsTheDispatcher() {
        openMain()
        val dot = activity.binding.radioStatus
        dispatch("/dispatcher/offline")
        // The dot is coloured through its background tint list: red while the dispatcher is
        // offline, green when it is back.
        waitUntil { dot.backgroundTintList?.defaultColor == activity.getColor(R.color.redTextColor) }
        dispatch("/dispatcher/online")
        waitUntil { dot.backgroundTintList?.defaultColor == activity.getColor(R.color.greenTextColor) }
    }

    @Test
    fun aServerBlockEndsTheSession() {
        openMain()
        dispatch("/dispatcher/drivers/1/block")
        // startedActivity waits until the auth activity start is seen; then the main activity is
        // finishing and the service has stopped itself.
        startedActivity(AuthActivity::class.java)
        assertTrue(activity.isFinishing)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun mockedFixesBanTheDriverAndEndTheApp() {
        openMain()
        // Ten mocked fixes, each 1e-4 degrees further north and, through fix(), 5 seconds later in
        // elapsed time.
        repeat(10) { fix(41.84 + it * 1e-4, 60.39, mock = true) }
        waitUntil { !driverState(1).isNull("banned") }
        // Each check advances the main looper by half a second, so delayed work can run before the
        // activity is tested for finishing.
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); activity.isFinishing }
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }

    @Test
    fun aLostNetworkShowsAndThenEndsTheSession() {
        openMain()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // Every registered network callback is told that the active network was lost.
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(connectivity.activeNetwork!!) }
        waitUntil { activity.binding.noConnection.visibility == View.VISIBLE }
        // After eleven seconds of looper time without a network, the auth screen must be started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        startedActivity(AuthActivity::class.java)
    }

    @Test
    fun gpsOffShowsTheGpsDialog() {
        openMain()
        val location = app.getSystemService(LocationManager::class.java)
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        // The providers-changed broadcast is sent after each toggle so the change is announced to
        // the app.
        app.sendBroadcast(Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
        waitUntil { ShadowDialog.getLatestDialog().let { it is GpsDialog && it.isShowing } }
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        app.sendBroadcast(Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
        waitUntil { !ShadowDialog.getLatestDialog().isShowing }
    }
}
