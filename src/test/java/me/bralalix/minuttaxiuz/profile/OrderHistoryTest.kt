package me.bralalix.minuttaxiuz.profile

import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.StubServer
import me.bralalix.minuttaxiuz.api
import me.bralalix.minuttaxiuz.presentation.orders.OrdersFragment
import me.bralalix.minuttaxiuz.waitUntil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Order history from the profile, then completed, skipped and canceled from the toolbar's menu;
 * each empty first, then with 11 orders (two pages).
 */
@RunWith(RobolectricTestRunner::class)
class OrderHistoryTest {

    private val driver = 2

    /** Shows every history screen and answers the rows each lists (date headers included). */
    private fun historyRows(): List<Int> {
        val activity = openProfile("907654321", "654321")
        activity.openFromProfile(R.id.orders_history, R.id.ordersFragment)
        return listOf(null, 0, 1, 2).map { item ->
            if (item != null) {
                waitUntil { activity.current is OrdersFragment && activity.current!!.isResumed }
                val menu = activity.current!!.requireView().requireViewById<Toolbar>(R.id.toolbar).menu as MenuBuilder
                menu.performItemAction(menu.getItem(item), 0)
            }
            waitUntil { activity.current!!.isResumed }
            val view = activity.current!!.requireView()
            waitUntil {
                view.requireViewById<View>(R.id.no_order).visibility == View.VISIBLE ||
                    view.requireViewById<RecyclerView>(R.id.order_recycler).visibility == View.VISIBLE
            }
            val rows = view.requireViewById<RecyclerView>(R.id.order_recycler).adapter!!
            if (view.requireViewById<View>(R.id.no_order).visibility != View.VISIBLE) waitUntil { rows.itemCount > 11 }
            rows.itemCount.also { if (item != null) activity.navHost.navController.navigateUp() }
        }
    }

    /** An order of the dispatcher for this driver, left as the type says. */
    private fun order(type: String) {
        val id = JSONObject(StubServer.call("POST", "/dispatcher/orders",
            """{"addresses":[1,2],"price":1000,"tariff":1,"driverId":$driver}""")).getJSONObject("data").getInt("id")
        when (type) {
            "skipped" -> api("POST", "driver/orders/reject", """{"orderId":$id}""")
            "canceled" -> { api("POST", "driver/orders/take/$id"); api("POST", "driver/orders/cancel/$id") }
            "done" -> { api("POST", "driver/orders/take/$id"); api("POST", "driver/orders/done", """{"price":1000}""") }
        }
    }

    @Test
    fun eachHistoryTypeEmptyThenTwoPages() {
        assertEquals(listOf(0, 0, 0, 0), historyRows())

        StubServer.call("POST", "/dispatcher/drivers/$driver/unblock")
        repeat(11) { listOf("done", "skipped", "canceled").forEach { order(it) } }
        StubServer.call("POST", "/dispatcher/drivers/$driver/block")
        // one date header over 11 orders in each list (the first screen lists the completed ones)
        assertEquals(listOf(12, 12, 12, 12), historyRows())
    }

    @Test
    fun aFailedHistoryShowsNoOrderInsteadOfTheShimmer() {
        val activity = openProfile("907654321", "654321")
        // the session ends on the server: the history request fails
        api("GET", "driver/logout")
        val view = activity.openFromProfile(R.id.orders_history, R.id.ordersFragment).requireView()
        waitUntil { view.requireViewById<View>(R.id.no_order).visibility == View.VISIBLE }
        assertEquals(View.GONE, view.requireViewById<View>(R.id.shimmer_view).visibility)
    }
}
