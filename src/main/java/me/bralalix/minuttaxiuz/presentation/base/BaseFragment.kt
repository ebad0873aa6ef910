package me.bralalix.minuttaxiuz.presentation.base

import android.app.Dialog
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import me.bralalix.minuttaxiuz.utils.dialogs.ErrorDialog

/**
 * The screens' common feedback: a loader dialog (dialog_lottie) while a request runs, an error
 * dialog (ErrorDialog) for a message, a toast for a short note.
 */
open class BaseFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {

    private var progress: Dialog? = null

    fun showProgress() {
        progress = shownProgress(requireContext(), progress)
    }

    fun hideProgress() {
        progress?.let { if (it.isShowing) it.dismiss() }
    }

    fun showMessage(message: String) {
        if (isAdded) ErrorDialog().newInstance(message).show(childFragmentManager, ErrorDialog::class.java.name)
    }

    fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroyView() {
        hideProgress()
        progress = null
        super.onDestroyView()
    }
}
