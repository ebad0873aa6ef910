/*
 * Shows a modal dialog built from block_layout on a transparent window background, centred
 * horizontally; the cancelable flag is left at Dialog's default.
 */
package me.bralalix.minuttaxiuz.utils.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import me.bralalix.minuttaxiuz.R

class BlockDialog(context: Context) : Dialog(context, R.style.DialogTheme) {
    init {
        window!!.apply {
            attributes = attributes.apply {
                // WindowManager.LayoutParams has no such method, so this call resolves to the
                // enclosing Window receiver rather than to the attributes.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                gravity = Gravity.CENTER_HORIZONTAL
            }
        }
        setTitle(null)
        val view = LayoutInflater.from(context).inflate(R.layout.block_layout, null)
        setContentView(view)
    }
}
