/*
 * Shows an error message in a non-cancelable DialogFragment with one OK button. The message
 * travels through the arguments Bundle under "key", is read in onCreate and bound to the view in
 * onViewCreated. Pressing OK runs the optional onClickListener and then dismisses.
 */
package me.bralalix.minuttaxiuz.utils.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.databinding.DialogErrorBinding

class ErrorDialog : DialogFragment() {
    /**
     * Valid only between onCreateView and onDestroy; reading it outside that span throws because
     * the backing field is null.
     */
    private val bn get() = _bn!!
    private var _bn: DialogErrorBinding? = null
    private var message: String? = ""
    var onClickListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CustomDialog)
        arguments?.apply {
            message = getString("key")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _bn = DialogErrorBinding.inflate(inflater, container, false)
        return bn.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        bn.okBtn.text = getString(R.string.ok)
        bn.errorText.text = message

        bn.okBtn.setOnClickListener {
            onClickListener?.invoke()
            dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _bn = null
    }
    /**
     * This is an instance method, so callers need an existing ErrorDialog to build another; only
     * the returned dialog carries the message.
     */
    fun newInstance(message: String): ErrorDialog {
        val errorDialog = ErrorDialog()
        val args = Bundle().apply {
            putString("key", message)
        }
        errorDialog.arguments = args
        return errorDialog
    }
}
