/*
 * Tops up a driver's balance from a verified card on the top-up screen, and checks both the result
 * screen and the balance the stub server holds. With no amount entered, the pay button must only
 * show a toast and leave the balance as it was. paymentScreen signs in, makes sure a verified card
 * exists, opens the top-up screen and waits until the pay button shows.
 */
package me.bralalix.minuttaxiuz.money

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.databinding.FragmentPaymentBinding
import me.bralalix.minuttaxiuz.databinding.FragmentResultBinding
import me.bralalix.minuttaxiuz.driverState
import me.bralalix.minuttaxiuz.profile.current
import me.bralalix.minuttaxiuz.profile.openFromProfile
import me.bralalix.minuttaxiuz.profile.openProfile
import me.bralalix.minuttaxiuz.profile.signIn
import me.bralalix.minuttaxiuz.profile.waitFor
import me.bralalix.minuttaxiuz.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Top-up (driver 935551122) from the card on the top-up screen, its result shown. */
@RunWith(RobolectricTestRunner::class)
class TopUpTest {

    private lateinit var activity: AppCompatActivity

    /**
     * The balance of driver 3 on the stub server, read on each call so before and after values can
     * be compared.
     */
    private fun balance() = driverState(3).getInt("balance")

    private fun paymentScreen(): FragmentPaymentBinding {
        signIn("935551122", "111222")
        // Reuses the first stored card or adds and confirms one, so the screen has a card to pay
        // from.
        verifiedCard()
        activity = openProfile("935551122", "111222").apply { openFromProfile(R.id.topUp, R.id.paymentFragment) }
        return FragmentPaymentBinding.bind(activity.current!!.requireView()).also { payment ->
            waitUntil { payment.pay.visibility == View.VISIBLE }
        }
    }

    @Test
    fun topUpGrowsTheBalanceAndShowsItsResult() {
        val before = balance()
        val payment = paymentScreen()
        assertEquals("860011******3333", payment.cardNumber.text.toString())
        payment.price.setText("50000")
        // The amount field groups thousands as it is typed: 50000 shows as 50 000.
        assertEquals("50 000", payment.price.text.toString())
        payment.pay.performClick()

        activity.waitFor(R.id.resultFragment)
        val result = FragmentResultBinding.bind(activity.current!!.requireView())
        // The result shows the amount with a plus sign and the currency.
        assertEquals("+ 50 000 UZS", result.amount.text.toString())
        assertEquals("860011******3333", result.cardNumber.text.toString())
        // The server balance grew by exactly the amount paid.
        assertEquals(before + 50000, balance())
        result.backToMain.performClick()
        activity.waitFor(R.id.paymentFragment)
    }

    @Test
    fun topUpWithNoAmountAsksForIt() {
        val before = balance()
        val payment = paymentScreen()
        payment.pay.performClick()
        assertEquals("Enter the amount", ShadowToast.getTextOfLatestToast())
        // Nothing was charged: the balance is unchanged.
        assertEquals(before, balance())
    }
}
