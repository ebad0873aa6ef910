/*
 * Shows an order history: the list gets its adapter, then two collectors run on the view's
 * lifecycle, each started when the view reaches STARTED and cancelled below it. One collector
 * switches between shimmer, list and no-order view on the history state; the other hands each
 * PagingData to the adapter. They run independently, so pages can arrive before the list is
 * visible.
 */
package me.bralalix.minuttaxiuz.presentation.orders

import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import me.bralalix.minuttaxiuz.domain.model.Data
import me.bralalix.minuttaxiuz.domain.model.OrderHistory
import me.bralalix.minuttaxiuz.presentation.orders.components.OrderHistoryAdapter
import me.bralalix.minuttaxiuz.utils.UiStateObject

/**
 * The accepted, skipped and canceled order screens: the shimmer gives way to the list (or to the
 * no-order view) on the history state, and the pager feeds the adapter.
 */
internal fun Fragment.observeOrderHistory(
    shimmerView: View,
    noOrder: View,
    orderRecycler: RecyclerView,
    adapter: OrderHistoryAdapter,
    orderHistoryState: Flow<UiStateObject<Data<OrderHistory>>>,
    orderPager: Flow<PagingData<OrderHistory>>
) {
    orderRecycler.adapter = adapter
    // The adapter outlives the view (one per fragment), so the list leaves it with the view.
    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            orderRecycler.adapter = null
        }
    })
    // repeatOnLifecycle begins a new collect each time the view starts again, so the visibility
    // handling runs again then.
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            orderHistoryState.collect {
                when (it) {
                    is UiStateObject.LOADING -> {
                        Log.d("TAG", " LOADING")
                    }
                    is UiStateObject.SUCCESS -> {
                        Log.d("TAG", " SUCCESS")
                        // An empty page shows the no-order view, and the list stays hidden;
                        // return@collect ends only this value's handling, not the collection.
                        if (it.data.items.isEmpty()) {
                            shimmerView.visibility = View.GONE
                            noOrder.visibility = View.VISIBLE
                            return@collect
                        }
                        // collect handles one value at a time, so a state arriving during this
                        // half-second pause waits until the list is shown.
                        delay(500L)
                        orderRecycler.visibility = View.VISIBLE
                        shimmerView.visibility = View.GONE
                    }
                    is UiStateObject.ERROR -> {
                        Log.d("TAG", " ERROR")
                        // An error looks the same as an empty history here: no message is shown.
                        shimmerView.visibility = View.GONE
                        noOrder.visibility = View.VISIBLE
                    }
                    else -> {}
                }
            }
        }
    }

    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // submitData suspends while the adapter uses this PagingData, and leaving STARTED
            // cancels it with the collect.
            orderPager.collect { data ->
                adapter.submitData(data)
            }
        }
    }
}
