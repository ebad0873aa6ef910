/*
 * Inflates the sheet and loads urlPath into its WebView each time the view is created. The binding
 * is local to onCreateView, and nothing keeps it after the view is returned.
 */
package me.bralalix.minuttaxiuz.presentation.auth.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import me.bralalix.minuttaxiuz.databinding.BottomSheetBinding

/**
 * Shows the privacy policy page at urlPath in the sheet's WebView.
 */
class PrivacyPolicyBottomSheetDialog(private val urlPath: String) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BottomSheetBinding.inflate(inflater, container, false)
        binding.webView.loadUrl(urlPath)
        return binding.root
    }
}
