/*
 * Predicate matching any socket response whose orderId equals that of the captured new order.
 */
package me.bralalix.minuttaxiuz

import me.bralalix.minuttaxiuz.domain.model.SocketResponse

class NewOrderFilter(private val newOrder: SocketResponse) : (SocketResponse) -> Boolean {
    override fun invoke(it: SocketResponse): Boolean {
        return it.orderId == newOrder.orderId
    }
}
