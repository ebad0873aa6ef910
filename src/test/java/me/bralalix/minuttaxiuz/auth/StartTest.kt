/*
 * Each test launches straight to the start screen with every permission granted and the device
 * ready, then checks one outcome. A valid driver leads to MainActivity and MainService, a rejected
 * token is cleared and sent to login, and blocked drivers get their dialogs.
 */
package me.bralalix.minuttaxiuz.auth

import com.robinhood.ticker.TickerView
import me.bralalix.minuttaxiuz.MainActivity
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.StubServer
import me.bralalix.minuttaxiuz.auth.AuthScreens.app
import me.bralalix.minuttaxiuz.auth.AuthScreens.destination
import me.bralalix.minuttaxiuz.auth.AuthScreens.launch
import me.bralalix.minuttaxiuz.auth.AuthScreens.sharedPref
import me.bralalix.minuttaxiuz.services.MainService
import me.bralalix.minuttaxiuz.utils.dialogs.BlockDialog
import me.bralalix.minuttaxiuz.utils.dialogs.BlockTimerDialog
import me.bralalix.minuttaxiuz.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Before
    fun ready() {
        StubServer.start()
        AuthScreens.grantAll()
        AuthScreens.deviceReady()
    }

    @Test
    fun startWorkStartsTheServiceAndOpensMain() {
        sharedPref.token = StubServer.login("901234567", "123456")
        val activity = launch(toStart = true).get()
        // Finishing means the activity has handed over; the checks below read what it started.
        waitUntil { activity.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Robolectric records started services rather than running them, so only the component is
        // checked.
        assertEquals(MainService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertEquals("180", sharedPref.branchWaitTime)
    }

    @Test
    fun unauthenticatedGoesToLogin() {
        // A token the server did not issue. With isEntered set, the test checks that both are
        // cleared.
        sharedPref.token = "expired"
        sharedPref.isEntered = true
        val activity = launch(toStart = true).get()
        waitUntil { activity.destination() == R.id.loginFragment }
        assertTrue(sharedPref.token.isEmpty() && !sharedPref.isEntered)
    }

    @Test
    fun blockedDriversSeeTheirDialogs() {
        sharedPref.token = StubServer.login("907654321", "654321")
        // Dialogs are found through ShadowDialog, which lists every dialog shown so far, hence the
        // filters on type and isShowing.
        launch(toStart = true)
        waitUntil { ShadowDialog.getShownDialogs().any { it is BlockDialog && it.isShowing } }

        // blocked for 90 minutes: the countdown shows days:hours:minutes:seconds
        sharedPref.token = StubServer.login("935551122", "111222")
        launch(toStart = true)
        waitUntil { ShadowDialog.getShownDialogs().any { it is BlockTimerDialog && it.isShowing } }
        val ticker = ShadowDialog.getShownDialogs().first { it is BlockTimerDialog }.requireViewById<TickerView>(R.id.ticker)
        // Only the prefix is fixed because the countdown keeps ticking while the test waits.
        waitUntil { ticker.text.startsWith("00:01:2") }
    }
}
