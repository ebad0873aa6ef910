package me.bralalix.minuttaxiuz.presentation.taximeter

import android.view.View

import kotlinx.coroutines.delay

import me.bralalix.minuttaxiuz.databinding.ActivityTaxiMeterBinding
import me.bralalix.minuttaxiuz.domain.model.SocketData

suspend fun sendAudioLoop(
    withBinding: ActivityTaxiMeterBinding,
    activity: TaxiMeterActivity
) {
    // Re-enable the button after one second, stop the recording after ten seconds in total
    delay(1000L)
    withBinding.ratsiya.isEnabled = true
    delay(9000L)
    val bytes = activity.audioRecorder.stop()
    withBinding.animation.visibility = View.GONE
    withBinding.animation.cancelAnimation()
    activity.mService?.send(
        SocketData(
            activity.sharedPref.driverId,
            activity.sharedPref.carNumber,
            activity.sharedPref.fullName,
            bytes
        )
    )
    withBinding.progressBar.setIndeterminate(false)
    activity.recordingStarted = false
    activity.audioJob?.cancel()
}
