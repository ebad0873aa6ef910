package me.bralalix.minuttaxiuz.presentation.profile.payment

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Tells when the soft keyboard opens or closes, from the insets of the activity's window
 * on each layout pass; it starts from closed.
 */
class KeyboardVisibilityDetector(activity: Activity) {

    private val rootView: View = activity.window.decorView
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    fun setListener(listener: (Boolean) -> Unit) {
        removeListener()
        var wasVisible = false
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val isVisible = ViewCompat.getRootWindowInsets(rootView)
                ?.isVisible(WindowInsetsCompat.Type.ime()) == true
            if (isVisible != wasVisible) {
                wasVisible = isVisible
                listener(isVisible)
            }
        }
        rootView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    fun removeListener() {
        layoutListener?.let { rootView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        layoutListener = null
    }
}
