/*
 * Keeps one loader dialog, made on the first showProgress and reused afterwards, and dismisses it
 * in onDestroy so it does not outlive the window. showMessage skips the error dialog once the
 * activity is finishing or its state is saved, because the dialog's transaction would throw at
 * that point.
 */
package me.bralalix.minuttaxiuz.presentation.base

import android.app.Dialog
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import me.bralalix.minuttaxiuz.utils.dialogs.ErrorDialog

/**
 * The activities' common feedback, as BaseFragment gives the screens.
 */
open class BaseActivity : AppCompatActivity() {

    private var progress: Dialog? = null

    fun showProgress() {
        progress = shownProgress(this, progress)
    }

    fun hideProgress() {
        progress?.let { if (it.isShowing) it.dismiss() }
    }

    fun showMessage(message: String) {
        if (!isFinishing && !supportFragmentManager.isStateSaved) {
            ErrorDialog().newInstance(message).show(supportFragmentManager, ErrorDialog::class.java.name)
        }
    }

    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        hideProgress()
        super.onDestroy()
    }
}
