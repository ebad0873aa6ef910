// Stand-in for SpotsProgressDialog (no registry serves it): a plain AlertDialog with the message.
package com.premsinghdaksha.spots_progress_dialog

import android.app.AlertDialog
import android.content.Context

class SpotsProgressDialog {
    class Builder {
        private var context: Context? = null
        private var theme = 0
        private var message: String? = null
        private var cancelable = true

        fun setContext(context: Context) = apply { this.context = context }
        fun setTheme(theme: Int) = apply { this.theme = theme }
        fun setMessage(message: String) = apply { this.message = message }
        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        fun build(): AlertDialog = AlertDialog.Builder(context, theme)
            .setMessage(message)
            .setCancelable(cancelable)
            .create()
    }
}
