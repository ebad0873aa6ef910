/*
 * Forwards an OrderNew to the repository's addOrder without checking or changing it.
 */
package me.bralalix.minuttaxiuz.domain.use_case.taximeter

import me.bralalix.minuttaxiuz.domain.model.OrderNew
import me.bralalix.minuttaxiuz.domain.repository.TaxiMeterRepository

class AddOrderUseCase(
    private val repository: TaxiMeterRepository
) {
    /**
     * Being suspend, it must be called from a coroutine.
     */
    suspend operator fun invoke(order: OrderNew) {
        repository.addOrder(order)
    }
}
