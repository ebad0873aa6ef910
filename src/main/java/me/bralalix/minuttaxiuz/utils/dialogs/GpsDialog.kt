/*
 * Shows a horizontally centred dialog built from gps_layout, with cancelability chosen by the
 * caller and off by default; callers change its message through the exposed gpsText view.
 */
package me.bralalix.minuttaxiuz.utils.dialogs

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import me.bralalix.minuttaxiuz.R

class GpsDialog(context: Context, isCancelable: Boolean = false) : Dialog(context) {

    lateinit var gpsText: TextView

    init {
        val attributes = window!!.attributes.apply {
            gravity = Gravity.CENTER_HORIZONTAL
        }
        window!!.attributes = attributes
        setTitle(null)
        setCancelable(isCancelable)
        // Clears any cancel callback, so a cancel only closes the dialog.
        setOnCancelListener(null)
        val view = LayoutInflater.from(context).inflate(R.layout.gps_layout, null)
        gpsText = view.findViewById(R.id.gpsText)!!
        setContentView(view)
    }

}
