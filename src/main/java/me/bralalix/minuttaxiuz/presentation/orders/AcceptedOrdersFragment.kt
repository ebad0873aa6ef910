/*
 * Shows the accepted-orders history list. It requests the history once when the fragment is
 * created, then passes this fragment's views, adapter and view-model streams to the shared
 * observeOrderHistory helper.
 */
package me.bralalix.minuttaxiuz.presentation.orders

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.databinding.FragmentAcceptedOrdersBinding
import me.bralalix.minuttaxiuz.presentation.orders.components.OrderHistoryAdapter
import me.bralalix.minuttaxiuz.utils.viewBinding

@AndroidEntryPoint(Fragment::class)
class AcceptedOrdersFragment : Hilt_AcceptedOrdersFragment(R.layout.fragment_accepted_orders) {
    private val binding by viewBinding(FragmentAcceptedOrdersBinding::bind)

    private val viewModel by viewModels<OrdersViewModel>()
    /**
     * The lazy adapter is tied to the fragment instance, so the same adapter is reused when the
     * view is recreated.
     */
    private val adapter by lazy { OrderHistoryAdapter() }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate rather than onViewCreated, so recreating the view does not trigger
        // another request.
        viewModel.getOrderHistory(3)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeOrderHistory(
            binding.shimmerView, binding.noOrder, binding.orderRecycler, adapter,
            viewModel.orderHistoryState, viewModel.acceptedOrderPager
        )
    }
}
