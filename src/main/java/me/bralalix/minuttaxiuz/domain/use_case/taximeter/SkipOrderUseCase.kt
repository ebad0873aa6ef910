/*
 * Passes an order id to the repository's skipOrder and returns its Flow. UiStateList of Unit
 * carries state but no data.
 */
package me.bralalix.minuttaxiuz.domain.use_case.taximeter

import kotlinx.coroutines.flow.Flow
import me.bralalix.minuttaxiuz.domain.repository.TaxiMeterRepository
import me.bralalix.minuttaxiuz.utils.UiStateList

class SkipOrderUseCase(
    private val repository: TaxiMeterRepository
) {
    operator fun invoke(orderId: Int): Flow<UiStateList<Unit>> {
        return repository.skipOrder(orderId)
    }
}
