/*
 * Ten-second countdown that, once it runs out, sends the user to AuthActivity in a fresh task,
 * unless the main activity is already finishing.
 */
package me.bralalix.minuttaxiuz

import android.content.Intent
import android.os.CountDownTimer

import me.bralalix.minuttaxiuz.presentation.auth.AuthActivity

class NetworkTimeoutTimer(
    private val activity: MainActivity
) : CountDownTimer(10000, 1000) {
    /**
     * Ticks each second, but only the final expiry matters.
     */
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        if (!activity.isFinishing) {
            val intent = Intent(activity, AuthActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // NEW_TASK together with CLEAR_TASK discards the existing back stack, so Back does not
            // return to the old screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
        }
    }
}
