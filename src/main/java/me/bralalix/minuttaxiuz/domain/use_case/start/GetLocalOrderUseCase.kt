/*
 * Returns the repository's flow for the locally held order; the order type is nullable, so
 * collectors must handle the case with no order.
 */
package me.bralalix.minuttaxiuz.domain.use_case.start

import kotlinx.coroutines.flow.Flow
import me.bralalix.minuttaxiuz.domain.model.OrderNew
import me.bralalix.minuttaxiuz.domain.repository.StartRepository
import me.bralalix.minuttaxiuz.utils.UiStateObject

class GetLocalOrderUseCase(private val repository: StartRepository) {
    operator fun invoke(): Flow<UiStateObject<OrderNew?>> = repository.getLocalOrder()
}
