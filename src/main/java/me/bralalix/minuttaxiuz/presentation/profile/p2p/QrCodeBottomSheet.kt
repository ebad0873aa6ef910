/*
 * Encodes the stored phone number into a 512 by 512 QR bitmap each time the sheet's view is
 * created, and shows it above a button that closes the sheet.
 */
package me.bralalix.minuttaxiuz.presentation.profile.p2p

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.bralalix.minuttaxiuz.SharedPref
import me.bralalix.minuttaxiuz.databinding.QrCodeBottomSheetBinding

/**
 * The driver's phone number as a QR code, for another driver's transfer screen to scan.
 */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
class QrCodeBottomSheet : Hilt_QrCodeBottomSheet() {

    @Inject
    lateinit var sharedPref: SharedPref

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = QrCodeBottomSheetBinding.inflate(inflater, container, false)
        // The binding stays local, so the sheet holds no views after they are gone; the bitmap is
        // rebuilt on every view creation.
        binding.qrCode.setImageBitmap(
            BarcodeEncoder().encodeBitmap(sharedPref.phone, BarcodeFormat.QR_CODE, 512, 512)
        )
        binding.ok.setOnClickListener { dismiss() }
        return binding.root
    }
}
