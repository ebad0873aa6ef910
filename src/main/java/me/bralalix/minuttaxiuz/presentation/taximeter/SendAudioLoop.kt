package me.bralalix.minuttaxiuz.presentation.taximeter

import kotlinx.coroutines.delay

import me.bralalix.minuttaxiuz.databinding.ActivityTaxiMeterBinding

suspend fun sendAudioLoop(
    withBinding: ActivityTaxiMeterBinding,
    activity: TaxiMeterActivity
) {
    // Re-enable the button after one second, stop the recording after ten seconds in total: the
    // button's listener then stops and sends it as a second tap does (without the click's sound)
    delay(1000L)
    withBinding.ratsiya.isEnabled = true
    delay(9000L)
    withBinding.animation.cancelAnimation()
    withBinding.ratsiya.callOnClick()
}
