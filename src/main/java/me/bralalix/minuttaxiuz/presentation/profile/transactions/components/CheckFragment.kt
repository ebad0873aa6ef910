package me.bralalix.minuttaxiuz.presentation.profile.transactions.components

import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient
import dagger.hilt.android.AndroidEntryPoint
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.databinding.FragmentCheckBinding
import me.bralalix.minuttaxiuz.presentation.base.BaseFragment
import me.bralalix.minuttaxiuz.utils.viewBinding

/**
 * The receipt page of the transaction whose receipt id comes in the "id" argument.
 */
@AndroidEntryPoint(BaseFragment::class)
class CheckFragment : Hilt_CheckFragment(R.layout.fragment_check) {
    private val binding by viewBinding(FragmentCheckBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same host setting as AppModule's: the server on this machine when it is set
        val host = System.getProperty("minuttaxi.server") ?: "https://service.example"
        binding.webView.webViewClient = WebViewClient()
        binding.webView.loadUrl("$host/receipts/${arguments?.getString("id")}")
    }
}
