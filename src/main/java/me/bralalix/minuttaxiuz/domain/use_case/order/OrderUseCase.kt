/*
 * Exposes the repository's order list as a flow of list-shaped UI state, with no filtering or
 * mapping in between.
 */
package me.bralalix.minuttaxiuz.domain.use_case.order

import kotlinx.coroutines.flow.Flow
import me.bralalix.minuttaxiuz.domain.model.OrderNew
import me.bralalix.minuttaxiuz.domain.repository.OrderRepository
import me.bralalix.minuttaxiuz.utils.UiStateList

class OrderUseCase(private val repository: OrderRepository) {
    /**
     * Takes no arguments, so the repository alone decides which orders the list holds.
     */
    operator fun invoke(): Flow<UiStateList<OrderNew>> {
        return repository.getOrders()
    }
}
