package me.bralalix.minuttaxiuz.orders

import android.os.Looper
import android.telephony.TelephonyManager
import kotlinx.coroutines.runBlocking
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.domain.model.Address
import me.bralalix.minuttaxiuz.driverState
import me.bralalix.minuttaxiuz.services.MainService
import me.bralalix.minuttaxiuz.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPowerManager

/**
 * The foreground service: notification, wake lock, the socket and the fixes it sends; the orders
 * screen lets go of it when it stops and ends.
 */
@RunWith(RobolectricTestRunner::class)
class MainServiceTest : AtWork() {

    @Test
    fun theServiceWorksInTheForegroundAndSendsEachFix() {
        assertEquals(1, shadowOf(service).lastForegroundNotificationId)
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld)
        runBlocking { service.dao.addAddresses(Address(lat = "41.8512", lon = "60.3801", name = "Avtovokzal")) }
        openMain()

        fix(41.8510, 60.3800)
        waitUntil { activity.binding.currentAddress.text == "Avtovokzal" }
        waitUntil { driverState(1).optJSONObject("location")?.optDouble("lat") == 41.8510 }

        // the promo sounds come at fix 88 (minut1) and 175 (minut2)
        repeat(87) { fix(41.8510, 60.3800 + it * 1e-5) }
        waitUntil { started(R.raw.minut1) == 1 }
        assertEquals(0, started(R.raw.minut2))
    }

    @Test
    fun aSecondStartAddsNoSecondSocketHandler() {
        service.onStartCommand(null, 0, 2)
        assertEquals(1, service.socket.listeners("newOrder").size)
    }

    @Test
    fun theOrdersScreenUnbindsOnStopAndLeavesNoObserverOrCallListenerWhenDestroyed() {
        // as on a device, unbinding calls no onServiceDisconnected
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false)
        val screen = openMain()
        controller!!.pause().stop()
        assertTrue(shadowOf(app).boundServiceConnections.isEmpty())
        controller!!.destroy()
        controller = null
        listOf(MainService.newOrder, MainService.cancelledOrder, MainService.takeOrder, MainService.balance,
            MainService.dispatcherOnline).forEach { assertFalse(it.hasObservers()) }

        // a call no longer reaches the ended screen, so received radio still plays
        shadowOf(screen.getSystemService(TelephonyManager::class.java)).setCallState(TelephonyManager.CALL_STATE_OFFHOOK)
        shadowOf(Looper.getMainLooper()).idle()
        service.queueMediaPlayer.add(byteArrayOf(1, 2, 3))
        waitUntil { heard.isNotEmpty() }
    }
}
