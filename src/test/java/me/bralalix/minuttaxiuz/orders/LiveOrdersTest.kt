/*
 * On the AtWork setup, drives orders from the stub dispatcher to the main screen over the
 * service's socket. Orders appear in the list and leave it as they are created, cancelled or taken
 * by another driver. A tap or an overlay swipe takes one and opens the taximeter with it, and the
 * street taximeter starts from the last GPS fix. Orders addressed to this driver also come as an
 * overlay window, with its own ring and vibration, which closes on a swipe or after the waiting
 * time. Tests that leave an order open cancel it at the end.
 */
package me.bralalix.minuttaxiuz.orders

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.os.Vibrator
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import androidx.cardview.widget.CardView
import java.time.Duration
import me.bralalix.minuttaxiuz.MainActivity
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.StubServer
import me.bralalix.minuttaxiuz.domain.model.OrderNew
import me.bralalix.minuttaxiuz.driverState
import me.bralalix.minuttaxiuz.presentation.taximeter.TaxiMeterActivity
import me.bralalix.minuttaxiuz.services.MainService
import me.bralalix.minuttaxiuz.utils.SwipeButton
import me.bralalix.minuttaxiuz.utils.dialogs.ErrorDialog
import me.bralalix.minuttaxiuz.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWindowManagerImpl

/** The live order list, taking an order from it or from the overlay, and the street taximeter. */
@RunWith(RobolectricTestRunner::class)
class LiveOrdersTest : AtWork() {

    /**
     * Matches by order id over the activity's current list.
     */
    private fun listed(id: Int) = activity.orderList.any { it.orderId == id }

    /**
     * The order is read back from the serializable extra of the taximeter activity start.
     */
    private fun taxiMeterOrder() =
        startedActivity(TaxiMeterActivity::class.java).getSerializableExtra("order") as OrderNew

    /**
     * The error dialog is found by its class-name tag; its key argument is the message it shows.
     */
    private fun errorShown(): String? {
        waitUntil { activity.supportFragmentManager.findFragmentByTag(ErrorDialog::class.java.name) != null }
        return activity.supportFragmentManager.findFragmentByTag(ErrorDialog::class.java.name)!!
            .requireArguments().getString("key")
    }

    // the my-order overlays (item_notification) among the windows shown, dialogs left out
    private fun overlays() =
        Shadow.extract<ShadowWindowManagerImpl>(service.getSystemService(Context.WINDOW_SERVICE)).views
            .filter { it.findViewById<View>(R.id.swipe) != null }

    @Test
    fun ordersComeAndGoWithTheSocket() {
        openMain()
        // the dispatcher clears what is listed, so noOrder can show
        activity.orderList.map { it.orderId }.forEach { dispatch("/dispatcher/orders/$it/cancel") }
        waitUntil { activity.orderList.isEmpty() }
        assertEquals(View.VISIBLE, activity.binding.noOrder.visibility)

        val id = newOrder()
        // Exactly one adapter item confirms the new order is the only one listed; its arrival has
        // also started the order sound.
        waitUntil { listed(id) && activity.binding.ordersRv.adapter!!.itemCount == 1 }
        assertEquals(View.GONE, activity.binding.noOrder.visibility)
        assertTrue(started(R.raw.orderd) > 0)

        dispatch("/dispatcher/orders/$id/cancel")
        waitUntil { !listed(id) }
        assertEquals(View.VISIBLE, activity.binding.noOrder.visibility)

        // another driver takes one
        val other = newOrder()
        waitUntil { listed(other) }
        dispatch("/dispatcher/drivers/3/unblock")
        // The other driver is unblocked only long enough to take the order with its own token,
        // then blocked again for 90 minutes; the take alone must remove the order from this list.
        StubServer.call("POST", "/api/driver/orders/take/$other", token = StubServer.login("935551122", "111222"))
        dispatch("/dispatcher/drivers/3/block", """{"minutes":90}""")
        waitUntil { !listed(other) }
        // The taken order is cancelled so it does not stay active on the server.
        dispatch("/dispatcher/orders/$other/cancel")
    }

    @Test
    fun aCancelOfAnOrderNotListedChangesNothing() {
        openMain()
        val id = newOrder()
        waitUntil { listed(id) }
        // A copy of the list, to compare after the cancel of an order this driver never saw.
        val before = activity.orderList.toList()
        // tariff 3 is off for this driver: the order never reaches the list, its cancel does
        val unseen = dispatch("/dispatcher/orders", """{"addresses":[2],"tariff":3}""")["data"].asJsonObject["id"].asInt
        dispatch("/dispatcher/orders/$unseen/cancel")
        // Waiting on the service's cancelledOrder proves the cancel event arrived before the list
        // is compared.
        waitUntil { MainService.cancelledOrder.value?.orderId == unseen }
        assertEquals(before, activity.orderList)
        assertEquals(View.VISIBLE, activity.binding.ordersRv.visibility)
        dispatch("/dispatcher/orders/$id/cancel")
    }

    @Test
    fun tappingAFreeOrderTakesIt() {
        openMain()
        val id = newOrder()
        waitUntil { listed(id) }
        val rv = activity.binding.ordersRv
        val position = activity.orderList.indexOfFirst { it.orderId == id }
        rv.scrollToPosition(position)
        waitUntil { rv.findViewHolderForAdapterPosition(position) != null }
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Tapping a free order opens a confirm dialog; confirming takes it.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.confirma_button)!!.performClick()

        assertEquals(id, taxiMeterOrder().id)
        assertTrue(sharedPref.hasOrder)
        // The server now records it as the driver's active order, which stopWork cancels
        // afterwards.
        assertEquals(id, driverState(1).getInt("activeOrderId"))
    }

    @Test
    fun aTakeTheServerRefusesShowsItsMessage() {
        val id = newOrder()
        dispatch("/dispatcher/orders/$id/cancel")
        // An order id in the launch intent makes the activity try to take it; the order is already
        // cancelled, so the server's refusal text is shown.
        openMain(Intent(app, MainActivity::class.java).putExtra("orderId", id))
        assertEquals("Order not found", errorShown())
    }

    @Test
    fun anOrderForThisDriverComesOverOtherAppsAndForAllOnlyToTheList() {
        sharedPref.vibration = true
        // the order sound chosen in the sounds screen
        sharedPref.sound = 3
        openMain()
        val forAll = newOrder()
        waitUntil { listed(forAll) }
        // An order for all drivers reaches only the list: no overlay and no ring.
        assertTrue(overlays().isEmpty())
        assertEquals(0, started(R.raw.ring_minut))

        // driverId addresses the order to this driver; waitingTime sets how long the overlay
        // stays, as the last overlay test shows.
        val mine = newOrder(""","driverId":1,"waitingTime":30""")
        waitUntil { overlays().isNotEmpty() }
        assertEquals(1, started(R.raw.ring_minut))
        // With this sound choice the personal-order ring is ring_minut, not yanorder.
        assertEquals(0, started(R.raw.yanorder))
        assertTrue(shadowOf(service.getSystemService(Vibrator::class.java)).isVibrating)
        // The order-sound count so far; taking the order must not start it again.
        val ordered = started(R.raw.orderd)

        // swiped: the overlay goes and MainActivity opens with the order, which it takes
        val thumb = overlays()[0].findViewById<SwipeButton>(R.id.swipe)!!.findViewById<CardView>(R.id.cardView)!!
        val t = SystemClock.uptimeMillis()
        // One touch stream at a fixed time: down at x 0, then move and up at x 5000, far along the
        // track, so the swipe completes.
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 5000f, MotionEvent.ACTION_UP to 5000f)
            .forEach { (action, x) -> thumb.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 10f, 0)) }
        waitUntil { overlays().isEmpty() }
        val intent = startedActivity(MainActivity::class.java)
        assertEquals(mine, intent.getIntExtra("orderId", 0))
        // deliver hands the intent to the running activity as a new intent, which takes the order
        // and opens the taximeter.
        deliver(intent)
        assertEquals(mine, taxiMeterOrder().id)
        assertEquals(ordered, started(R.raw.orderd))
        dispatch("/dispatcher/orders/$forAll/cancel")
    }

    @Test
    fun theOverlayClosesItselfAfterTheWaitingTime() {
        // No activity is opened: the overlay comes from the service alone, and with a five-second
        // waiting time it has closed itself after six seconds of looper time.
        val mine = newOrder(""","driverId":1,"waitingTime":5""")
        waitUntil { overlays().isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertTrue(overlays().isEmpty())
        dispatch("/dispatcher/orders/$mine/cancel")
    }

    @Test
    fun theStreetTaximeterStartsAtTheLastFix() {
        openMain()
        activity.binding.taximeter.performClick()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.confirm_button)!!.performClick()
        // Before any fix there is no location, so confirming shows the location error instead of
        // starting.
        assertEquals(activity.getString(R.string.location_problem), errorShown())

        // After one fix, the street order starts at that fix's latitude.
        fix(41.8436, 60.3919)
        activity.binding.taximeter.performClick()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.confirm_button)!!.performClick()
        val order = taxiMeterOrder()
        assertTrue(order.isTaximeter)
        assertEquals(41.8436, order.startLat, 1e-6)
    }
}
