/*
 * Checks the profile home against the stub server's stored driver records, the navigation of its
 * items and the debt request. Each test signs in with openProfile, and driverState reads a server
 * record by index, so what is on screen is compared with what the server holds. The debt tests go
 * through takeDebt, which confirms the AlertDialog, and then wait for an ErrorDialog message,
 * which is how the fragment reports both success and an error.
 */
package me.bralalix.minuttaxiuz.profile

import android.view.View
import android.widget.TextView
import me.bralalix.minuttaxiuz.R
import androidx.appcompat.app.AppCompatActivity
import me.bralalix.minuttaxiuz.driverState
import me.bralalix.minuttaxiuz.presentation.profile.ProfileFragment
import me.bralalix.minuttaxiuz.utils.extensions.price
import me.bralalix.minuttaxiuz.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

/** Profile home: driver/getMe on screen, its items open their screens, the debt request. */
@RunWith(RobolectricTestRunner::class)
class ProfileHomeTest {

    /**
     * Reads text from the current ProfileFragment; the cast fails if any other screen is shown.
     */
    private fun AppCompatActivity.text(id: Int) = (current as ProfileFragment).requireView()
        .requireViewById<TextView>(id).text.toString()

    @Test
    fun profileShowsTheDriverAndOpensItsScreens() {
        val activity = openProfile("901234567", "123456")
        val driver = driverState(1)
        assertEquals(driver.getString("fullName"), activity.text(R.id.username))
        // name_char shows only the first character of the full name.
        assertEquals(driver.getString("fullName").take(1), activity.text(R.id.name_char))
        // The screen adds the +998 prefix to the 9-digit login phone.
        assertEquals("+998901234567", activity.text(R.id.phone))
        // The balance is shown formatted by price, so it is compared in the same format.
        assertEquals(price(driver.getInt("balance")), activity.text(R.id.balance))
        assertEquals(driver.getInt("activity").toString(), activity.text(R.id.activity))

        val navController = activity.navHost.navController
        listOf(
            R.id.settings to R.id.settingsFragment, R.id.personal_info to R.id.profileInfoFragment,
            R.id.tariffs to R.id.tariffBottomSheet, R.id.transactions to R.id.historyFragment,
            R.id.topUp to R.id.paymentFragment, R.id.p2p to R.id.p2PFragment,
            R.id.scan to R.id.qrCodeBottomSheet, R.id.orders_history to R.id.ordersFragment
        ).forEach { (item, screen) ->
            activity.openFromProfile(item, screen)
            // Popping back to profileFragment, which stays on the stack, returns home before the
            // next tap; the wait matters because the next item is looked up in ProfileFragment's
            // view.
            navController.popBackStack(R.id.profileFragment, false)
            waitUntil { activity.current is ProfileFragment }
        }
    }

    @Test
    fun debtIsCreditedAndTheProfileReloaded() {
        val activity = openProfile("935551122", "111222")
        // Debt and balance are read before the request, since the server changes both.
        val debt = driverState(3).getInt("debt")
        val balance = driverState(3).getInt("balance")
        val profile = activity.current as ProfileFragment
        takeDebt(profile)
        waitUntil { profile.message != null }
        // On success the message shown is the debt amount itself.
        assertEquals(debt.toString(), profile.message)
        // The reloaded profile shows the old balance plus the debt, for example 5000 and 2000 give
        // price(7000).
        waitUntil { activity.text(R.id.balance) == price(balance + debt) }
        assertEquals(0, driverState(3).getInt("debt"))
    }

    @Test
    fun debtAnsweredWithAnErrorIsShown() {
        val activity = openProfile("907654321", "654321")
        val profile = activity.current as ProfileFragment
        takeDebt(profile)
        waitUntil { profile.message != null }
        // This driver has no debt, and the server's error text is shown as it comes.
        assertEquals("No debt is available for you", profile.message)
    }

    private fun takeDebt(profile: ProfileFragment) {
        profile.requireView().requireViewById<View>(R.id.debt).performClick()
        // The latest AlertDialog is the confirmation that the debt tap opened; its text must be
        // dept_txt before it is confirmed.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(profile.getString(R.string.dept_txt),
            dialog.requireViewById<TextView>(R.id.dialog_message).text.toString())
        dialog.requireViewById<View>(R.id.confirm_button).performClick()
    }
}
