/*
 * Forwards an order history request to OrderRepository and hands back its flow of UI state, which
 * wraps a Data of OrderHistory.
 */
package me.bralalix.minuttaxiuz.domain.use_case.order

import kotlinx.coroutines.flow.Flow
import me.bralalix.minuttaxiuz.domain.model.Data
import me.bralalix.minuttaxiuz.domain.model.OrderHistory
import me.bralalix.minuttaxiuz.domain.repository.OrderRepository
import me.bralalix.minuttaxiuz.utils.UiStateObject

class OrderHistoryUseCase(private val repository: OrderRepository) {
    /**
     * The type value is passed through unchecked, so any meaning or range it has is set by the
     * repository.
     */
    operator fun invoke(type: Int): Flow<UiStateObject<Data<OrderHistory>>> {
        return repository.getOrderHistory(type)
    }
}
