/*
 * Each test drives TaxiMeterActivity on top of the fixture's bound MainService and checks an
 * outcome. It reads either the views and map, the service's static LiveData, the stub server's
 * state, or the windows, dialogs and intents Robolectric records. Tests that need a running ride
 * either take an order and swipe to start it, or start a taximeter order, which is running from
 * launch.
 */
package me.bralalix.minuttaxiuz.ride

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.room.Room
import com.google.android.gms.maps.model.LatLng
import java.time.Duration
import kotlinx.coroutines.runBlocking
import me.bralalix.minuttaxiuz.MainActivity
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.data.local.AppDatabase
import me.bralalix.minuttaxiuz.driverState
import me.bralalix.minuttaxiuz.presentation.taximeter.TaxiMeterActivity
import me.bralalix.minuttaxiuz.services.MainService
import me.bralalix.minuttaxiuz.state
import me.bralalix.minuttaxiuz.utils.UiStateList
import me.bralalix.minuttaxiuz.utils.extensions.formattedMoney
import me.bralalix.minuttaxiuz.utils.extensions.price
import me.bralalix.minuttaxiuz.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowWindowManagerImpl

/** The ride's jobs, one test each. */
@RunWith(RobolectricTestRunner::class)
class RideTest : RideFixture() {

    @Test
    @Config(qualifiers = "night")
    fun screenShowsOrderDriverAndRouteToPickup() {
        val order = takeOrder()
        val activity = launch(order)
        val map = activity.map()
        assertEquals(order.startAddressName, activity.binding.taximeterWidget.addressTxt.text.toString())
        assertEquals(order.tariffName, activity.binding.taximeterWidget.tariff.text.toString())
        // Under the night qualifier, the style set on the map has "[]" as its JSON.
        assertEquals("[]", map.mapStyle!!.json.trim())
        // the service's last fix, replayed before the map was ready, asked the route to the pickup
        val pickup = LatLng(order.startLat, order.startLon)
        waitUntil { map.polylines.isNotEmpty() }
        assertTrue(map.markers.any { it.position == pickup })

        fix(START)
        waitUntil { map.polylines.singleOrNull()?.points?.first() == START }
        // The route runs from START to the pickup. Only latitude is compared, within 1e-6.
        assertEquals(pickup.latitude, map.polylines.single().points.last().latitude, 1e-6)

        fix(IN_CITY)
        // Five seconds of looper time let the marker's move and the camera finish at IN_CITY.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(map.markers.any { it.position == IN_CITY })
        assertEquals(IN_CITY, map.cameraPosition!!.target)
        // a fix during the marker's move: the next move starts at the fix before it
        fix(OUT_A)
        fix(OUT_B)
        assertTrue(map.markers.any { it.position == OUT_A })
    }

    @Test
    fun startSwipeStartsRideAndShowsClientBonus() {
        // The first client's balance is read before the ride starts. It must reach the activity's
        // clientBalance and the dialog's formatted text with the currency.
        val bonus = state().getJSONArray("clients").getJSONObject(0).getInt("balance")
        val (order, activity) = startedRide()

        assertEquals("started", serverOrder(order.id).getString("status"))
        assertEquals(View.VISIBLE, activity.binding.finishSwipe.visibility)
        assertEquals(bonus, activity.clientBalance)
        assertEquals("${formattedMoney(bonus.toString())} ${app.getString(R.string.uzs)}",
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
    }

    @Test
    fun taximeterStartsByItselfAndCountsFareAndWaiting() {
        val order = startTaximeter()
        val activity = launch(order)
        assertEquals(true, MainService.isRunning.value)
        assertEquals(View.VISIBLE, activity.binding.finishSwipe.visibility)

        // Only the two 0.002° steps, START to IN_CITY and OUT_A to OUT_B, are counted, each about
        // 222 m. The jump of about 4.7 km from IN_CITY to OUT_A adds to neither total.
        fix(START)
        fix(IN_CITY)
        fix(OUT_A)
        fix(OUT_B)
        val inCity = MainService.inCityInMetres.value!!
        val outCity = MainService.outCityInMetres.value!!
        assertEquals(222.0, inCity, 2.0)
        assertEquals(222.0, outCity, 2.0)
        val fare = MainService.fare.value!!
        // Metres are cut to integers, then /10*10 drops the last digit. For example, 222 and 222 m
        // give 444 + 666 = 1110 plus the tariff's begin price, rounded down to tens.
        assertEquals((2.0 * inCity.toInt() + 3.0 * outCity.toInt() + order.tariffBeginPrice).toInt() / 10 * 10, fare)
        assertEquals(price(fare), activity.binding.taximeterWidget.price.text.toString())
        waitUntil { driverState(1).optJSONObject("fare")?.optInt("price") == fare }

        activity.binding.minuteText.performClick()
        // Real time and looper time both move here, so the display may show two or three seconds
        // and the pattern accepts either.
        Thread.sleep(2100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(true, MainService.isWaiting.value)
        assertTrue(activity.binding.minuteText.text.matches(Regex("00:0[23]")))
    }

    @Test
    fun skipOrderOutcomeReachesSkipOrderState() {
        val order = takeOrder()
        val activity = launch(order)
        activity.viewModel.skipOrder(order.id)
        // The state is polled until it equals SUCCESS with an empty list.
        waitUntil { activity.viewModel.skipOrderState.value.equals(UiStateList.SUCCESS(emptyList<Unit>())) }
    }

    @Test
    fun callDialsClient() {
        val activity = launch(takeOrder())
        activity.binding.callBtn.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, intent.action)
        // The dial intent carries the client's number as the tel URI's scheme-specific part.
        assertEquals("+998911112233", intent.data!!.schemeSpecificPart)
    }

    @Test
    fun finishSendsReportAndShowsWithdrawnBonus() {
        val (order, activity) = startedRide()
        // The distances are set by hand and the fare is recalculated, so the report's meters and
        // price can be compared exactly.
        MainService.inCityInMetres.value = 2500.0
        MainService.outCityInMetres.value = 700.0
        service.calculateFare()
        idle()
        val fare = MainService.fare.value!!

        swipe(activity.binding.finishSwipe)
        assertEquals(View.VISIBLE, activity.binding.finishView.visibility)
        // The finish view shows metres / 1000: 2500 m as 2.5 and 700 m as 0.7.
        assertEquals(app.getString(R.string.kmPercent, 2.5), activity.binding.inCityKm.text.toString())
        assertEquals(app.getString(R.string.kmPercent, 0.7), activity.binding.outOfCityKm.text.toString())
        activity.binding.bonusCode.setText("1234")
        activity.binding.endBtn.performClick()
        // The wait ends once the withdrawn-bonus dialog with its amount field is the latest
        // dialog.
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.findViewById<TextView>(R.id.drawnBonusAmount) != null }

        val done = serverOrder(order.id)
        assertEquals("done", done.getString("status"))
        assertEquals(2500, done.getInt("inCityMeter"))
        assertEquals(700, done.getInt("outCityMeter"))
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(done.getInt("withdrawnBonus").toString(), dialog.findViewById<TextView>(R.id.drawnBonusAmount)!!.text.toString())
        assertEquals(fare, done.getInt("finalPrice"))
        dialog.findViewById<View>(R.id.okay_button)!!.performClick()
        // Pressing okay opens MainActivity and finishes the ride screen.
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun radioSendsRecording() {
        val activity = launch(takeOrder())
        val relayed = state().getInt("audioRelayed")
        activity.binding.ratsiya.performClick()
        assertEquals(View.VISIBLE, activity.binding.animation.visibility)
        // The recorder's private latestRecordPath is read by reflection. Three bytes are written
        // there so the second tap has a non-empty file to send.
        val path = activity.audioRecorder.javaClass.getDeclaredField("latestRecordPath")
            .apply { isAccessible = true }.get(activity.audioRecorder) as String
        java.io.File(path).writeBytes(byteArrayOf(1, 2, 3))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(activity.binding.ratsiya.isEnabled)

        activity.binding.ratsiya.performClick()
        waitUntil { state().getInt("audioRelayed") == relayed + 1 }
    }

    @Test
    fun floatingWidgetWhileRideRuns() {
        launch(startTaximeter())
        // Pausing the activity while the ride runs brings up the floating header. Its price must
        // track the fare as positions arrive.
        controller.pause()
        fix(START)
        fix(IN_CITY)
        val header = widgets().single()
        assertEquals(price(MainService.fare.value!!), header.findViewById<TextView>(R.id.price)!!.text.toString())

        val params = header.layoutParams as WindowManager.LayoutParams
        val (x, y) = params.x to params.y
        // A drag from (100, 100) to (160, 220) moves the window by the same (60, 120).
        touch(header, MotionEvent.ACTION_DOWN, 100f, 100f)
        touch(header, MotionEvent.ACTION_MOVE, 160f, 220f)
        touch(header, MotionEvent.ACTION_UP, 160f, 220f)
        assertEquals(x + 60 to y + 120, params.x to params.y)
        // A touch that goes down and up in place reopens TaxiMeterActivity.
        touch(header, MotionEvent.ACTION_DOWN, 10f, 10f)
        touch(header, MotionEvent.ACTION_UP, 10f, 10f)
        assertEquals(TaxiMeterActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // Once the activity is back in front, the header window is gone.
        controller.resume()
        idle()
        assertTrue(widgets().isEmpty())
    }

    @Test
    fun fareChangesAreSavedAndRestoredAtStart() {
        val (_, activity) = startedRide()
        fix(IN_CITY)
        // The same "app" Room database is opened separately. It is polled until the saved in-city
        // metres match the service's value, which is over 200 after the 222 m step.
        val db = Room.databaseBuilder(app, AppDatabase::class.java, "app").build()
        var saved = runBlocking { db.getOrderDao().getOrder() }
        waitUntil {
            saved = runBlocking { db.getOrderDao().getOrder() }
            saved?.inCityMeter == MainService.inCityInMetres.value!!.toInt()
        }
        db.close()
        assertTrue(saved!!.isStarted && saved!!.inCityMeter!! > 200)

        // The ride screen is destroyed with no observer left on fare, and the service is reset.
        // The saved order is then relaunched with fromStart, and it must restore the in-city
        // metres exactly and be running again.
        controller.pause().stop().destroy()
        assertFalse(MainService.fare.hasObservers())
        service.reset()
        idle()
        launch(saved!!, fromStart = true)
        assertEquals(saved!!.inCityMeter!!.toDouble(), MainService.inCityInMetres.value!!, 0.0)
        assertEquals(true, MainService.isRunning.value)
    }

    /**
     * These are the views added to the window manager whose id is window_header.
     */
    private fun widgets() = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java))
        .views.filter { it.id == R.id.window_header }

    private fun touch(view: View, action: Int, x: Float, y: Float) =
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
}
