/*
 * Sends an OrderSuccessBody to the repository's finishOrder and returns its Flow of WithdrawnBonus
 * wrapped in UiStateObject.
 */
package me.bralalix.minuttaxiuz.domain.use_case.taximeter

import kotlinx.coroutines.flow.Flow
import me.bralalix.minuttaxiuz.domain.model.OrderSuccessBody
import me.bralalix.minuttaxiuz.domain.model.WithdrawnBonus
import me.bralalix.minuttaxiuz.domain.repository.TaxiMeterRepository
import me.bralalix.minuttaxiuz.utils.UiStateObject

class FinishUseCase(
    private val repository: TaxiMeterRepository
) {
    /**
     * It adds no mapping or error handling and returns the Flow as given.
     */
    operator fun invoke(order: OrderSuccessBody): Flow<UiStateObject<WithdrawnBonus>> {
        return repository.finishOrder(order)
    }
}
