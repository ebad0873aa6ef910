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
import me.bralalix.minuttaxiuz.databinding.FragmentSkippedOrdersBinding
import me.bralalix.minuttaxiuz.presentation.orders.components.OrderHistoryAdapter
import me.bralalix.minuttaxiuz.utils.UiStateObject
import me.bralalix.minuttaxiuz.utils.viewBinding

@AndroidEntryPoint(Fragment::class)
class SkippedOrdersFragment : Hilt_SkippedOrdersFragment(R.layout.fragment_skipped_orders) {
    private val binding by viewBinding(FragmentSkippedOrdersBinding::bind)

    private val viewModel by viewModels<OrdersViewModel>()
    private val adapter by lazy { OrderHistoryAdapter() }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.getOrderHistory(-3)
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
                                return@collect
                            }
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

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.skippedOrderPager.collect { data ->
                    adapter.submitData(data)
                }
            }
        }
    }
}
