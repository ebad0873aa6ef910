/*
 * Checks the transaction history screen. The history helper signs in, creates a top-up receipt
 * through the API with the driver's verified card, opens the history from the profile and waits
 * until more than four items are loaded. The list must show today's date header above the new
 * top-up, with its masked card, a thousands-grouped amount and a time. Its receipt button must
 * open the receipt page at the stub server. A second check finds, in the adapter's paged items, a
 * transaction with no receipt and expects its button hidden.
 */
package me.bralalix.minuttaxiuz.money

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.job
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.StubServer
import me.bralalix.minuttaxiuz.api
import me.bralalix.minuttaxiuz.databinding.FragmentCheckBinding
import me.bralalix.minuttaxiuz.databinding.FragmentHistoryBinding
import me.bralalix.minuttaxiuz.presentation.profile.transactions.components.TransactionsAdapter
import me.bralalix.minuttaxiuz.profile.current
import me.bralalix.minuttaxiuz.profile.navHost
import me.bralalix.minuttaxiuz.profile.openFromProfile
import me.bralalix.minuttaxiuz.profile.openProfile
import me.bralalix.minuttaxiuz.profile.signIn
import me.bralalix.minuttaxiuz.profile.waitFor
import me.bralalix.minuttaxiuz.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Transactions of driver 901234567: paged under date headers; a top-up's receipt opens its page. */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {

    private lateinit var activity: AppCompatActivity
    /**
     * Kept from the create call so the receipt page URL can be checked later.
     */
    private lateinit var receiptId: String

    private fun history(): RecyclerView {
        signIn("901234567", "123456")
        // A 20000 top-up receipt is created before the screen opens, and the assertions below
        // expect it in the first row under the header.
        receiptId = api("POST", "driver/receipts/create", """{"card_id":"${verifiedCard()}","amount":"20000"}""").getJSONObject("data")
            .getString("id")
        activity = openProfile("901234567", "123456").apply { openFromProfile(R.id.transactions, R.id.historyFragment) }
        val list = FragmentHistoryBinding.bind(activity.current!!.requireView()).balanceRecycler
        // The wait needs both the list shown and more than four items loaded before rows are read.
        waitUntil { list.visibility == View.VISIBLE && list.adapter!!.itemCount > 4 }
        return list
    }

    /** The row's view at that position, scrolled to. */
    private fun RecyclerView.row(position: Int): View {
        // Scrolling does not bind the holder at once, so the helper waits for it before taking its
        // view.
        scrollToPosition(position)
        waitUntil { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun transactionsUnderDateHeadersAndAReceipt() {
        val list = history()
        // Position 0 is a date header, a plain TextView with today's date in dd.MM.yyyy.
        assertEquals(SimpleDateFormat("dd.MM.yyyy").format(Date()), (list.row(0) as TextView).text.toString())
        val topUp = list.row(1)
        assertEquals("Top-up from card 860011******3333", topUp.findViewById<TextView>(R.id.order_id)!!.text.toString())
        // Amounts are grouped by thousands with a space: 20000 shows as 20 000.
        assertEquals("20 000", topUp.findViewById<TextView>(R.id.price)!!.text.toString())
        assertTrue(topUp.findViewById<TextView>(R.id.time)!!.text.matches(Regex("\\d\\d:\\d\\d")))

        topUp.findViewById<View>(R.id.download_cheque)!!.performClick()
        activity.waitFor(R.id.checkFragment)
        val page = FragmentCheckBinding.bind(activity.current!!.requireView()).webView
        // The web view loads the receipt page by its id under the stub server's base URL.
        assertEquals("${StubServer.url}/receipts/$receiptId", shadowOf(page).lastLoadedUrl)

        // Back on the list, the pages are collected by the new view alone.
        activity.navHost.navController.navigateUp()
        activity.waitFor(R.id.historyFragment)
        val back = FragmentHistoryBinding.bind(activity.current!!.requireView()).balanceRecycler
        waitUntil { back.visibility == View.VISIBLE && back.childCount > 4 }
        // No child jobs left in the new fragment's lifecycle scope means nothing from the first
        // view is still collecting.
        assertEquals(0, activity.current!!.lifecycleScope.coroutineContext.job.children.count())
    }

    @Test
    fun rowWithoutReceiptOffersNone() {
        val list = history()
        // In snapshot() items, a dateString marks a header, so the first item with neither a date
        // nor a receiptId is a transaction without a receipt.
        val rows = (list.adapter as TransactionsAdapter).snapshot()
        val noReceipt = rows.indexOfFirst { it!!.dateString == null && it.receiptId == null }
        assertEquals(View.GONE, list.row(noReceipt).findViewById<View>(R.id.download_cheque)!!.visibility)
    }
}
