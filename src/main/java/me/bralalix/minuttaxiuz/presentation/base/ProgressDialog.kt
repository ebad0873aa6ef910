package me.bralalix.minuttaxiuz.presentation.base

import android.app.Dialog
import android.content.Context
import me.bralalix.minuttaxiuz.R

/**
 * The loader dialog (dialog_lottie) of BaseActivity and BaseFragment, shown: made on the first
 * call, then the one given is shown again unless it is showing.
 */
internal fun shownProgress(context: Context, progress: Dialog?): Dialog =
    (progress ?: Dialog(context, R.style.CustomDialog).apply {
        setContentView(R.layout.dialog_lottie)
        setCancelable(false)
    }).apply { if (!isShowing) show() }
