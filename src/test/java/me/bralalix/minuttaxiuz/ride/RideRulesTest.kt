/*
 * Checks the fare formula directly on the service by setting its distance and waiting values. It
 * also checks the toast shown when a ride is finished with no position, and how the route polyline
 * follows positions along it and is asked again away from it.
 */
package me.bralalix.minuttaxiuz.ride

import com.google.android.gms.maps.model.LatLng
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.domain.model.Category
import me.bralalix.minuttaxiuz.services.MainService
import me.bralalix.minuttaxiuz.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The rules the ride rests on. */
@RunWith(RobolectricTestRunner::class)
class RideRulesTest : RideFixture() {

    @Test
    fun fareInAndOutOfCityWaitingBeyondFreeTimeRoundedDownToTen() {
        // The asserted values fit this trace: 5000 to begin, 2 per city metre, 3 per metre
        // outside, 500 per minute of waiting past 180 s, summed and rounded down to tens. For
        // example, 400 s gives 5000 + 7000 + 220 × 500 / 60 = 13833, which becomes 13830.
        MainService.category = Category(5000, 2000, 3000, 500, 1, 0, 1)
        fun fare(inCity: Double, outCity: Double, waiting: Int): Int {
            MainService.inCityInMetres.value = inCity
            MainService.outCityInMetres.value = outCity
            MainService.waitingTimeInSeconds.value = waiting
            service.calculateFare()
            idle()
            return MainService.fare.value!!
        }
        assertEquals(7000, fare(1000.0, 0.0, 0))
        assertEquals(8000, fare(0.0, 1000.0, 0))
        assertEquals(5000, fare(0.0, 0.0, 180))
        assertEquals(5500, fare(0.0, 0.0, 240))
        assertEquals(13830, fare(3500.0, 0.0, 400))
    }

    @Test
    fun finishingWithoutFixShowsLocationProblem() {
        // No fix() call is made, so finishing and ending meet the ride with no position to use.
        val activity = launch(startTaximeter())
        swipe(activity.binding.finishSwipe)
        activity.binding.endBtn.performClick()
        assertEquals(app.getString(R.string.location_problem), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun routeIsTrimmedAlongAndAskedAgainOffIt() {
        val activity = launch(takeOrder())
        val map = activity.map()
        fix(START)
        waitUntil { map.polylines.singleOrNull()?.points?.first() == START }
        val route = map.polylines.single().points

        // Reaching the fourth route point drops the three points before it, and the rest of the
        // polyline is kept as it was.
        fix(route[3])
        assertEquals(route.drop(3), map.polylines.single().points)

        // This point is off the route, so a new route is awaited that starts there and has more
        // than two points.
        val away = LatLng(41.8300, 60.3700)
        fix(away)
        waitUntil { map.polylines.singleOrNull()?.points?.first() == away }
        assertTrue(map.polylines.single().points.size > 2)
    }
}
