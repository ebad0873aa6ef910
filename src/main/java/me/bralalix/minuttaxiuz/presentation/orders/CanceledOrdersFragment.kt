/*
 * Requests the order history once per fragment and, for each new view, hands the shimmer, empty
 * view, list, history state and canceled-order pager to observeOrderHistory, which switches the
 * views and fills the list.
 */
package me.bralalix.minuttaxiuz.presentation.orders

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.databinding.FragmentCanceledOrdersBinding
import me.bralalix.minuttaxiuz.presentation.orders.components.OrderHistoryAdapter
import me.bralalix.minuttaxiuz.utils.viewBinding

@AndroidEntryPoint(Fragment::class)
class CanceledOrdersFragment : Hilt_CanceledOrdersFragment(R.layout.fragment_canceled_orders) {
    private val binding by viewBinding(FragmentCanceledOrdersBinding::bind)

    private val viewModel by viewModels<OrdersViewModel>()
    /**
     * One adapter per fragment outlives each view; observeOrderHistory detaches it when the view
     * is destroyed.
     */
    private val adapter by lazy { OrderHistoryAdapter() }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs once per fragment, so a recreated view does not repeat the request.
        viewModel.getOrderHistory(-2)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeOrderHistory(
            binding.shimmerView, binding.noOrder, binding.orderRecycler, adapter,
            viewModel.orderHistoryState, viewModel.canceledOrderPager
        )
    }
}
