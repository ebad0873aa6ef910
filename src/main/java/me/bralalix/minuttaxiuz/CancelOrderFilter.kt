/*
 * Predicate matching any socket response whose orderId equals that of the captured order.
 */
package me.bralalix.minuttaxiuz

import me.bralalix.minuttaxiuz.domain.model.SocketResponse

class CancelOrderFilter(private val order: SocketResponse) : (SocketResponse) -> Boolean {
    override fun invoke(it: SocketResponse): Boolean {
        return it.orderId == order.orderId
    }
}
