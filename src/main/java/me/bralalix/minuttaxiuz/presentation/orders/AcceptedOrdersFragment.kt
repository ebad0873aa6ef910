package me.bralalix.minuttaxiuz.presentation.orders

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.databinding.FragmentAcceptedOrdersBinding
import me.bralalix.minuttaxiuz.presentation.orders.components.OrderHistoryAdapter
import me.bralalix.minuttaxiuz.utils.UiStateObject
import me.bralalix.minuttaxiuz.utils.viewBinding

@AndroidEntryPoint(Fragment::class)
class AcceptedOrdersFragment : Hilt_AcceptedOrdersFragment(R.layout.fragment_accepted_orders) {
    private val binding by viewBinding(FragmentAcceptedOrdersBinding::bind)

    private val viewModel by viewModels<OrdersViewModel>()
    private val adapter by lazy { OrderHistoryAdapter() }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, so the fetch happens once per fragment instance and not again when
        // only the view is recreated.
        viewModel.getOrderHistory(3)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupOrderHistoryObserver()
    }

    private fun setupUI() {
        binding.orderRecycler.adapter = adapter
    }

    private fun setupOrderHistoryObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.orderHistoryState.collect {
                    when (it) {
                        is UiStateObject.LOADING -> {
                            Log.d("TAG", " LOADING")
                        }
                        is UiStateObject.SUCCESS -> {
                            Log.d("TAG", " SUCCESS")
                            if (it.data.items.isEmpty()) {
                                binding.shimmerView.visibility = View.GONE
                                binding.noOrder.visibility = View.VISIBLE
                                // Skips to the next emission, leaving the recycler hidden.
                                return@collect
                            }
                            // Keeps the shimmer on screen 500 ms after success; if the view drops
                            // below STARTED meanwhile, this block is cancelled and the views are
                            // left untouched.
                            delay(500L)
                            binding.orderRecycler.visibility = View.VISIBLE
                            binding.shimmerView.visibility = View.GONE
                        }
                        is UiStateObject.ERROR -> {
                            Log.d("TAG", " ERROR")
                        }
                        else -> {}
                    }
                }
            }
        }

        // A separate coroutine is needed because collect suspends; placed after the state
        // collector, this loop would not start until that flow completed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.acceptedOrderPager.collect { data ->
                    adapter.submitData(data)
                }
            }
        }
    }
}
