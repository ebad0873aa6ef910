/*
 * Shows the driver's transaction history. Transactions are requested once when the fragment is
 * created. While the view is started, the view model's load state drives the shimmer, an empty
 * placeholder and the list. After a non-empty result arrives, paged data from the view model feeds
 * the adapter, and tapping an item opens the check screen for that item's id.
 */
package me.bralalix.minuttaxiuz.presentation.profile.transactions

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.databinding.FragmentHistoryBinding
import me.bralalix.minuttaxiuz.presentation.base.BaseFragment
import me.bralalix.minuttaxiuz.presentation.profile.ProfileViewModel
import me.bralalix.minuttaxiuz.presentation.profile.transactions.components.TransactionsAdapter
import me.bralalix.minuttaxiuz.utils.UiStateObject
import me.bralalix.minuttaxiuz.utils.viewBinding

@AndroidEntryPoint(BaseFragment::class)
class HistoryFragment : Hilt_HistoryFragment(R.layout.fragment_history) {
    private val binding: FragmentHistoryBinding by viewBinding(FragmentHistoryBinding::bind)
    private val adapter by lazy { TransactionsAdapter() }
    private val viewModel: ProfileViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, not onViewCreated, so the load runs once per fragment instance
        // and is not repeated when the view is rebuilt after returning from the back stack.
        viewModel.loadDriverTransactions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupTransactionObserver()
    }

    private fun setupUI() {
        binding.balanceRecycler.adapter = adapter
        // The tapped item's id is passed under the key "id", so the check screen must read it by
        // that exact key.
        adapter.openCheck = { checkId ->
            findNavController().navigate(
                R.id.action_historyFragment_to_checkFragment,
                bundleOf("id" to checkId)
            )
        }
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }

    private fun setupTransactionObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.driverTransactions.collect {
                    // The LOADING branch changes nothing, so every view keeps its current
                    // visibility until a result or an error arrives.
                    when (it) {
                        is UiStateObject.LOADING -> {

                        }

                        is UiStateObject.SUCCESS -> {
                            binding.shimmerView.visibility = View.GONE
                            // If the first result is empty, the placeholder is shown and the pager
                            // is never collected.
                            if (it.data.items.isEmpty()) {
                                binding.noOrder.visibility = View.VISIBLE
                            } else {
                                binding.noOrder.visibility = View.GONE
                                binding.balanceRecycler.visibility = View.VISIBLE
                                // Collected in the view's STARTED scope, so it stops with the view
                                // and starts again with the state above on return.
                                launch {
                                    // Both this collect and submitData keep suspending while
                                    // paging goes on, so they run in a child coroutine and the
                                    // outer state collector is not blocked.
                                    viewModel.datedTransactionsPager.collect { pagingData ->
                                        Log.d("TAG", "setupTransactionObserver: $pagingData")
                                        adapter.submitData(pagingData)
                                    }
                                }
                            }
                        }

                        is UiStateObject.ERROR -> {
                            binding.shimmerView.visibility = View.GONE
                            // The error branch only hides the shimmer and shows the message, and
                            // the list and placeholder keep their current visibility.
                            showMessage(it.message)
                        }
                    }
                }
            }
        }
    }
}
