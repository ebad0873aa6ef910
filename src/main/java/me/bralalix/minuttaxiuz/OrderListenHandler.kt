/*
 * Handles a socket response. It drops that order from the activity's list, submits the updated
 * list to the adapter, and switches between the empty-state view and the order list.
 */
package me.bralalix.minuttaxiuz

import android.view.View
import me.bralalix.minuttaxiuz.domain.model.SocketResponse

class OrderListenHandler(
    private val activity: MainActivity
) : (SocketResponse) -> Unit {
    override fun invoke(response: SocketResponse) {
        // removeIf drops every entry with this id. If none match, the list stays the same but is
        // still resubmitted.
        activity.orderList.removeIf {
            it.orderId == response.orderId
        }

        if (activity.orderList.isEmpty()) {
            // A copy is submitted so the adapter never holds the list that removeIf changes.
            activity.adapter.submitList(activity.orderList.toMutableList())

            activity.binding.noOrder.visibility = View.VISIBLE
            activity.binding.ordersRv.visibility = View.GONE
        } else {
            activity.adapter.submitList(activity.orderList.toMutableList())

            activity.binding.noOrder.visibility = View.GONE
            activity.binding.ordersRv.visibility = View.VISIBLE
        }
    }
}
