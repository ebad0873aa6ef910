/*
 * Shows a dialog built from block_timer_layout on a transparent window background, centred
 * horizontally, which stays up until code calls dismiss.
 */
package me.bralalix.minuttaxiuz.utils.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import me.bralalix.minuttaxiuz.R

class BlockTimerDialog(context: Context) : Dialog(context, R.style.DialogTheme) {

    init {
        window!!.apply {
            attributes = attributes.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                gravity = Gravity.CENTER_HORIZONTAL
            }
        }
        setTitle(null)
        // Back presses cannot close it, unlike BlockDialog, which keeps the default cancelable
        // flag.
        setCancelable(false)
        val view = LayoutInflater.from(context).inflate(R.layout.block_timer_layout, null)
        setContentView(view)
    }

}
