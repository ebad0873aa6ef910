/*
 * Exercises the transfer-to-another-driver screen. transferScreen sets the sender's balance to
 * 100000 on the stub server and opens the screen from the profile. A receiver is looked up by
 * phone, and the fee and net total are computed from that receiver's fee kind. Sending moves money
 * on the server: the sender pays the full sum and the receiver gets the net. Another test decodes
 * the QR code the profile shows and returns the same text as a scan result to pick the receiver.
 */
package me.bralalix.minuttaxiuz.money

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import androidx.appcompat.app.AppCompatActivity
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.StubServer
import me.bralalix.minuttaxiuz.databinding.FragmentP2PBinding
import me.bralalix.minuttaxiuz.databinding.QrCodeBottomSheetBinding
import me.bralalix.minuttaxiuz.driverState
import me.bralalix.minuttaxiuz.profile.current
import me.bralalix.minuttaxiuz.profile.openFromProfile
import me.bralalix.minuttaxiuz.profile.openProfile
import me.bralalix.minuttaxiuz.profile.waitFor
import me.bralalix.minuttaxiuz.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Transfers of driver 901234567 to 935551122 (2 % fee) and 907654321 (flat 500), my QR and its scan. */
@RunWith(RobolectricTestRunner::class)
class TransferTest {

    private lateinit var activity: AppCompatActivity

    /**
     * Balance of a driver by its stub-server id, read on each call.
     */
    private fun balance(driver: Int) = driverState(driver).getInt("balance")

    private fun transferScreen(): FragmentP2PBinding {
        StubServer.start()
        // The fixed start of 100000 makes the sender's balance after a send exact: 100000 − 10000
        // = 90000.
        StubServer.call("POST", "/dispatcher/drivers/1/balance", """{"balance":100000}""")
        activity = openProfile("901234567", "123456").apply { openFromProfile(R.id.p2p, R.id.p2PFragment) }
        return FragmentP2PBinding.bind(activity.current!!.requireView())
    }

    private fun FragmentP2PBinding.receiver(phone: String, name: String) {
        phoneInput.setText(phone)
        // The name appears only once the lookup returns, so every test waits for it before typing
        // a sum.
        waitUntil { receiverName.text.toString() == name }
    }

    @Test
    fun transferByPercentageGoesToTheReceiver() {
        val p2p = transferScreen()
        val receiverBefore = balance(3)
        assertEquals("100 000", p2p.driverBalance.text.toString())
        p2p.receiver("+998 (93) 555-11-22", "Dilshod Yusupov")
        p2p.summa.setText("10000")
        // With the percentage fee, 2 % of 10000 is 200, leaving 9800 for the receiver.
        assertEquals("200.0", p2p.commission.text.toString())
        assertEquals("9800.0", p2p.total.text.toString())
        p2p.send.performClick()

        activity.waitFor(R.id.profileFragment)
        // The sender pays the whole sum, fee included.
        assertEquals(90000, balance(1))
        assertEquals(receiverBefore + 9800, balance(3))
    }

    @Test
    fun feesOfBothKindsSmallAmountAndUnknownReceiver() {
        val p2p = transferScreen()
        p2p.receiver("+998 (93) 555-11-22", "Dilshod Yusupov")
        p2p.summa.setText("10050")
        // 10050 at 2 % gives 201, leaving a total of 9849.
        assertEquals("201.0", p2p.commission.text.toString())
        assertEquals("9849.0", p2p.total.text.toString())

        p2p.receiver("+998 (90) 765-43-21", "Bobur Rahimov")
        p2p.summa.setText("5000")
        // The other receiver's fee is a flat 500: a sum of 5000 leaves 4500.
        assertEquals("500.0", p2p.commission.text.toString())
        assertEquals("4500.0", p2p.total.text.toString())

        p2p.summa.setText("1999")
        // A sum of 1999 disables send and shows a total of 0.
        assertFalse(p2p.send.isEnabled)
        assertEquals("0", p2p.total.text.toString())

        // An unknown phone shows a not-found text in place of the name and keeps send disabled.
        p2p.receiver("+998 (99) 999-99-99", "Driver not found")
        assertFalse(p2p.send.isEnabled)
    }

    @Test
    fun anEditedNumberIsNotPaidBeforeItsLookup() {
        val p2p = transferScreen()
        val dilshodBefore = balance(3)
        val boburBefore = balance(2)
        p2p.receiver("+998 (93) 555-11-22", "Dilshod Yusupov")
        p2p.summa.setText("5000")
        // The phone is changed after the first lookup has finished; a click now must not pay the
        // previous receiver.
        p2p.phoneInput.setText("+998 (90) 765-43-21")
        p2p.send.performClick()
        waitUntil { p2p.receiverName.text.toString() == "Bobur Rahimov" }
        // Only after the new lookup shows the new name does this click pay; the net 4500 goes to
        // the new receiver and the first receiver's balance stays put.
        p2p.send.performClick()

        activity.waitFor(R.id.profileFragment)
        assertEquals(dilshodBefore, balance(3))
        assertEquals(boburBefore + 4500, balance(2))
    }

    @Test
    fun myQrIsWhatTheScanReads() {
        val sheet = openProfile("935551122", "111222").openFromProfile(R.id.scan, R.id.qrCodeBottomSheet)
        // The QR is read from the drawable's bitmap pixels and decoded with ZXing, so the test
        // checks what a scanner would read.
        val bitmap = (QrCodeBottomSheetBinding.bind(sheet.requireView()).qrCode.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val scanned = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(
            RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
        // The code holds the phone with its country prefix, digits only.
        assertEquals("998935551122", scanned)

        val p2p = transferScreen()
        p2p.scan.performClick()
        val scan = shadowOf(activity).nextStartedActivityForResult
        // The decoded text is returned to the activity under SCAN_RESULT; it must lead to the same
        // receiver lookup as typing the phone.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", scanned))
        waitUntil { p2p.receiverName.text.toString() == "Dilshod Yusupov" }
    }
}
