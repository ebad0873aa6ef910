/*
 * Drives the card screens of the profile through the UI against the stub server. The add screen
 * reformats the typed number and expiry. The confirmation screen shows a masked phone and a
 * countdown. A correct code returns to the top-up screen with the masked card, its type image and
 * a delete button. The code is fetched from the stub server by card id: either from the fragment's
 * arguments or from its private cardId field, because a reset issues a new id. addCard sets the
 * activity that every other helper reads, so it runs first in each test.
 */
package me.bralalix.minuttaxiuz.money

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import java.time.Duration
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.api
import me.bralalix.minuttaxiuz.databinding.FragmentAddCardBinding
import me.bralalix.minuttaxiuz.databinding.FragmentConfirmCardBinding
import me.bralalix.minuttaxiuz.databinding.FragmentPaymentBinding
import me.bralalix.minuttaxiuz.presentation.profile.payment.ConfirmCardFragment
import me.bralalix.minuttaxiuz.profile.current
import me.bralalix.minuttaxiuz.profile.message
import me.bralalix.minuttaxiuz.profile.navHost
import me.bralalix.minuttaxiuz.profile.openFromProfile
import me.bralalix.minuttaxiuz.profile.openProfile
import me.bralalix.minuttaxiuz.profile.waitFor
import me.bralalix.minuttaxiuz.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Cards (driver 907654321): add with its SMS code (a new one after the countdown), shown on the
 * top-up screen, deleted.
 */
@RunWith(RobolectricTestRunner::class)
class CardsTest {

    /**
     * Set only by addCard; confirmScreen and confirmingCardId read the current screen through it.
     */
    private lateinit var activity: AppCompatActivity

    /** From the top-up screen to the add card screen, the number and expiry typed, next. */
    private fun addCard(number: String, expiry: String): FragmentAddCardBinding {
        // Signs in and walks from the profile to the top-up screen, where the add card button
        // lives.
        activity = openProfile("907654321", "654321").apply { openFromProfile(R.id.topUp, R.id.paymentFragment) }
        FragmentPaymentBinding.bind(activity.current!!.requireView()).addCard.performClick()
        activity.waitFor(R.id.addCardFragment)
        // The binding is returned after typing and clicking next, so callers can check how the
        // typed digits were reformatted and whether the error shows.
        return FragmentAddCardBinding.bind(activity.current!!.requireView()).apply {
            inputCardNumber.setText(number)
            inputExpiredDate.setText(expiry)
            next.performClick()
        }
    }

    private fun confirmScreen(): FragmentConfirmCardBinding {
        // Waits until navigation reaches the confirmation destination; binding earlier would bind
        // whatever screen is still current.
        activity.waitFor(R.id.confirmCardFragment)
        return FragmentConfirmCardBinding.bind(activity.current!!.requireView())
    }

    @Test
    fun cardIsAddedWithItsCodeShownAndDeleted() {
        val add = addCard("8600123412341234", "1229")
        assertEquals("8600 1234 1234 1234", add.inputCardNumber.text.toString())
        assertEquals("12/29", add.inputExpiredDate.text.toString())

        val confirm = confirmScreen()
        // Of the driver's phone, only the operator code and the last two digits are shown; the
        // middle digits are masked.
        assertEquals("We have sent a confirmation code to +998 90 *** ** 21", confirm.tvNumberInfo.text.toString())
        // The countdown starts at 0:59.
        assertEquals("0:59", confirm.tvTime.text.toString())
        // Here the card id comes from the navigation arguments; the typed code must be the one the
        // stub server holds for that id.
        confirm.otpView.setText(cardCode(activity.current!!.requireArguments().getString("cardId")!!))

        activity.waitFor(R.id.paymentFragment)
        val payment = FragmentPaymentBinding.bind(activity.current!!.requireView())
        waitUntil { payment.cardInfo.visibility == View.VISIBLE }
        // The stored card keeps its first six and last four digits: 8600123412341234 is listed as
        // 860012******1234.
        assertEquals("860012******1234", payment.cardNumber.text.toString())
        assertEquals("12/29", payment.expiredDate.text.toString())
        // createdFromResId tells which drawable resource was set; a number starting 8600 gets the
        // Uzcard image.
        assertEquals(R.drawable.im_uzcard, shadowOf(payment.cardTypeImage.drawable).createdFromResId)
        assertEquals(View.GONE, payment.addCard.visibility)

        payment.deleteCard.performClick()
        waitUntil { payment.addCard.visibility == View.VISIBLE }
        assertEquals(View.GONE, payment.cardInfo.visibility)
        // The server is checked too: after the delete, the driver's card list is empty.
        assertEquals(0, api("GET", "driver/cards").getJSONArray("data").length())
    }

    /** The card id the confirmation screen sends the code with. */
    private fun confirmingCardId() = ConfirmCardFragment::class.java.getDeclaredField("cardId")
        .apply { isAccessible = true }.get(activity.current) as String

    @Test
    fun resetAfterTheCountdownSendsANewCodeAnd4073IsHumo() {
        addCard("4073123412341234", "1229")
        val confirm = confirmScreen()
        // A reset brings a new card id, so the first id is kept to notice when the fragment has
        // switched to it.
        val firstCardId = confirmingCardId()
        // Advancing the main looper by 60 seconds runs the countdown from 0:59 to 0:00 without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertEquals("0:00", confirm.tvTime.text.toString())
        confirm.btnReset.performClick()
        // The new code must be typed for the new id, so the test waits until the fragment's cardId
        // field differs from the first one.
        waitUntil { confirmingCardId() != firstCardId }
        confirm.otpView.setText(cardCode(confirmingCardId()))

        activity.waitFor(R.id.paymentFragment)
        val payment = FragmentPaymentBinding.bind(activity.current!!.requireView())
        waitUntil { payment.cardInfo.visibility == View.VISIBLE }
        // A number starting 4073 gets the Humo image.
        assertEquals(R.drawable.im_humo, shadowOf(payment.cardTypeImage.drawable).createdFromResId)
        payment.deleteCard.performClick()
        waitUntil { payment.addCard.visibility == View.VISIBLE }
    }

    @Test
    fun shortNumberOrExpiryIsNotSent() {
        // Fifteen digits, one short of a full number, must show the error.
        val add = addCard("860012341234123", "1229")
        assertEquals(View.VISIBLE, add.error.visibility)
        // The error is hidden by hand so that the next assertion proves the second click showed it
        // again, this time for a three-digit expiry.
        add.error.visibility = View.GONE
        add.inputCardNumber.setText("8600123412341234")
        add.inputExpiredDate.setText("122")
        add.next.performClick()
        assertEquals(View.VISIBLE, add.error.visibility)
        // The destination is still the add screen, so neither short input led to a confirmation.
        assertEquals(R.id.addCardFragment, activity.navHost.navController.currentDestination?.id)
    }

    @Test
    fun wrongCodeShowsTheServerMessage() {
        addCard("9860123412341234", "0130")
        val confirm = confirmScreen()
        // This code is not the one the stub server issued for the card.
        confirm.otpView.setText("000000")
        // The fragment shows the server's own message; the screen stays and no card is stored.
        waitUntil { activity.current!!.message == "Confirmation code is incorrect" }
        assertEquals(R.id.confirmCardFragment, activity.navHost.navController.currentDestination?.id)
        assertEquals(0, api("GET", "driver/cards").getJSONArray("data").length())
    }
}
