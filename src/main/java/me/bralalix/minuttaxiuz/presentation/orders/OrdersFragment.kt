/*
 * Shows order history as a paged list in a bottom sheet layout, switching among a shimmer loader,
 * the list and an empty placeholder. The history is requested once per fragment instance.
 * View-scoped collection of the view model's state then drives which views are visible, and on
 * success it feeds the view model's pager into the adapter. The adapter's page-update callback
 * decides between the list and the placeholder, and toolbar menu items navigate to three other
 * history screens.
 */
package me.bralalix.minuttaxiuz.presentation.orders

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.databinding.FragmentOrdersBottomSheetBinding
import me.bralalix.minuttaxiuz.presentation.orders.components.OrderHistoryAdapter
import me.bralalix.minuttaxiuz.utils.UiStateObject
import me.bralalix.minuttaxiuz.utils.viewBinding

@AndroidEntryPoint(Fragment::class)
class OrdersFragment : Hilt_OrdersFragment(R.layout.fragment_orders_bottom_sheet) {

    private val binding by viewBinding(FragmentOrdersBottomSheetBinding::bind)
    private val viewModel: OrdersViewModel by viewModels()
    /**
     * Built once per fragment instance, so it survives view recreation; that is why it is detached
     * in the view lifecycle's onDestroy.
     */
    private val adapter by lazy { OrderHistoryAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Running this in onCreate rather than onViewCreated means a new view from the back stack
        // does not request the history again.
        viewModel.getOrderHistory(1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupAcceptedOrdersObserver()
    }

    private fun setupAcceptedOrdersObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and resumes from the current state each time the view
            // starts again.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels the running block when a new state arrives, which is
                // needed because the SUCCESS branch collects the pager without returning.
                viewModel.orderHistoryState.collectLatest { state ->
                    when (state) {
                        is UiStateObject.LOADING -> {
                            // isInvisible keeps the list's layout space while the shimmer shows.
                            binding.orderRecycler.isInvisible = true
                            binding.shimmerView.isVisible = true
                        }
                        is UiStateObject.SUCCESS -> {
                            // This collect does not return while the pager flow is open, so it
                            // runs until the next state or until the view stops.
                            viewModel.acceptedOrderPager.collect { acceptedOrders ->
                                adapter.submitData(acceptedOrders)
                            }
                        }
                        is UiStateObject.ERROR -> {
                            Log.d("TAG", state.message)
                            binding.shimmerView.isGone = true
                            binding.noOrder.isVisible = true
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    private fun setupUI() {
        binding.orderRecycler.adapter = adapter
        // The toolbar's menu opens the history of one type
        binding.toolbar.menu.add(R.string.accepted_order).setOnMenuItemClickListener {
            findNavController().navigate(R.id.acceptedOrdersFragment); true
        }
        binding.toolbar.menu.add(R.string.skiped_order).setOnMenuItemClickListener {
            findNavController().navigate(R.id.skippedOrdersFragment); true
        }
        binding.toolbar.menu.add(R.string.canceled_order).setOnMenuItemClickListener {
            findNavController().navigate(R.id.canceledOrdersFragment); true
        }
        // Toggle the list and the empty placeholder once pages are loaded
        val onPagesUpdated = {
            if (adapter.itemCount < 1) {
                // An empty result shows the placeholder instead of an empty list.
                binding.shimmerView.isGone = true
                binding.orderRecycler.isGone = true
                binding.noOrder.isVisible = true
            } else {
                binding.shimmerView.isGone = true
                binding.orderRecycler.isVisible = true
                binding.noOrder.isGone = true
            }
        }
        // Added again on each view creation; the removal below stops listeners from piling up on
        // the shared adapter.
        adapter.addOnPagesUpdatedListener(onPagesUpdated)
        // The adapter outlives the view, so the view's listener and list leave it with the view.
        val orderRecycler = binding.orderRecycler
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                adapter.removeOnPagesUpdatedListener(onPagesUpdated)
                // Unhooking the adapter releases the old recycler view from it.
                orderRecycler.adapter = null
            }
        })
    }
}
