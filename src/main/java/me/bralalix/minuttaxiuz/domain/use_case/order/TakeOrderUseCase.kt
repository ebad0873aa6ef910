/*
 * Asks OrderRepository to take an order by its id and passes back the flow of UI state holding an
 * OrderNew.
 */
package me.bralalix.minuttaxiuz.domain.use_case.order

import kotlinx.coroutines.flow.Flow
import me.bralalix.minuttaxiuz.domain.model.OrderNew
import me.bralalix.minuttaxiuz.domain.repository.OrderRepository
import me.bralalix.minuttaxiuz.utils.UiStateObject

class TakeOrderUseCase(private val repository: OrderRepository) {
    /**
     * The orderId is not checked here and goes to the repository unchanged.
     */
    operator fun invoke(orderId: Int): Flow<UiStateObject<OrderNew>> {
        return repository.takeOrder(orderId)
    }
}
